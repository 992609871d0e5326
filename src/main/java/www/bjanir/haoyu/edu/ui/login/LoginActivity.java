/*
 * Runs a login screen that uses a phone number and an SMS code. createView inflates the layout,
 * routes the button clicks to handleOnClick and starts fetching the inviter code, while
 * startInitData creates the presenter that every server call goes through. Sending a code and
 * logging in each show a loading dialog and call the presenter. The result ends in setData,
 * loginSuccess, failed or onError, and each of these dismisses the dialog. The canBackPressed flag
 * tracks which of the phoneLayout and codeLayout panels is shown, and the back handlers read it to
 * switch back to the codeLayout panel.
 */
package www.bjanir.haoyu.edu.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.text.LogHelper;

import app.login.onekey.UserInfoCallback;
import app.login.onekey.VerifyCodePresenter;
import app.util.LogUtil;
import app.util.SpanUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.OpenInstallController;
import www.bjanir.haoyu.edu.bean.LoginResult;
import www.bjanir.haoyu.edu.bean.OpenInstallInfo;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.bean.VerifyCode;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.WebActivity;
import www.bjanir.haoyu.edu.utils.TimeCountdownUtils;

/**
 * Implements VerfyView so the presenter can report code-sending results to setData and login
 * results to loginSuccess, failed and onError.
 */
public class LoginActivity extends BaseActivity implements VerfyView {

    public final static String TAG = LoginActivity.class.getSimpleName();
    public VerifyCodePresenter presenter;
    public LinearLayout codeLayout;
    public TextView switchLoginTv;
    public LinearLayout phoneLayout;
    public TextView agreementTv;
    public EditText phoneEdit;
    public Button sendCodeBtn;
    public EditText codeEdit;
    public Button loginBtn;
    public ImageView agreeCheckBox;
    public TextView hintTv;
    public Button confirmBtn;
    /**
     * Starts true, so login is allowed until the user taps the check box; each tap flips it.
     */
    public boolean agreed = true;
    /**
     * Filled by the install-info callback in createView; it stays null if that result is null or
     * has not arrived yet, and it is passed to getLoginServer as is.
     */
    public String inviterCode;
    /**
     * Drives the send-code button after a code is sent; it is built in createView and started from
     * setData.
     */
    public TimeCountdownUtils countdownUtils;

