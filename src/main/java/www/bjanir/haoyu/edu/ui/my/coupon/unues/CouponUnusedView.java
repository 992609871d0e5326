/*
 * Adds no new members to BaseView; it only restates setData and onError for the coupon list
 * screens.
 */
package www.bjanir.haoyu.edu.ui.my.coupon.unues;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * View side of a coupon list request: success delivers a CouponUnusedListBean (or null) to
 * setData, failure the server status to onError. app.coupon.unused.CouponUnusedView2 extends it.
 */
public interface CouponUnusedView<T> extends BaseView {

    @Override
    void setData(Object o);

    @Override
    void onError(int errorcode);
}
