/*
 * Makes two independent requests through the shared API client for the online-customer screen:
 * customer-service info and the user's recent browse record. Each callback casts the response data
 * and routes it to a different pair of view methods. Customer info goes to setData or onError.
 * Browse info goes to onBrowseInfo or onBrowseInfoError, and failures carry the response status.
 */
package app.online;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.CourseBrowseLogBean;
import www.bjanir.haoyu.edu.bean.OnlineCustomerBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.customer.OnlineView;

public class OnlinePresenter extends BasePresenter {

    public OnlineView view;

    public OnlinePresenter(BaseView playView, DataLoader dataLoader) {
        super(playView, dataLoader);
        // Casting here throws a ClassCastException unless the view implements OnlineView.
        view = (OnlineView) playView;
    }

    /**
     * Success passes the OnlineCustomerBean, which may be null, to setData, but only while a view
     * is set.
     */
    public void httpOnlineCustomer() {
        AppApplication.apiClient.customerService(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult response) {
                if (response.isOk()) {
                    OnlineCustomerBean bean = (OnlineCustomerBean) response.getData();
                    if (view != null) {
                        view.setData(bean);
                    }
                } else {
                    view.onError(response.getstatus());
                }
            }
        });

    }

    //获取用户近期浏览记录
    public void httpUserBrowseInfo(final int cId, final int vId) {
        // cId and vId are passed unchanged to getUserBrowseInfo. The result goes to the
        // browse-specific callbacks, so it never reaches setData.
        AppApplication.apiClient.getUserBrowseInfo(cId, vId, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult response) {
                if (response.isOk()) {
                    CourseBrowseLogBean logBean = (CourseBrowseLogBean) response.getData();
                    if (view != null) {
                        view.onBrowseInfo(logBean);
                    }
                } else {
                    view.onBrowseInfoError(response.getstatus());
                }
            }
        });
    }


}
