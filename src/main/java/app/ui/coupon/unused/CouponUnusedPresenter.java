/*
 * Loads a page of unused-coupon data through the shared API client for a CouponUnusedView.
 * httpCouponList passes order, state, page number and page size through unchanged. A successful
 * reply is cast to CouponUnusedListBean and handed to setData; any other result sends its status
 * to onError.
 */
package app.ui.coupon.unused;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.coupon.unues.CouponUnusedView;

public class CouponUnusedPresenter extends BasePresenter {

    public CouponUnusedView view;

    public CouponUnusedPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        this.view = (CouponUnusedView) view;
    }

    public void httpCouponList(final String orderBy, final int couponState, final int pageIndex, final int pageSize) {
        // The caller chooses the page size here. CouponUnusedFragment passes 10, which matches its
        // own load-more threshold, so both values must change together.
        AppApplication.apiClient.httpCouponListData(orderBy, couponState, pageIndex, pageSize, new CcApiClient.OnCcListener() {

            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // A result without data gives setData a null bean, and the fragment then only
                    // clears its swipe state.
                    CouponUnusedListBean bean = (CouponUnusedListBean) result.getData();
                    if (view != null)
                        view.setData(bean);

                } else {
                    view.onError(result.getstatus());

                }
            }
        });
    }
}
