/*
 * Shows the logged-in user's account page and routes its taps to other pages. createView inflates
 * the layout, makes this fragment the click listener of each tappable view, sets the header by
 * login state and creates a MyInfoPresenter. onResume and onVisible ask that presenter for account
 * info when logged in, and the reply arrives in setData, which fills the header, counters and
 * badges and copies avatar and nickname into AccountController. onResume also sets
 * tagCheckPending, so that the next setData opens MyTagActivity when city or exam items are
 * missing. handleOnClick maps a view id to a page, and for most entries starts the one-key login
 * flow instead when no one is logged in.
 */
package app.ui.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.login.onekey.OneKeyLoginHelper;
import app.text.LogHelper;
import app.util.LogUtil;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.my.MyInfoView;
import www.bjanir.haoyu.edu.ui.my.about.AboutAppActivity;
import www.bjanir.haoyu.edu.ui.my.coupon.CouponListActivity;
import www.bjanir.haoyu.edu.ui.my.customer.OnlineCustomerActivity;
import www.bjanir.haoyu.edu.ui.my.feedback.FeedBackActivity;
import www.bjanir.haoyu.edu.ui.my.invite.InviteActivity;
import www.bjanir.haoyu.edu.ui.my.msg.SystemNotifyActivity;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;
import www.bjanir.haoyu.edu.ui.my.problem.CommonProblemActivity;
import www.bjanir.haoyu.edu.ui.my.settings.UserSettingsActivity;
import www.bjanir.haoyu.edu.ui.my.sign.DailySignActivity;
import www.bjanir.haoyu.edu.ui.my.tag.MyTagActivity;

/**
 * Acts as the MyInfoView that MyInfoPresenter reports to, so presenter replies land in setData and
 * onError here.
 */
public class MyFragment extends BaseFragment implements MyInfoView {

    public MyInfoPresenter presenter;
    public UserInfoBean userInfo;
    /**
     * Set only in onResume and cleared by the next setData with non-null data, so the tag check
     * runs once per resume and not on the onVisible refresh.
     */
    private boolean tagCheckPending;
    public CircleImageView avatarView;
    public TextView nicknameView;
    /**
     * Null until a reply carries a non-empty exam item string; after that it keeps the last split
     * result, because the empty-string branch of setData does not reassign it.
     */
    public String[] examItems;
    public LinearLayout userInfoLayout;
    public TextView examView1;
    public TextView examView2;
    public TextView examView3;
    public TextView loginText;
    public LinearLayout dailySignLayout, couponLayout, inviteLayout;
    public RelativeLayout signLayout, orderLayout, couponItem, customerLayout, notifyLayout, feedbackLayout, problemLayout, settingsLayout, aboutLayout;
    public FrameLayout notifyFrame;
    public TextView msgBadge;
    public TextView phoneView;
    public TextView cityView;
    public TextView pointsView;
    public TextView couponCountView;
    public TextView inviterCountView;
    public TextView taskView;
    public TextView unpaidOrderView;
    public TextView couponView;
    public TextView orderCountView;
    public TextView msgView;
    public TextView favoriteView;
    public TextView addressView;
    public TextView signCountView;
    public TextView versionView;


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Inflated without a parent; the fragment framework receives the returned view, and
        // handleOnClick switches on the ids looked up below.
        contentView = inflater.inflate(R.layout.fragment_my, null);

