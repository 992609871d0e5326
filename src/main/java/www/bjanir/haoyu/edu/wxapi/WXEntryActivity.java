/*
 * Receives WeChat SDK callbacks for share results. Each intent the activity gets, at creation or
 * later, is passed to the API from WechatPay.getWXAPI() with this activity as handler. onResp
 * finishes the activity, shows a toast, and posts the shareSuccess notification on success.
 */
package www.bjanir.haoyu.edu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.pay.wechat.WechatPay;
import app.view.widget.ToastUtil;
import app.util.LogUtil;

import www.bjanir.haoyu.edu.base.NotificationController;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatPay.getWXAPI().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() matching the intent just handled.
        setIntent(intent);
        WechatPay.getWXAPI().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.error("WXEntryActivity", baseResp.errCode + "getType:" + baseResp.getType());
        // finish() only schedules teardown, so the toast and notification below still run.
        this.finish();
        // Any code other than success or user cancel produces no toast and no notification.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.show(this, "分享成功");
                NotificationController.getInstance().postNotification(NotificationController.shareSuccess);
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(this, "取消分享");
                break;
        }
    }
}
