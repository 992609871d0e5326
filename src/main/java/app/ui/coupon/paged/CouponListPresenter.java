/*
 * Loads one page of coupons through the shared API client for a CouponListView. loadCouponList
 * passes order, state and page number through unchanged and always asks for 10 items per page. A
 * successful reply is cast to CouponUnusedListBean and sent to setData; any other result sends its
 * status to onError.
 */
package app.ui.coupon.paged;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

public class CouponListPresenter extends BasePresenter {

    public CouponListView view;

    public CouponListPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        this.view = (CouponListView) view;
    }

    public void loadCouponList(final String orderBy, final int couponState, final int pageIndex) {
        // The page size is fixed at 10 here. CouponListFragment's load-more check compares against
        // the same 10, so changing only one of them breaks paging.
        AppApplication.apiClient.httpCouponListData(orderBy, couponState, pageIndex, 10, new CcApiClient.OnCcListener() {

            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // A result without data reaches setData as null, and the fragment then only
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
