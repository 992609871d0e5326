/*
 * Redeclares the setData and onError callbacks that CouponUnusedPresenter calls on the coupon
 * view.
 */
package app.coupon.unused;

import www.bjanir.haoyu.edu.ui.my.coupon.unues.CouponUnusedView;

public interface CouponUnusedView2<T> extends CouponUnusedView<T> {

    @Override
    void setData(Object o);

    @Override
    void onError(int errorcode);
}
