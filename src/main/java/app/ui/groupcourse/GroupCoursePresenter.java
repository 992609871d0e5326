/*
 * Presenter for the group-buy detail of one order. It sends groupBuyInfo and forwards a successful
 * reply to the attached GroupCourseView.
 */
package app.ui.groupcourse;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.GroupCourseBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.order.group.GroupCourseView;

/**
 * Loads the group-buy details of one order and hands them to a GroupCourseView.
 */
public class GroupCoursePresenter extends BasePresenter {
    public GroupCourseView view;

    public GroupCoursePresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        // The cast throws ClassCastException unless the given view is a GroupCourseView.
        view = (GroupCourseView) baseView;
    }

    public void httpGroupBuyInfo(String orderNo) {
        // orderNo is passed as given, and each call sends a new request.
        AppApplication.apiClient.groupBuyInfo(orderNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult response) {
                if (response.isOk()) {
                    // The data is cast to GroupCourseBean; null data is still passed to setData.
                    GroupCourseBean bean = (GroupCourseBean) response.getData();
                    if (view != null) {
                        view.setData(bean);
                    }
                } else {
                    view.onError(response.getstatus());
                }
            }
        });
    }
}
