/*
 * Covers LoginActivity as reached from the 我的 tab's login text. The tests send the SMS code and
 * sign in against the backend, check the local checks that run before any request, and use the
 * agreement links and the browse button. openLogin builds MainActivity, opens MyFragment through
 * MyTab, and pauses MainActivity as it would be behind the login screen. The first test resumes it
 * afterwards and checks that the tab shows the login. setUp grants the storage permissions, clears
 * the stored account and resets the client's access token, so every test starts logged out.
 */
package www.bjanir.haoyu.edu.ui.login;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.mine.MyFragment;
import app.ui.mine.MyTab;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.WebActivity;
import www.bjanir.haoyu.edu.ui.my.sign.DailySignActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login gate and the phone + SMS code login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendStub backend;
    /**
     * Kept so the first test can resume MainActivity once the login screen finishes.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * The 我的 fragment, read after the resume for the logged-in header.
     */
    private MyFragment my;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountController.getInstance().clear();
        // The client's token is reset as well as the account, so no token from an earlier login
        // goes out with these requests.
        CcApiClient.setAccessToken("");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** 我的 → the login text (gated) → LoginActivity. */
    private LoginActivity openLogin() throws Exception {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        my = MyTab.open(main);
        // Tapping the not-logged-in text opens LoginActivity, which MyTab.tap returns.
        LoginActivity login = (LoginActivity) MyTab.tap(main, my, R.id.text_my_nologin);
        mainController.pause();
        return login;
    }

    @Test
    public void gatedEntryLeadsToSmsLoginThatStoresTheAccountAndReturns() throws Exception {
        LoginActivity login = openLogin();
        login.phoneEdit.setText("13800138000");
        // An 11-digit number sends the SMS request with accountTel and disables the send button.
        login.sendCodeBtn.performClick();
        TestEnv.idle(400);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", backend.lastRequest("open/sendValidateSMS.action").form.get("accountTel"));
        assertFalse(login.sendCodeBtn.isEnabled());

        login.codeEdit.setText("123456");
        // Signing in sends the phone and the code. The token returned for this phone,
        // token-13800138000, is then used for user/myInfo, and the account stores the login flag,
        // the token and the user before the login screen finishes.
        login.loginBtn.performClick();
        TestEnv.idle(600);
        BackendStub.Request sign = backend.lastRequest("basic/loginSign.action");
        assertEquals("13800138000", sign.form.get("accountTel"));
        assertEquals("123456", sign.form.get("smsCode"));
        assertNull("no install attribution, so no inviter code", sign.form.get("inviterCode"));
        assertEquals("token-13800138000", backend.lastRequest("user/myInfo.action").form.get("accessToken"));
        assertTrue(AccountController.getInstance().isLogin());
        assertEquals("token-13800138000", AccountController.getInstance().getAccessToken());
        assertEquals("李小誉", AccountController.getInstance().getUser().getRealName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        // Resuming MainActivity lets MyFragment show the user's nickname and header in place of
        // the login text, and a gated entry such as layout_my_daily now opens its screen.
        mainController.resume();
        TestEnv.idle(400);
        assertEquals("小誉", my.userInfo.getNickName());
        assertTrue("the header follows the login", my.userInfoLayout.isShown());
        assertFalse(my.loginText.isShown());
        assertTrue("a gated entry now opens its screen", MyTab.tap(main, my, R.id.layout_my_daily) instanceof DailySignActivity);
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyRequestAndAServerRefusalIsShown() throws Exception {
        LoginActivity login = openLogin();
        // Each check shows a toast and stops before any request: an empty phone, a 10-digit phone,
        // an empty code, and the agreement box unchecked. The box starts checked, so one click
        // unchecks it.
        login.sendCodeBtn.performClick();
        assertEquals("请输入手机号", toast());
        login.phoneEdit.setText("1380013800");
        login.sendCodeBtn.performClick();
        assertEquals("请输入手机号", toast());
        login.phoneEdit.setText("13800138000");
        login.loginBtn.performClick();
        assertEquals("请输入验证码", toast());
        login.agreeCheckBox.performClick();
        login.codeEdit.setText("000000");
        login.loginBtn.performClick();
        assertEquals("请同意用户协议后再登录", toast());
        TestEnv.idle(300);
        // None of the refused attempts reached the backend.
        assertNull(backend.lastRequest("open/sendValidateSMS.action"));
        assertNull(backend.lastRequest("basic/loginSign.action"));

        // Checking the box again lets the request through; the backend refuses code 000000, so the
        // error toast shows, the account stays logged out and the screen stays open.
        login.agreeCheckBox.performClick();
        login.loginBtn.performClick();
        TestEnv.idle(400);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountController.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    private static String toast() throws InterruptedException {
        // A short idle lets the toast post before it is read.
        TestEnv.idle(50);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void agreementOpensTheWebPageAndBrowsingGoesToMain() throws Exception {
        LoginActivity login = openLogin();
        Spanned text = (Spanned) login.agreementTv.getText();
        // The agreement text carries two clickable spans; the second opens WebActivity with the
        // title 隐私政策 in its bundle.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(login.agreementTv);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getBundleExtra("bundle").getString("web_title"));

        // The action bar's right title leaves without logging in: it starts MainActivity and
        // finishes the login screen.
        login.actionBarView.getTvRightTitle().performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