        notifyFrame = contentView.findViewById(R.id.layout_main_notify);
        msgBadge = contentView.findViewById(R.id.text_my_msg_badge);
        avatarView = contentView.findViewById(R.id.image_my_avatar);
        userInfoLayout = contentView.findViewById(R.id.layout_userinfo);
        nicknameView = contentView.findViewById(R.id.text_my_nickname);
        phoneView = contentView.findViewById(R.id.text_my_phone);
        cityView = contentView.findViewById(R.id.text_my_phone_city);
        examView1 = contentView.findViewById(R.id.text_my_exam1);
        examView2 = contentView.findViewById(R.id.text_my_exam2);
        examView3 = contentView.findViewById(R.id.text_my_exam3);
        loginText = contentView.findViewById(R.id.text_my_nologin);
        dailySignLayout = contentView.findViewById(R.id.layout_my_sign);
        couponLayout = contentView.findViewById(R.id.layout_my_coupon);
        inviteLayout = contentView.findViewById(R.id.layout_my_invite);
        pointsView = contentView.findViewById(R.id.text_my_points);
        couponCountView = contentView.findViewById(R.id.text_my_coupons);
        inviterCountView = contentView.findViewById(R.id.text_my_inviter_cnt);
        signLayout = contentView.findViewById(R.id.layout_my_daily);
        taskView = contentView.findViewById(R.id.text_my_daily);
        orderLayout = contentView.findViewById(R.id.layout_my_order);
        unpaidOrderView = contentView.findViewById(R.id.text_my_pending_order);
        couponItem = contentView.findViewById(R.id.layout_my_coupon_item);
        couponView = contentView.findViewById(R.id.text_my_coupon);
        customerLayout = contentView.findViewById(R.id.layout_my_customer_support);
        orderCountView = contentView.findViewById(R.id.text_my_order);
        notifyLayout = contentView.findViewById(R.id.layout_my_browse_history);
        msgView = contentView.findViewById(R.id.text_my_history);
        feedbackLayout = contentView.findViewById(R.id.layout_my_feedback);
        favoriteView = contentView.findViewById(R.id.text_my_favorite);
        problemLayout = contentView.findViewById(R.id.layout_my_faq);
        addressView = contentView.findViewById(R.id.text_my_address);
        settingsLayout = contentView.findViewById(R.id.layout_my_setting);
        signCountView = contentView.findViewById(R.id.text_my_sign);
        aboutLayout = contentView.findViewById(R.id.layout_my_about);
        versionView = contentView.findViewById(R.id.text_my_version);

        signLayout = contentView.findViewById(R.id.layout_my_daily);
        orderLayout = contentView.findViewById(R.id.layout_my_order);
        couponItem = contentView.findViewById(R.id.layout_my_coupon_item);
        customerLayout = contentView.findViewById(R.id.layout_my_customer_support);
        notifyLayout = contentView.findViewById(R.id.layout_my_browse_history);
        feedbackLayout = contentView.findViewById(R.id.layout_my_feedback);
        problemLayout = contentView.findViewById(R.id.layout_my_faq);
        settingsLayout = contentView.findViewById(R.id.layout_my_setting);
        aboutLayout = contentView.findViewById(R.id.layout_my_about);



