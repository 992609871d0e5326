package app.coupon.unused;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * Success delivers a CouponUnusedListBean or null to setData.
 */
public interface CouponUnusedView2<T> extends BaseView {

    @Override
    void setData(Object o);

    @Override
    void onError(int errorcode);
}
