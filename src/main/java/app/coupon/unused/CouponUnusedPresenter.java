/*
 * Requests one page of coupons from the shared API client, always with a page size of 10. It casts
 * the response data and hands it to the coupon view: success goes to setData, and failure goes to
 * onError with the response status.
 */
package app.coupon.unused;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

public class CouponUnusedPresenter extends BasePresenter {

    public CouponUnusedView2 view;

    public CouponUnusedPresenter(BaseView playView, DataLoader dataLoader) {
        super(playView, dataLoader);
        // Casting the BaseView here throws a ClassCastException unless the view implements
        // CouponUnusedView2.
        view = (CouponUnusedView2) playView;
    }

    /**
     * The couponType, status and page arguments are passed straight through to the API client. A
     * successful response may carry null data, and that null is forwarded to setData unchanged.
     */
    public void loadCouponList(String couponType, int status, int page) {
        AppApplication.apiClient.httpCouponListData(couponType, status, page, 10, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult response) {
                if (response.isOk()) {
                    CouponUnusedListBean listBean = (CouponUnusedListBean) response.getData();
                    if (view != null) {
                        view.setData(listBean);
                    }
                } else {
                    view.onError(response.getstatus());
                }
            }
        });

    }
}
