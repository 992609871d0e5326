/*
 * View contract that the coupon list presenter calls with a page or a status.
 */
package app.ui.coupon.paged;

import www.bjanir.haoyu.edu.base.BaseView;

public interface CouponListView<T> extends BaseView {


    @Override
    void setData(Object list);

    @Override
    void onError(int status);
}
