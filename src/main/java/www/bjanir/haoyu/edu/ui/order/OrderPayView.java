/*
 * Joins BaseView with the notification delegate and adds onWxAndAliPay, which takes the pay
 * parameters as a single string; setData and onError are restated.
 */
package www.bjanir.haoyu.edu.ui.order;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.base.NotificationController;

/**
 * View side of OrderPayPresenter: onWxAndAliPay gets the pay parameters the server returned, a
 * failed pay request comes to onError as 503. The confirm screens also observe the pay-success
 * notification, hence the delegate.
 */
public interface OrderPayView<T> extends BaseView, NotificationController.NotificationControllerDelegate {

    @Override
    void setData(Object o);

    @Override
    void onError(int code);

    void onWxAndAliPay(String payParam);
}
