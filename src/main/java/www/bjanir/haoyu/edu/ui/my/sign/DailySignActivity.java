/*
 * Builds the daily check-in screen and keeps its point total in step with the server. createView
 * binds the views, wires the clicks and creates the presenter, then startInitData asks the
 * presenter for sign info, which comes back through setData (or onError). Signing calls
 * GoUserSign, and tapping a water-drop item calls receivePoint and adds that item's points to
 * pointMoney. The share dialog fetches a share URL, hands it to WeChat or QQ and records the share
 * with saveShare. onWindowFocusChanged stores the point icon's position, which setData uses to
 * place the water drops, so if data arrives before the first focus change those coordinates are
 * still zero.
 */
package www.bjanir.haoyu.edu.ui.my.sign;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.LogHelper;

import com.tencent.tauth.Tencent;

import app.base.common.ShareListener;
import app.ui.sign.DailySignPresenter;
import app.util.LogUtil;
import app.util.SpanUtils;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.SignBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.component.WaterFlake;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;

public class DailySignActivity extends BaseActivity implements DailySignView {
    public static final String TAG = DailySignActivity.class.getSimpleName();
    public DailySignPresenter presenter;
    public SignBean signBean;
    public WaterFlake waterFlake;//水滴
    public ImageView pointIcon;//积分图标
    public TextView pointMoneyView;//积分值
    public Button signButton;//签到按钮
    public TextView continueSignText;//签到天数
    public Button shareButton;//分享给新朋友
    public Button shareFriendButton;//分享给朋友
    public Button circleButton;//去圈子按钮
    public WebView webView;
    /**
     * Window x of the point icon minus 35 px, set in onWindowFocusChanged and zero until then.
     */
    public float iconLeft;
    /**
     * Window y of the point icon minus 50 px, set together with iconLeft.
     */
    public float iconTop;
    /**
     * Running point total shown in pointMoneyView: seeded from the bean in setData and raised by
     * each successful receivePoint.
     */
    public int pointMoney;
    public TextView taskTextOne, taskTextTwo, taskTextThree, taskTextFour, courseTipText;
    /**
     * Created on first use in showShareDialog and reused afterwards.
     */
    public ShareShowMoreDialog shareDialog;  // 分享dialog组件


    @Override
    public String setTitle() {
        return "每日签到";
    }

    @Override
    public View createView() {
        // The status bar view can be absent, so it is only tinted when present.
        if (statusView != null) {
            statusView.setBackgroundColor(0xFF0A6EFF);
        }
        actionBarView.setBackViewIcon(R.mipmap.back_white_icon);
        actionBarView.setTitleBarBgColor(0xFF0A6EFF);
        actionBarView.setTitleBarTitleColor(0xFFFFFFFF);
        actionBarView.bottomLineIsShow(false);
        // Inflated without a parent; the returned view becomes the page content.
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_daily_sign, null);
        waterFlake = subContent.findViewById(R.id.water_flake);
        pointIcon = subContent.findViewById(R.id.point_icon);
        pointMoneyView = subContent.findViewById(R.id.point_money);
        continueSignText = subContent.findViewById(R.id.continue_sign_text);
        courseTipText = subContent.findViewById(R.id.course_tip_text);
        signButton = subContent.findViewById(R.id.sign_button);
        taskTextOne = subContent.findViewById(R.id.task_text_one);
        shareButton = subContent.findViewById(R.id.share_button);
        taskTextTwo = subContent.findViewById(R.id.task_text_two);
        shareFriendButton = subContent.findViewById(R.id.share_friend_button);
        taskTextThree = subContent.findViewById(R.id.task_text_three);
        circleButton = subContent.findViewById(R.id.circle_button);
        taskTextFour = subContent.findViewById(R.id.task_text_four);
        webView = subContent.findViewById(R.id.web_view);


