/*
 * Asks the shared API client to create a payment order and passes the outcome to the order pay
 * view. The two request methods differ only in which client call they make (alipayOrder or
 * wxpayOrder). Each forwards the same three strings and handles the callback the same way. On
 * success, the response data, cast to String, goes to onWxAndAliPay. On any failure, the view gets
 * onError with code 503.
 */
package app.order.pay;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.order.OrderPayView;

public class OrderPayPresenter extends BasePresenter {
    public OrderPayView payView;

    public OrderPayPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        // The cast throws ClassCastException unless the given view is an OrderPayView, and both
        // callbacks rely on this field.
        payView = (OrderPayView)baseView;
    }

    public void httpAliPayServer(String orderNo, String buyType, String total_fee){
        AppApplication.apiClient.alipayOrder(orderNo, buyType, total_fee, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult output) {
                if (output.isOk()) {
                    payView.onWxAndAliPay((String) output.getData());
                }else {
                    payView.onError(503);
                }
            }
        });
    }


    public void httpPayServer(String orderNo, String buyType, String total_fee) {
        AppApplication.apiClient.wxpayOrder(orderNo, buyType, total_fee, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult output) {
                if (output.isOk()) {
                    payView.onWxAndAliPay((String) output.getData());
                }else {
                    payView.onError(503);
                }
            }
        });
    }
}
