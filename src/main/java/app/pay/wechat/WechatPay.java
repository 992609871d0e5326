/*
 * Lazily creates the single IWXAPI that every WeChat call in the app goes through. Access is
 * synchronized so it is built and registered only once.
 */
package app.pay.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import www.bjanir.haoyu.edu.base.AppApplication;

/**
 * Holds the one WeChat API instance of the app, used for sharing, paying and the WeChat callbacks.
 * APP_ID must stay the same as the id WXPayEntryActivity registers with.
 */
public class WechatPay {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI wxApi;

    /**
     * Created and registered on first use, with the application context.
     */
    public static synchronized IWXAPI getWXAPI() {
        // Because the method is synchronized, concurrent first calls still create and register
        // exactly one instance; later calls reuse it.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppApplication.appContext, APP_ID);
            wxApi.registerApp(APP_ID);
        }
        return wxApi;
    }
}