        // Each of the four task rows gets the same reward text, built with SpanUtils and coloured
        // 0xFFFF9A2C.
        taskTextOne.setText(SpanUtils.getBuilder(mContext, "+5积分  ")
                .setForegroundColor(0xFFFF9A2C)
                .append("每日一次")
                .create());
        taskTextTwo.setText(SpanUtils.getBuilder(mContext, "+5积分  ")
                .setForegroundColor(0xFFFF9A2C)
                .append("每日一次")
                .create());
        taskTextThree.setText(SpanUtils.getBuilder(mContext, "+5积分  ")
                .setForegroundColor(0xFFFF9A2C)
                .append("每日一次")
                .create());
        taskTextFour.setText(SpanUtils.getBuilder(mContext, "+5积分  ")
                .setForegroundColor(0xFFFF9A2C)
                .append("每日一次")
                .create());
        courseTipText.setOnClickListener(this::onCourseTipClick);
        signButton.setOnClickListener(v->onSignClick());
        shareButton.setOnClickListener(v->showShareDialog());
        shareFriendButton.setOnClickListener(this::onShareFriendClick);
        circleButton.setOnClickListener(this::onCircleClick);
        // A tapped drop passes its record id, its point value and its own view, so the collect
        // animation can start from that view once the server accepts.
        waterFlake.setOnWaterItemListener(new WaterFlake.OnWaterItemListener() {
            @Override
            public void onItemClick(SignBean.PointGetList pointGetListItem, View view) {
                httpReceivePoint(pointGetListItem.getPointRecord(), pointGetListItem.getPoint(), view);
            }
        });
        // Created here so it is ready when startInitData calls it.
        presenter = new DailySignPresenter(this, null);
        return subContent;
    }

    /**
     * 弹出自定义的分享对话框
     */
    public final void showShareDialog() {
        // 初始化对话框
        if (shareDialog == null) {
            shareDialog = new ShareShowMoreDialog(mContext);
        }
        // The listener is set again on every call, replacing the one from any earlier showing.
        shareDialog.setOnShareListener(new ShareShowMoreDialog.OnShareListener() {
            @Override
            public void onCircleFriend() {
                // Each option first asks for the share URL asynchronously and shares only in the
                // callback. The two WeChat paths differ only in the final flag (false here, true
                // in onFriend) and in whether saveShare runs before or after the share.
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        AppApplication.apiClient.saveShare(-1, 5, null);
                        WXShareController.getInstance().shareWebUrl(contextForCircle(DailySignActivity.this), "邀请好友", "", url, R.mipmap.app_icon, false);
                    }
                });
            }

            @Override
            public void onFriend() {
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        WXShareController.getInstance().shareWebUrl(contextForFriend(DailySignActivity.this), "邀请好友", "", url, R.mipmap.app_icon, true);
                        AppApplication.apiClient.saveShare(-1, 5,null);
                    }
                });
            }

            @Override
            public void onQQ() {
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        // A new Tencent instance is created for each QQ share, using the
                        // application context and a file-provider authority string.
                        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                                contextForQQ(DailySignActivity.this).getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                        final Bundle params = new Bundle();
                        params.putInt("req_type", 1);
                        params.putString("title", "邀请好友");
                        params.putString("summary", "");
                        params.putString("targetUrl", url);
                        params.putString("imageUrl", "");
                        mTencent.shareToQQ(DailySignActivity.this, params, new ShareListener(mContext));
                        AppApplication.apiClient.saveShare(-1, 5,null);
                    }
                });            }
        });
        shareDialog.show();

    }

    /**
     * The three context helpers each simply return this activity's mContext.
     */
    public static Context contextForFriend(DailySignActivity activity) {
        return activity.mContext;
    }
    public static Context contextForCircle(DailySignActivity activity) {
        return activity.mContext;
    }
    public static Context contextForQQ(DailySignActivity activity) {
        return activity.mContext;
    }
    @Override
    public void startInitData() {
        // The result arrives later in setData or in onError.
        presenter.httpSignPoint();
    }

    /**
     * 签到网络请求
     */
    public void httpDaySign(){
        // The loading indicator is dismissed first in the callback, whatever the outcome.
        showLoading("加载中...");
        AppApplication.apiClient.GoUserSign(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
               dissLoading();
               if (ccApiResult.isOk()){
                // Only the label changes on success; onSignClick reads this label to stop a second
                // request, because signBean's today flag is not updated.
                signButton.setText("已签到");
               }else{
                   showToast(ccApiResult.getMessage());
               }
            }
        });
    }

    /**
     * 领取积分网络请求
     */
    public void httpReceivePoint(int pointRecord,int point,final View view){
        showLoading("加载中...");
        AppApplication.apiClient.receivePoint(pointRecord,new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
               dissLoading();
               if (ccApiResult.isOk()){
                   // For example, a total of 120 and a collected drop worth 5 gives 125, which the
                   // next line animates and then displays.
                   pointMoney = pointMoney+point;
                   waterFlake.collectAnimator(view);
                   pointMoneyView.setText(LogHelper.newBuilderString("").append(pointMoney).toString());
               }else{
                   showToast(ccApiResult.getMessage());
               }
            }
        });
    }

    @Override
    public void onError(int errorCode) {
        LogUtil.error(TAG, "-onError->" + errorCode);
        handlerError(errorCode);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getGlobalVisibleRect gives window coordinates. For example, an icon at left 300, top 400
        // yields iconLeft 265 and iconTop 350, and setData then passes 132.5 as the x value.
        Rect outRect = new Rect();
        pointIcon.getGlobalVisibleRect(outRect);
        iconLeft = outRect.left - 35;
        iconTop = outRect.top - 50;
    }

    @Override
    public void setData(Object dataObject) {
        // A null object skips every update below and leaves the screen as built.
        signBean = (SignBean) dataObject;
        if (signBean != null) {
            // 判断今天是否已签到
            if (signBean.getIsTodaySign() == 1){
                signButton.setText("已签到");
            }
            // 积分
            pointMoney = signBean.getPointMoney();
            pointMoneyView.setText(LogHelper.newBuilderString("").append(signBean.getPointMoney()).toString());
            // 连续签到天数
            continueSignText.setText(LogHelper.newBuilderString("连续签到").append(signBean.getContinueSignDays()).append("天").toString());
            // 设置水滴积分item的坐标
            List<SignBean.PointGetList> pointGetListList = signBean.getPointGetList();
            // With a null or empty list the water drops are left as they are.
            if (pointGetListList != null && pointGetListList.size() > 0) {
                waterFlake.setModelList(pointGetListList, iconLeft / 2, iconTop);
            }
            // 加载html文本
            webView.loadDataWithBaseURL(null, signBean.getDocument(), "text/html", "utf-8", null);
        }
    }


    public void onCourseTipClick(View view) {
        showToast("课程购买时自动兑换");
    }

    public final void onSignClick() {
        // 判断是否已经签到
        if (signButton.getText().toString().trim().equals("已签到") || signBean != null && signBean.getIsTodaySign() == 1) {
            showToast("您已签到");
        } else {
            // 网络请求签到
            httpDaySign();
        }
    }

    public void onShareFriendClick(View view) {
        showToast("把课程分享给好友");
    }

    public void onCircleClick(View view) {
        showToast("去圈子发表话题");
    }
}
