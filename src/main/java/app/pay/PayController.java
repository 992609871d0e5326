/*
 * A process-wide singleton turns server-prepared payment data into a request for the WeChat or
 * Alipay SDK. The two channels answer differently: wxPay only sends a PayReq and returns, while
 * alipay blocks a worker thread on payV2 and sends the result map to a main-thread Handler. That
 * handler turns resultStatus into either a notification or a toast. Callers pick the channel and
 * supply the server's parameters unchanged.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.pay.wechat.WechatPay;
import app.util.LogUtil;
import app.view.widget.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

import java.util.Map;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.NotificationController;

/**
 * Starts a payment with the parameters the server prepared for an order. WeChat Pay answers later
 * through WXPayEntryActivity, which posts the notification named by extData; Alipay answers here,
 * and a paid result (resultStatus 9000) posts NotificationController.courseBuySuccess.
 */
public class PayController {

    public static final String TAG = PayController.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile PayController instance;

    /** Takes the Alipay result back to the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map payV2 returned in alipay. A null map leaves resultStatus null,
            // which falls through to the failure toast.
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result == null ? null : result.get("resultStatus");
            // msg.what is the code the caller passed to alipay; it is only logged and never
            // changes the outcome.
            LogUtil.error(TAG, "-alipay-" + msg.what + "-resultStatus-" + resultStatus);
            // Only "9000" counts as paid. "6001" gets the cancel toast, and every other status,
            // including null, gets the failure toast.
            if ("9000".equals(resultStatus)) {
                NotificationController.getInstance().postNotification(NotificationController.courseBuySuccess);
            } else if ("6001".equals(resultStatus)) {
                ToastUtil.show(AppApplication.appContext, "您已取消付款!");
            } else {
                ToastUtil.show(AppApplication.appContext, "支付失败");
            }
        }
    };

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static PayController getInstance() {
        if (instance == null) {
            synchronized (PayController.class) {
                if (instance == null) {
                    instance = new PayController();
                }
            }
        }
        return instance;
    }

    /**
     * payParam is the server's JSON (appid, partnerid, prepayid, package, noncestr, timestamp,
     * sign); extData comes back in the PayResp and picks the success notification.
     */
    public void wxPay(String payParam, String extData) {
        try {
            // If payParam is not valid JSON, this throws and the catch below only logs it, so no
            // request is sent and the caller is not told.
            JSONObject json = new JSONObject(payParam);
            PayReq req = new PayReq();
            // optString gives "" for a missing key, so an incomplete payParam still builds and
            // sends a request with empty fields.
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            req.extData = extData;
            // sent only tells whether the SDK accepted the request; the payment outcome comes
            // later through the extData path.
            boolean sent = WechatPay.getWXAPI().sendReq(req);
            LogUtil.error(TAG, "-wxPay-sendReq-" + sent);
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Runs the Alipay request off the main thread; its result arrives on the main thread as a
     * message with the given what.
     */
    public void alipay(final String orderInfo, final int what, final Activity activity) {
        // payV2 blocks until the Alipay flow ends, so it runs on the shared executor rather than
        // the caller's thread.
        AppApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                // PayTask needs the Activity to show its pay screen, and passing true to payV2
                // asks the SDK to show its loading view meanwhile.
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // The result map travels as msg.obj, and sendToTarget queues it on handler, so
                // handleMessage runs on the main looper.
                Message.obtain(handler, what, result).sendToTarget();
            }
        });
    }
}
