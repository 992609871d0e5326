/*
 * Receives WeChat payment results through an IWXAPI that the activity builds itself in onCreate
 * and then reuses for later intents in onNewIntent. onResp logs every response. For responses of
 * type 5, success posts a notification chosen by the PayResp extData tag, and other codes show a
 * toast. The activity finishes after every response.
 */
package www.bjanir.haoyu.edu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.text.LogHelper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.view.widget.ToastUtil;
import app.util.LogUtil;

import www.bjanir.haoyu.edu.base.NotificationController;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

	/**
	 * Set in onCreate and reused by onNewIntent, so it is null until onCreate has run.
	 */
	public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        // Requests are only logged with their type and openId; nothing is sent back.
        LogUtil.error("WXPayEntryActivity", LogHelper.newBuilderString("-onReq->").append(req.getType()).append("-->").append(req.openId).toString());
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtil.error("WXPayEntryActivity", LogHelper.newBuilderString("-onResp->").append(resp.errStr).append("-->").append(resp.errCode).toString());

		// Responses of any other type skip the switch and go straight to finish().
		if(resp.getType() == 5){
			switch (resp.errCode) {
			case 0:
                // The cast assumes every type-5 response is a PayResp. extData is compared with
                // fixed tags, and each tag picks one notification; for example, "bookbuy" posts
                // bookBuySuccess.
                String payType = ((PayResp)resp).extData;
                if("voicecourse".equals(payType)){
                    NotificationController.getInstance().postNotification(NotificationController.voiceCoursePaySuccess);
                }else if("videocourse".equals(payType)){
                    NotificationController.getInstance().postNotification(NotificationController.videoCoursePaySuccess);
                }else if("offlinecourse".equals(payType)){
                    NotificationController.getInstance().postNotification(NotificationController.offlineCoursePaySuccess);
                }else if("memberbuy".equals(payType)){//会员购买通知
                    NotificationController.getInstance().postNotification(NotificationController.memberBuySuccess);
                }else if("bookbuy".equals(payType)){//书籍购买通知
                    NotificationController.getInstance().postNotification(NotificationController.bookBuySuccess);
                }else if("buy_course".equals(payType)){
                    NotificationController.getInstance().postNotification(NotificationController.courseBuySuccess);
                }else if("giftbuy".equals(payType)){//赠送礼品购买通知
                	NotificationController.getInstance().postNotification(NotificationController.giftBuySuccess);
                }
				// An unknown or null extData matches no branch, because equals on null returns
				// false, so the success posts nothing.
				break;
			case -2 :
                ToastUtil.show(this, "您已取消付款!");
				break;
			// Every code other than 0 and -2 gets the parameter-error toast.
			default:
                ToastUtil.show(this, "参数错误");
				break;
			}
		}
		// Runs whatever the type or code, so this screen closes after each response.
		this.finish();
	}
}
