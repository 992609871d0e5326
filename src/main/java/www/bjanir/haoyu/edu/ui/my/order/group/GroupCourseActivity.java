/*
 * Shows the state of one group-buy order. On start it reads the order number from the launch
 * bundle and asks a GroupCoursePresenter for the group-buy info, which comes back through setData
 * or onError. setData draws five step icons, the course card, a countdown, a row of member avatars
 * padded with invite placeholders, a service phone number and HTML rules. It also stores the
 * course number, type, title and image URL, which the share dialog reads later when the user
 * shares to WeChat or QQ. The countdown timer is kept in a field so onDestroy can cancel it.
 */
package www.bjanir.haoyu.edu.ui.my.order.group;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.ShareListener;
import app.ui.groupcourse.GroupCoursePresenter;
import app.util.LogUtil;
import app.util.RoundedCornerTransform;
import app.util.SpanUtils;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.GroupCourseBean;
import www.bjanir.haoyu.edu.bean.GroupUserList;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class GroupCourseActivity extends BaseActivity implements GroupCourseView {
    public String TAG = GroupCourseActivity.class.getSimpleName();

    /**
     * 订单编号
     */
    public String orderNo;
    /**
     * 课程编号
     */
    public int courseNo;
    /**
     * 课程類型
     */
    public int courseType;
    /**
     * Filled from the goods info in setData and read by the share callbacks; until data arrives it
     * stays null, and the numeric course fields stay 0.
     */
    public String title;
    public String imgUrl;

    /**
     * Created at the end of createView, so startInitData can only call it after createView has
     * run.
     */
    public GroupCoursePresenter presenter;

    public Button shareButton;
    public ImageView createGroupStateIcon; //成团状态
    public ImageView shareIcon;
    public ImageView inviteJoinIcon; //邀请加入
    public ImageView unusedIconD;
    public ImageView payMoneyIcon; //支付金额
    public ImageView unusedIconF;
    public ImageView limitTimeIcon; //限定时间
    public ImageView unusedIconH;
    public ImageView groupBuyEndIcon; //结束类型
    public TextView createGroupText;
    public TextView inviteJoinText;
    public TextView payMoneyStateText;
    public TextView limitTimeText;
    public TextView groupBuyEndText;
    public TextView unusedTextF;
    public ImageView courseImage;
    public TextView courseTypeText;
    public TextView titleText;
    public TextView lessonNumText;
    public TextView viewMoneyText;
    public TextView payMoneyText;
    public TextView unusedTextL;
    public TextView countDownText;
    public TextView overGroupNumText;
    /**
     * 拼团好友列表
     */
    public LinearLayout userListLayout;
    public TextView customTelText;
    public TextView unusedTextP;
    public WebView webView;

    /**
     * Built once in createView and applied to the course image each time setData loads it.
     */
    public RoundedCornerTransform cornerTransform;
    //分享的Dialog
    public ShareShowMoreDialog shareDialog;

    /**
     * Holds the server's member list plus any invite placeholders that setData appends; its index
     * doubles as each avatar's view id.
     */
    public List<GroupUserList> userList;
    //倒计时
    public CountDownTimer countDownTimer;

    @Override
    public View createView() {
        // The status bar view may be absent, so it is colored only when present, to match the red
        // action bar.
        if (statusView != null) {
            statusView.setBackgroundColor(0xFFFF3C3C);
        }
        actionBarView.setBackViewIcon(R.drawable.top_close);
        actionBarView.setTitleBarBgColor(0xFFFF3C3C);
        actionBarView.bottomLineIsShow(false);

        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_group_course, null);
        createGroupStateIcon = (ImageView) subContent.findViewById(R.id.createGroupState);
        shareIcon = (ImageView) subContent.findViewById(R.id.shareIcon);
        inviteJoinIcon = (ImageView) subContent.findViewById(R.id.inviteJoinIcon);
        unusedIconD = (ImageView) subContent.findViewById(R.id.unusedIcon1);
        payMoneyIcon = (ImageView) subContent.findViewById(R.id.payMoneyIcon);
        unusedIconF = (ImageView) subContent.findViewById(R.id.unusedIcon2);
        limitTimeIcon = (ImageView) subContent.findViewById(R.id.limitTimeIcon);
        unusedIconH = (ImageView) subContent.findViewById(R.id.unusedIcon3);
        groupBuyEndIcon = (ImageView) subContent.findViewById(R.id.groupBuyEndIcon);
        createGroupText = (TextView) subContent.findViewById(R.id.createGroupText);
        inviteJoinText = (TextView) subContent.findViewById(R.id.inviteJoinText);
        payMoneyStateText = (TextView) subContent.findViewById(R.id.payMoneyStateText);
        limitTimeText = (TextView) subContent.findViewById(R.id.limitTimeText);
        groupBuyEndText = (TextView) subContent.findViewById(R.id.groupBuyEndText);
        unusedTextF = (TextView) subContent.findViewById(R.id.unusedText2);
        courseImage = (ImageView) subContent.findViewById(R.id.courseImage);
        courseTypeText = (TextView) subContent.findViewById(R.id.courseTypeText);
        titleText = (TextView) subContent.findViewById(R.id.titleText);
        lessonNumText = (TextView) subContent.findViewById(R.id.lessonNumText);
        viewMoneyText = (TextView) subContent.findViewById(R.id.viewMoneyText);
        payMoneyText = (TextView) subContent.findViewById(R.id.payMoneyText);
        unusedTextL = (TextView) subContent.findViewById(R.id.unusedText3);
        countDownText = (TextView) subContent.findViewById(R.id.countDownText);
        overGroupNumText = (TextView) subContent.findViewById(R.id.overGroupNumText);
        userListLayout = (LinearLayout) subContent.findViewById(R.id.userListLayout);
        shareButton = (Button) subContent.findViewById(R.id.shareButton);
        customTelText = (TextView) subContent.findViewById(R.id.customTelText);
        unusedTextP = (TextView) subContent.findViewById(R.id.unusedText4);
        webView = (WebView) subContent.findViewById(R.id.groupCourseWebView);

        //设置高度
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) courseImage.getLayoutParams();
        // Keeps the cover at a 2.25:1 ratio: if dp2px gives 120, height is (int)(120 × 1.49 /
        // 2.25) = 79 and width is (int)(2.25 × 79) = 177.
        params.height = (int) (AndroidUtilities.dp2px(mContext, 120) * 1.49 / 2.25);
        params.width = (int) (2.25 * params.height);
        courseImage.setLayoutParams(params);

        // Setting the flags replaces the paint's existing flags, so anti-aliasing is set again
        // alongside the strike-through.
        viewMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

        cornerTransform = new RoundedCornerTransform(mContext, AndroidUtilities.dp(5f));//圆角
        // Together with the corner radius above, this makes the corner transform skip some corners
        // when it rounds the cover.
        cornerTransform.setExceptCorner(false, true, false, true);

        //分享
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        // The presenter gets this activity as its GroupCourseView, so the server reply comes back
        // through setData or onError.
        presenter = new GroupCoursePresenter(this, null);
        return subContent;
    }

    /**
     * 设置分享
     */
    public final void showShareDialog(){
        // The dialog is created once and reused, but the listener is set again on each call.
        if (shareDialog == null) {
            shareDialog = new ShareShowMoreDialog(mContext);
        }
        shareDialog.setOnShareListener(new ShareShowMoreDialog.OnShareListener() {
            @Override
            public void onCircleFriend() {
                // Each share option first asks WXShareController for a share URL for this order.
                // Only in that callback does it record the share with saveShare and send the
                // title, image and URL.
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.GROUPCOURSE, orderNo
                        , new WXShareController.OnWxShareListener() {
                            @Override
                            public void onShare(String url) {
                                AppApplication.apiClient.saveShare(courseNo, courseType, null);
                                WXShareController.getInstance().shareWebUrl(mContext, title, ""
                                        , url, imgUrl, false);
                            }
                        });
            }

            @Override
            public void onFriend() {
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.GROUPCOURSE, orderNo
                        , new WXShareController.OnWxShareListener() {
                            @Override
                            public void onShare(String url) {
                                // The static getContext helper is used to reach the activity's
                                // context from inside the nested anonymous classes.
                                WXShareController.getInstance().shareWebUrl(getContext(GroupCourseActivity.this), title, ""
                                        , url, imgUrl, true);
                                AppApplication.apiClient.saveShare(courseNo, courseType, null);
                            }
                        });
            }

            @Override
            public void onQQ() {
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.GROUPCOURSE, orderNo
                        , new WXShareController.OnWxShareListener() {
                            @Override
                            public void onShare(String url) {
                                AppApplication.apiClient.saveShare(courseNo, courseType, null);
                                // A Tencent instance is created on each QQ share. The bundle then
                                // carries the title, empty summary, target URL and image URL that
                                // shareToQQ sends.
                                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID"
                                        , mContext.getApplicationContext()
                                        , "www.bjanir.haoyu.edu.fileprovider");
                                Bundle bundle = new Bundle();
                                bundle.putInt("req_type", 1);
                                bundle.putString("title", title);
                                bundle.putString("summary", "");
                                bundle.putString("targetUrl", url);
                                bundle.putString("imageUrl", imgUrl);
                                mTencent.shareToQQ(GroupCourseActivity.this, bundle, new ShareListener(mContext));
                            }
                        });
            }
        });
        shareDialog.show();
    }

    @Override
    public void startInitData() {
        // The order number must be in the launch bundle. It is kept in a field because the share
        // dialog also needs it.
        orderNo = getBundle().getString("orderNo");
        presenter.httpGroupBuyInfo(orderNo);
    }

    @Override
    public void setData(Object object) {
        // The cast assumes the presenter always hands back a GroupCourseBean; a null result draws
        // nothing.
        GroupCourseBean dataObj = (GroupCourseBean) object;
        if (dataObj == null) {
            return;
        }

        GroupCourseBean.GroupState groupState = dataObj.getGroupState();
        if (groupState != null) {
            // For each step, state 1 shows the "ok" icon. Any other value shows the "err" icon and
            // dims the step's label to 60% opacity.
            if (groupState.getCreateGroupState() == 1) {
                createGroupStateIcon.setImageResource(R.drawable.create_ok);
            } else {
                createGroupStateIcon.setImageResource(R.drawable.create_err);
                createGroupText.setAlpha(0.6f);
            }

            if (groupState.getInviteJoinState() == 1) {
                inviteJoinIcon.setImageResource(R.drawable.invite_join_ok);
            } else {
                inviteJoinIcon.setImageResource(R.drawable.invite_join_err);
                inviteJoinText.setAlpha(0.6f);
            }

            if (groupState.getBuyUserPayMoneyState() == 1) {
                payMoneyIcon.setImageResource(R.drawable.pay_money_ok);
            } else {
                payMoneyIcon.setImageResource(R.drawable.pay_money_err);
                payMoneyStateText.setAlpha(0.6f);
            }

            if (groupState.getLimitTimeState() == 1) {
                limitTimeIcon.setImageResource(R.drawable.limit_time_ok);
            } else {
                limitTimeIcon.setImageResource(R.drawable.limit_time_err);
                limitTimeText.setAlpha(0.6f);
            }

            if (groupState.getGroupBuyEndState() == 1) {
                groupBuyEndIcon.setImageResource(R.drawable.group_buy_ok);
            } else {
                groupBuyEndIcon.setImageResource(R.drawable.group_buy_err);
                groupBuyEndText.setAlpha(0.6f);
            }
        }

        GroupCourseBean.GoodsInfo goodsInfo = dataObj.getGoodsInfo();
        if (goodsInfo != null) {
            courseNo = goodsInfo.getCourseNo();
            courseType = goodsInfo.getCourseType();
            title = goodsInfo.getTitle();
            imgUrl = goodsInfo.getImgUrl();

            // The remaining time is formatted as colon-separated text and then split apart. One to
            // three parts are read as seconds, minutes:seconds, or hours:minutes:seconds.
            String countDownLongTime = AndroidUtilities.formatHoursMinutesSeconds(goodsInfo.getCountDownLongTime());//倒计时-小时:分钟:秒
            String[] splitTime = countDownLongTime.split(":");
            int timeLength = splitTime.length;
            long timer = 0;
            LogUtil.error(TAG, "-timeLength-" + timeLength);
            // 以下是倒计时时间叠加构成
            if (timeLength == 3) {
                String hour = splitTime[0];//小时
                String min = splitTime[1];//分钟
                String sec = splitTime[2];//秒
                if (!"00".equals(hour) && !"0".equals(hour)) {
                    timer = timer + Long.parseLong(hour) * 60 * 60 * 1000;
                }
                if (!"00".equals(min) && !"0".equals(min)) {
                    timer = timer + Long.parseLong(min) * 60 * 1000;
                }
                if (!"00".equals(sec) && !"0".equals(sec)) {
                    timer = timer + Long.parseLong(sec) * 1000;
                }

                startCountDown(timer);

            } else if (timeLength == 2) {

                // With two parts, "05:30" gives 5 × 60,000 + 30 × 1,000 = 330,000 ms.
                String min = splitTime[0];//分钟
                String sec = splitTime[1];//秒
                if (!"00".equals(min) && !"0".equals(min)) {
                    timer = timer + Long.parseLong(min) * 60 * 1000;
                }
                if (!"00".equals(sec) && !"0".equals(sec)) {
                    timer = timer + Long.parseLong(sec) * 1000;
                }

                startCountDown(timer);

            } else if (timeLength == 1) {

                String sec = splitTime[0];//秒
                if (!"00".equals(sec) && !"0".equals(sec)) {
                    timer = timer + Long.parseLong(sec) * 1000;
                }
                startCountDown(timer);
            }


            AppApplication.glideManager.load(goodsInfo.getImgUrl()).placeholder(R.drawable.error)
                    .transform(cornerTransform).into(courseImage);
            titleText.setText(goodsInfo.getTitle());

            // Course type 1 gets the recorded-course label and color; every other value is shown
            // as live.
            if (goodsInfo.getCourseType() == 1) {
                courseTypeText.setText("录播");
                courseTypeText.setBackgroundColor(mResources.getColor(R.color.color_recommend));
            } else {
                courseTypeText.setText("直播");
                courseTypeText.setBackgroundColor(mResources.getColor(R.color.color_live));
            }

            lessonNumText.setText(new StringBuilder("共").append(goodsInfo.getTotalLessonNum()).append("节").toString());
            payMoneyText.setText(new StringBuilder("¥ ").append(goodsInfo.getPayMoney()).toString());
            viewMoneyText.setText(new StringBuilder("¥ ").append(goodsInfo.getViewMoney()).toString());
        }

        // The member count still needed comes straight from the server; it also sets how many
        // placeholders are appended below and which avatars open sharing.
        overGroupNumText.setText(new StringBuilder("还差").append(dataObj.getOverGroupNum()).append("人拼团成功").toString());
        userList = dataObj.getGroupUserList();//拼团好友列表
        // With no members, exactly one invite placeholder is shown. Otherwise one placeholder is
        // appended for each missing member; for example, 2 members with 3 missing gives 5 avatars.
        if (userList == null || userList.size() <= 0) {
            if (userList == null) {
                userList = new ArrayList<>();
            }
            GroupUserList userBean = new GroupUserList();
            userBean.setUserImg("http://files.example/upload/user/invite_more.png");
            userList.add(userBean);
        } else {

            for (int i = 0; i < dataObj.getOverGroupNum(); i++) {
                GroupUserList userBean = new GroupUserList();
                userBean.setUserImg("http://files.example/upload/user/invite_more.png");
                userList.add(userBean);
            }
        }

        // Each avatar gets its own horizontal row, followed by an arrow icon unless it is the last
        // one. So 5 avatars get 4 arrows.
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                GroupUserList userBean = userList.get(i);
                LinearLayout imageLayout = new LinearLayout(mContext);
                imageLayout.setOrientation(LinearLayout.HORIZONTAL);

                CircleImageView imageView = new CircleImageView(mContext);
                imageView.setImageResource(R.drawable.spread);
                // The list index becomes the view id, and the click handler compares that id
                // against the missing-member count.
                imageView.setId(i);
                imageLayout.addView(imageView, LayoutParamsFactory.createLinear(45, 45, Gravity.CENTER_VERTICAL));

                if (i != userList.size() - 1) {
                    ImageView nextIcon = new ImageView(mContext);
                    nextIcon.setImageResource(R.drawable.next);
                    imageLayout.addView(nextIcon, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT
                            , LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 10, 0));
                }

                // The drawable set above shows until Glide loads the member's image into the
                // circle view.
                AppApplication.glideManager.load(userBean.getUserImg()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /** 点击好友头像 */
                        if (imageView.getId() >= dataObj.getOverGroupNum() - 1) {
                            //好友邀请，显示分享选择
                            showShareDialog();
                        }

                    }
                });
                userListLayout.addView(imageLayout, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            }
        }
        // Rows are appended to userListLayout without clearing it first, so each setData call adds
        // another set of rows.
        customTelText.setText(dataObj.getCustomTel());

        //加载规则
        String groupBuyRole = dataObj.getGroupRole();
        // The rules are HTML text from the server, loaded with no base URL as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, groupBuyRole, "text/html", "utf-8", null);
    }

    /**
     * 倒计时
     *
     * @param leavingTime 毫秒数
     */
    public final void startCountDown(Long leavingTime) {
        // Ticks every second from the given total. The text is updated on each tick, and onFinish
        // leaves the last text in place.
        countDownTimer = new CountDownTimer(leavingTime, 1000) {
            public void onTick(long millisUntilFinished) {

                // Whole days are taken off before the hours are computed, so the text shows only
                // hours under 24. Example: 3,930,000 ms gives 0 days, 1 hour, 5 minutes and 30
                // seconds.
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long mins = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long secs = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - mins * (1000 * 60)) / 1000;
                // Hours, minutes and seconds each get a white-on-orange block, with orange colons
                // between them.
                countDownText.setText(SpanUtils.getBuilder(mContext, "距离结束:  ")
                        .append(" " + hours + " ").setLeadingMargin(5, 5)
                        .setBackgroundColor(0xFFFE4B12).setForegroundColor(0xFFFFFFFF)
                        .append(" : ").setForegroundColor(0xFFFE4B12)
                        .append(" " + mins + " ").setBackgroundColor(0xFFFE4B12).setForegroundColor(0xFFFFFFFF)
                        .append(" : ").setForegroundColor(0xFFFE4B12)
                        .append(" " + secs + " ").setBackgroundColor(0xFFFE4B12).setForegroundColor(0xFFFFFFFF)
                        .create());
            }

            public void onFinish() {

            }
        }.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the text view after the activity is gone. The
        // field is then cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onError(int responseCode) {
        // The response code is logged and then passed to the base class's handlerError.
        LogUtil.error(TAG, "-onError->" + responseCode);
        handlerError(responseCode);
    }

    /**
     * Static access to the protected context, used by the share callback for WeChat friends.
     */
    public static Context getContext(GroupCourseActivity activity) {
        return activity.mContext;
    }

    @Override
    public String setTitle() {
        // Returns an empty title, since the red action bar shows only the close icon.
        return "";
    }

}