        // handleOnClick switches on the ids of these views; an id with no case returns without
        // opening anything.
        notifyFrame.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        loginText.setOnClickListener(this);
        cityView.setOnClickListener(this);
        examView1.setOnClickListener(this);
        examView2.setOnClickListener(this);
        examView3.setOnClickListener(this);
        dailySignLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        couponItem.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        problemLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);



        // Login state picks the header when the view is built; setData switches it to the account.
        if (AccountController.getInstance().isLogin()) {
            userInfoLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
        } else {
            userInfoLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
        }


        // The presenter casts this fragment to MyInfoView to deliver results, and gets a null
        // DataLoader for its base class; it is created last, so every view it may update is
        // already bound.
        presenter = new MyInfoPresenter(this, null);
        return contentView;
    }

    @Override
    public void handleOnClick(int viewId) {
        // Stays null only on the default path, which returns before startPage is reached.
        BaseActivity page = null;
        switch (viewId) {
            case R.id.layout_main_notify:
            case R.id.layout_my_browse_history:
                // Without a login the one-key login SDK is initialised with this context and no
                // page opens, so the user has to tap again after logging in; the same check guards
                // most cases below.
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new SystemNotifyActivity();
                break;

            case R.id.image_my_avatar:
            case R.id.layout_userinfo:
            case R.id.text_my_nologin:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                // The header, avatar and not-logged-in text lead to the same settings page as the
                // settings row.
                page = new UserSettingsActivity();
                break;

            case R.id.layout_my_sign:
            case R.id.layout_my_daily:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new DailySignActivity();
                break;

            case R.id.layout_my_coupon:
            case R.id.layout_my_coupon_item:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new CouponListActivity();
                break;

            case R.id.layout_my_invite:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new InviteActivity();
                break;

            case R.id.layout_my_order:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new MyOrderActivity();
                break;

            case R.id.layout_my_customer_support:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new OnlineCustomerActivity();
                break;


            case R.id.layout_my_feedback:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new FeedBackActivity();
                break;

            // The FAQ page opens without a login check, as does the about page below.
            case R.id.layout_my_faq:
                page = new CommonProblemActivity();
                break;

            case R.id.layout_my_setting:
                if (!AccountController.getInstance().isLogin()) {
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                page = new UserSettingsActivity();
                break;

            case R.id.layout_my_about:
                page = new AboutAppActivity();
                break;

            // City and exam tags open the tag editor with no login check; when logged out these
            // views sit inside the hidden info layout.
            case R.id.text_my_phone_city:
            case R.id.text_my_exam1:
            case R.id.text_my_exam2:
            case R.id.text_my_exam3:
                page = new MyTagActivity();
                break;

            default:
                return;
        }
        // Reached only when a case set page to a new activity instance.
        startPage(page);
    }

    @Override
    public void onError(int status) {
        // Logged at error level with the status, then passed to the base class's status handling.
        LogUtil.error("MyFragment", "-onError->" + status);
        handlerError(status);
    }

    @Override
    public void onResume() {
        super.onResume();

        // presenter is null until createView has run, so a resume before the view exists sends no
        // request.
        if (AccountController.getInstance().isLogin() && presenter != null) {
            // Set before the request is sent so that the reply's setData sees it and runs the tag
            // check.
            tagCheckPending = true;
            presenter.httpUserInfo();
        }

        // The tag check runs in setData on the reply to the request above. A missing city or no
        // exam items opens MyTagActivity after each resume until both are filled.
    }

    @Override
    public void onVisible() {
        LogUtil.error("MyFragment", "-onVisible-");
        // Unlike onResume this does not set tagCheckPending, so its reply only refreshes the page.
        if (AccountController.getInstance().isLogin() && presenter != null) {
            presenter.httpUserInfo();
        }
    }


    @Override
    public void setData(Object object) {
        // A reply object that is not a UserInfoBean throws ClassCastException here; a null one
        // leaves every view as it was.
        userInfo = (UserInfoBean) object;
        if (userInfo != null) {
            userInfoLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.GONE);
            //glide
            AppApplication.glideManager.load(userInfo.getUserImg()).placeholder(R.drawable.avatar_default).into(avatarView);
            nicknameView.setText(userInfo.getNickName());
            // Copies avatar and nickname into the cached account user so that code reading
            // AccountController gets the fresh values.
            AccountController.getInstance().getUser().setUserImg(userInfo.getUserImg());
            AccountController.getInstance().getUser().setNickName(userInfo.getNickName());

            phoneView.setText(userInfo.getAccountTel());
            cityView.setText(userInfo.getCityName());

            if (!TextUtils.isEmpty(userInfo.getExamItem())) {
                // The pipe is escaped because split takes a regex; "A|B" gives ["A","B"], while
                // "|" gives an empty array because split drops trailing empty strings, and "A||B"
                // gives three items, the middle one blank.
                examItems = userInfo.getExamItem().split("\\|");
                // The user tag flag is raised when the split gives no items or the city is empty.
                if (examItems.length == 0 || TextUtils.isEmpty(userInfo.getCityName())){
                    AccountController.getInstance().setUserTag(true);
                }
                // Only one to three items are shown, the views beyond the count hidden; other
                // counts leave the exam views as they were.
                if (examItems.length == 1) {
                    examView1.setVisibility(View.VISIBLE);
                    examView1.setText(examItems[0]);
                    examView2.setVisibility(View.GONE);
                    examView3.setVisibility(View.GONE);
                } else if (examItems.length == 2) {
                    examView1.setVisibility(View.VISIBLE);
                    examView2.setVisibility(View.VISIBLE);
                    examView3.setVisibility(View.GONE);
                    examView1.setText(examItems[0]);
                    examView2.setText(examItems[1]);
                } else if (examItems.length == 3) {
                    examView1.setVisibility(View.VISIBLE);
                    examView2.setVisibility(View.VISIBLE);
                    examView3.setVisibility(View.VISIBLE);
                    examView1.setText(examItems[0]);
                    examView2.setText(examItems[1]);
                    examView3.setText(examItems[2]);
                }
            } else {
                // An empty exam item string raises the flag as well.
                AccountController.getInstance().setUserTag(true);
            }

            // Appending an empty string turns the number into text; setText with a plain int would
            // be taken as a string resource id.
            pointsView.setText(userInfo.getPointMoney() + "");
            couponCountView.setText(userInfo.getCouponNum() + "");
            inviterCountView.setText(userInfo.getInviterNum() + "");
            // For taskNum 3 the markup reads as three pending tasks with the number in a colored
            // font span, which Html.fromHtml turns into styled text.
            if (userInfo.getTaskNum() != 0) {
                String task = LogHelper.newBuilderString("有<font color='#FF9A2C'>")
                        .append(userInfo.getTaskNum())
                        .append("</font>个待完成任务")
                        .toString();
                // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N);
                // earlier releases only have the one-argument form, so each Html block here
                // branches on the SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    taskView.setText(Html.fromHtml(task, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    taskView.setText(Html.fromHtml(task));
                }
                taskView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the text's space in the row, so the layout does
                // not shift when the count drops to zero.
                taskView.setVisibility(View.INVISIBLE);
            }
            if (userInfo.getNotPayOrderNum() != 0) {
                String order = LogHelper.newBuilderString("有<font color='#FF9A2C'>")
                        .append(userInfo.getNotPayOrderNum())
                        .append("</font>个待支付订单")
                        .toString();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    unpaidOrderView.setText(Html.fromHtml(order, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    unpaidOrderView.setText(Html.fromHtml(order));
                }
                unpaidOrderView.setVisibility(View.VISIBLE);
            } else {
                unpaidOrderView.setVisibility(View.INVISIBLE);
            }

            // Coupon count, number colored, followed by a measure word; hidden but still taking
            // space at zero.
            if(userInfo.getCouponNum() != 0) {
                String coupons = LogHelper.newBuilderString("<font color='#FF9A2C'>")
                        .append(userInfo.getCouponNum()) .append("</font>张") .toString();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    couponView.setText(Html.fromHtml(coupons, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    couponView.setText(Html.fromHtml(coupons));
                }
                couponView.setVisibility(View.VISIBLE);
            } else {
                couponView.setVisibility(View.INVISIBLE);
            }

            //msg
            msgBadge.setVisibility(View.VISIBLE);
            // The count is printed in full with a plus sign above 99: 150 shows as "150+", 5 as
            // "5", and 0 hides the badge.
            if(userInfo.getMsgNum() > 99) {
                msgBadge.setText(userInfo.getMsgNum() + "+");
            } else if (userInfo.getMsgNum() == 0){
                msgBadge.setVisibility(View.GONE);
            } else {
                msgBadge.setText(userInfo.getMsgNum() + "");
            }


            // The same message count in the row text, hidden when zero.
            if(userInfo.getMsgNum() !=0 ) {
                String news = LogHelper.newBuilderString("<font color='#FF9A2C'>")
                        .append(userInfo.getMsgNum()) .append("</font>条") .toString();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    msgView.setText(Html.fromHtml(news, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    msgView.setText(Html.fromHtml(news));
                }
                msgView.setVisibility(View.VISIBLE);
            } else {
                msgView.setVisibility(View.INVISIBLE);
            }

            // Cleared before the check, so a later setData in the same resume, such as the
            // onVisible refresh, does not open the tag page again.
            if (tagCheckPending) {
                tagCheckPending = false;
                // Short-circuit order keeps examItems.length from being read when the exam string
                // is empty, where examItems may be null; an empty city or no items opens
                // MyTagActivity.
                if (TextUtils.isEmpty(userInfo.getCityName()) || TextUtils.isEmpty(userInfo.getExamItem()) || examItems.length == 0) {
                    startPage(new MyTagActivity());
                }
            }
        }


    }

    /**
     * Left empty; this page has nothing that plays.
     */
    @Override
    public void setOnPalyListener(OnPlayListener onPlayListener) {

    }

}