    @Override
    public View createView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //竖屏
        // This right-hand title lets the user skip login, which onRightActionBarClick handles by
        // opening MainActivity.
        actionBarView.setTitleBarRightTitle("随便逛逛");
        actionBarView.setTitleBarRightTextColor(Color.LTGRAY);
        actionBarView.rightTitleIsShow(true);
        actionBarView.backLlIsShow(false);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_login, null);
        codeLayout = layout.findViewById(R.id.layout_code);
        switchLoginTv = layout.findViewById(R.id.tv_switch_login);
        phoneLayout = layout.findViewById(R.id.layout_phone);
        agreementTv = layout.findViewById(R.id.tv_agreement);
        agreeCheckBox = layout.findViewById(R.id.check_agree);
        hintTv = layout.findViewById(R.id.tv_login_hint);
        confirmBtn = layout.findViewById(R.id.btn_confirm);
        phoneEdit = layout.findViewById(R.id.et_phoneNum);
        sendCodeBtn = layout.findViewById(R.id.btn_checkCode);
        codeEdit = layout.findViewById(R.id.et_code);
        loginBtn = layout.findViewById(R.id.btn_login);

        switchLoginTv.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Flipping the flag and swapping the background image together keep the check box picture
        // in step with the value that handleOnClick checks before login.
        agreeCheckBox.setOnClickListener(v -> {
            agreed = !agreed;
            if (agreed) {
                agreeCheckBox.setBackgroundResource(R.mipmap.login_agree_checked);
            } else {
                agreeCheckBox.setBackgroundResource(R.mipmap.login_agree_unchecked);
            }
        });

        // Builds the agreement line with two blue clickable spans; each one opens WebActivity with
        // a page address, a visible title bar flag and a page title.
        agreementTv.setText(SpanUtils.getBuilder(mContext,"同意")
                .append("《用户协议》").setForegroundColor(0xff0079fe).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ((TextView) (widget)).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url",
                                "http://www.app.example/htm/policy.php?documentType=userRegisterContracts");
                        bundle.putBoolean("web_title_bar_is_show", true);
                        bundle.putString("web_title", "用户服务协议");
                        startPage(new WebActivity(), bundle);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link with no underline and no shadow, keeping the same blue
                        // 0xff0079fe that the span text uses.
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                        ds.setColor(0xff0079fe);
                    }
                }).append("及").append("《隐私政策》").setForegroundColor(0xff0079fe).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ((TextView) (widget)).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        Bundle bundle = new Bundle();
                        bundle.putString("web_url",
                                "http://www.app.example/htm/policy.php?documentType=privacyProtocol");
                        bundle.putBoolean("web_title_bar_is_show", true);
                        bundle.putString("web_title","隐私政策");
                        startPage(new WebActivity(), bundle);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xff0079fe);
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }).create());
        // A ClickableSpan's onClick only fires when its TextView has a LinkMovementMethod set.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        //获取邀请码
        OpenInstallController.getIntance().getInstallInfo(new OpenInstallController.OnOpenResultListener() {
            @Override
            public void onResult(OpenInstallInfo info) {
                // A null result leaves inviterCode unchanged, so login then sends whatever it
                // already held, which is null by default.
                if (info != null) {
                    inviterCode = info.getInviterCode();
                }
            }

        });

        // A 60000 ms total with a 1000 ms tick gives 60 one-second steps shown on sendCodeBtn.
        countdownUtils = new TimeCountdownUtils(60000, 1000,
                sendCodeBtn, mContext);
        countdownUtils.setCountFinish(new TimeCountdownUtils.CountFinish() {
            @Override
            public void timeFinish() {
                // Restores the normal background that setData swapped for the counting one.
                sendCodeBtn.setBackgroundResource(R.drawable.login_code_btn_normal);
            }
        });
        // Starts with phoneLayout shown and codeLayout hidden; showLoginPage reverses this.
        codeLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.VISIBLE);
        return layout;
    }

    public static Context getActivityContext(LoginActivity loginActivity) {
        return loginActivity.mContext;
    }

    @Override
    public String setTitle() {
        return "用户登录";
    }

    @Override
    public void startInitData() {
        // handleOnClick calls the presenter directly, so it must exist before any button is
        // pressed.
        presenter = new VerifyCodePresenter(this, null);
    }

    @Override
    public void handleOnClick(int id) {
        switch (id) {
            // The checks run in order: agreement, then a non-empty phone, then a non-empty code.
            // The first one that fails shows its toast and stops. Unlike the send-code case, the
            // phone length is not checked here.
            case R.id.btn_login:
                if (!agreed) {
                    showToast("请同意用户协议后再登录");
                    return;
                }
                String telStr = phoneEdit.getText().toString().trim();
                String codeStr = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(telStr)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(codeStr)) {
                    showToast("请输入验证码");
                    return;
                }
                showLoading("请稍等...");
                presenter.getLoginServer(telStr,codeStr,inviterCode);
                break;
            // Only a trimmed number of exactly 11 characters is accepted, so a 10-digit entry gets
            // the same toast as an empty field.
            case R.id.btn_checkCode:
                String telNum = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(telNum) || telNum.length() != 11) {
                    showToast("请输入手机号");
                    return;
                }
                showLoading("请稍等...");
                presenter.getDataFromServer(telNum);
                break;
            case R.id.tv_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("web_url",
                        "http://www.app.example/htm/policy.php?documentType=userRegisterContracts");
                bundle.putBoolean("web_title_bar_is_show", true);
                bundle.putString("web_title", "用户服务协议");
                startPage(new WebActivity(), bundle);
                break;
            // Shows the back button and phoneLayout and clears canBackPressed, so the next back
            // press goes through showLoginPage.
            case R.id.tv_switch_login:
                canBackPressed = false;
                actionBarView.setTitleBarTitle("");
                actionBarView.backLlIsShow(true);  //设置返回键显示
                actionBarView.rightTitleIsShow(false);
                codeLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Makes codeLayout visible, restores the title bar to its login state and sets canBackPressed,
     * so a later back press is handled normally.
     */
    public final void showLoginPage() {
        actionBarView.backLlIsShow(false);
        actionBarView.rightTitleIsShow(true);
        actionBarView.setTitleBarTitle("用户登录");
        actionBarView.setTitleBarRightTitle("随便逛逛");
        codeLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);
        canBackPressed = true;
    }

    @Override
    public void onRightActionBarClick() {
        // Lets the user browse without logging in: MainActivity opens and this screen finishes.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public boolean onBackActionBarClick() {
        // showLoginPage sets canBackPressed to true, so after switching panels this branch returns
        // true, not the false it tested.
        if (!canBackPressed) {
            showLoginPage();
            return canBackPressed;
        }
        return super.onBackActionBarClick();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only afterwards does a cleared canBackPressed
        // switch the panels.
        super.onBackPressed();
        if (!canBackPressed) {
            showLoginPage();
        }
    }

    @Override
    public void setData(Object data) {
        dissLoading();
        // Null data only dismisses the loading dialog. Status 2000 means the code was sent, so the
        // countdown starts and the button takes its counting background; any other status shows
        // the server's message.
        if (data != null){
            VerifyCode verify = (VerifyCode) data;
            if(verify.getStatusCode()==2000){
                showToast("验证码已发送");
                countdownUtils.start();
                sendCodeBtn.setBackgroundResource(R.drawable.login_code_btn_counting);
            }else{
                showToast(LogHelper.newBuilderString("").append(verify.getMsg()).toString());
            }
        }
    }

    @Override
    public void failed(String msg) {
        LogUtil.error(TAG, "-failed-"+msg);
        dissLoading();
        // msg must be non-null because equals is called on it. The exact text "Network connect
        // failed" becomes a localized network-error toast, and any other message is shown as
        // received.
        showToast(msg.equals("Network connect failed") ? "网络错误请重试" : ""+msg);
    }

    @Override
    public void loginSuccess(Object data) {
        dissLoading();
        // Copies the nickname, phone, avatar and inviter code into a new UserInfoBean and marks
        // the account logged in. It then stores the access token and asks the API client for
        // account info with a UserInfoCallback bound to this activity.
        if (data != null){
            LoginResult result = (LoginResult) data;
            UserInfoBean bean = new UserInfoBean();
            bean.setNickName(result.getNickName());
            bean.setAccountTel(result.getAccountTel());
            bean.setUserImg(result.getUserImg());
            bean.setInviterCode(result.getInviterCode());
            AccountController.getInstance().setUser(bean);
            AccountController.getInstance().setIsLogin(true);
            AccountController.getInstance().setAccessToken(result.getAccessToken());
            AppApplication.apiClient.accountInfo(new UserInfoCallback(LoginActivity.this));
        }
    }

    public void success(Object data) {

    }

    @Override
    public void onError(int code) {
        // Every error code produces the same generic retry toast; the code itself only goes to the
        // log.
        dissLoading();
        LogUtil.error(TAG,"-onError-" + code);
        showToast("登录异常,请稍后重试");
    }


}
