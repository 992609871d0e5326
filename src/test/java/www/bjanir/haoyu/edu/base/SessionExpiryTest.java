/*
 * Checks what the app does when the backend stub answers with an expired-session status, from two
 * places. Each test logs in through MyTab, opens the My tab of MainActivity, then presses a button
 * on the confirm dialog the app shows. The right button must log out and start LoginActivity. The
 * left button must log out and restart MainActivity as a new, cleared task. setUp starts the stub
 * and grants storage permissions before any activity is built, and tearDown stops the stub.
 */
package www.bjanir.haoyu.edu.base;

import android.Manifest;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.mine.MyFragment;
import app.ui.mine.MyTab;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;
import www.bjanir.haoyu.edu.ui.my.settings.UserSettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A -2003 answer (session expired) clears the account and offers to log in again. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void expiredSessionOnMyTabLogsOutAndOkOpensLogin() throws Exception {
        // The test relies on the stub data answering requests that carry this token with the
        // expiry status, so the dialog is already showing once the tab has opened.
        MyTab.logIn("expired-token");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        assertTrue(my.confirmdialog.isShowing());
        assertEquals("您的登录状态已失效,请重新登录!", my.confirmdialog.tipView.getText().toString());

        // Earlier started intents are cleared so the next read sees only the one started by the
        // button.
        shadowOf(main).clearNextStartedActivities();
        my.confirmdialog.rightView.performClick();
        assertFalse(AccountController.getInstance().isLogin());
        assertNull(AccountController.getInstance().getUser());
        // After logout the client token is the empty string, not null.
        assertEquals("", CcApiClient.accessToken);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiryOnAScreenLogsOutAndCancelRestartsMainInAFreshTask() throws Exception {
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        // The token is swapped only after the tab has loaded with a valid one, so the expiry first
        // appears on the settings screen's own request and the dialog belongs to that activity.
        AccountController.getInstance().setAccessToken("expired-token");
        UserSettingsActivity settings = (UserSettingsActivity) MyTab.tap(main, my, R.id.layout_my_setting);
        assertTrue(settings.confirmdialog.isShowing());

        settings.confirmdialog.leftView.performClick();
        assertFalse(AccountController.getInstance().isLogin());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Together these flags start MainActivity in a new task with the old stack cleared. Exact
        // equality also checks that no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
