/*
 * Robolectric tests of the 我的 tab that grant storage permissions, run against a stub backend and
 * use MyTab to log in, open the tab and tap entries. The tests differ in the access token they log
 * in with, and the profile answer the screen shows follows from that token.
 */
package app.ui.mine;

import android.Manifest;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;
import www.bjanir.haoyu.edu.ui.my.about.AboutAppActivity;
import www.bjanir.haoyu.edu.ui.my.problem.CommonProblemActivity;
import www.bjanir.haoyu.edu.ui.my.tag.MyTagActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab, its profile summary and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // Granting storage permissions up front keeps a permission request from interrupting the
        // screens under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void profileShowsTheAccountOfTheStandIn() throws Exception {
        MyTab.logIn("token-13800138000");
        MyFragment my = MyTab.open(MyTab.startMain());
        // The profile request carries the logged-in phone number.
        assertEquals(MyTab.TEL, backend.lastRequest("user/myInfo.action").form.get("accountTel"));
        View root = my.getView();
        for (String text : new String[]{"小誉", "13800138000", "北京", "会计从业", "初级会计", "120", "有2个待完成任务", "有1个待支付订单", "5条"}) {
            assertNotNull(text, TestEnv.findText(root, text));
        }
        // With only the two exam items listed above, the third exam slot stays hidden.
        assertEquals(View.GONE, my.examView3.getVisibility());
        assertEquals("5", my.msgBadge.getText().toString());
        assertEquals("小誉", AccountController.getInstance().getUser().getNickName());
    }

    @Test
    public void missingCityAndExamItemsOpenTheTagScreenOnResume() throws Exception {
        MyTab.logIn("new-user-token");
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MyFragment my = MyTab.open(main);
        // Clearing queued starts first means only an activity started by the resume is found.
        shadowOf(main).clearNextStartedActivities();
        controller.pause().resume();
        TestEnv.idle(500);
        assertEquals(MyTagActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No unread badge is shown while the tag screen is being opened.
        assertEquals(View.GONE, my.msgBadge.getVisibility());

        // once city and exam items are saved, the reply to the next resume opens nothing and shows the unread count
        AccountController.getInstance().setAccessToken("tags-saved-token");
        shadowOf(main).clearNextStartedActivities();
        controller.pause().resume();
        TestEnv.idle(500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, my.msgBadge.getVisibility());
    }

    @Test
    public void loggedOutEntriesLeadToLoginButFaqAndAboutOpen() throws Exception {
        AccountController.getInstance().clear();
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        assertTrue(my.loginText.isShown());
        // Logged out, the tab shows the login text and never requests the profile.
        assertNull(backend.lastRequest("user/myInfo.action"));
        // Daily and feedback require a login and lead to LoginActivity; FAQ and about open without
        // one.
        assertTrue(MyTab.tap(main, my, R.id.layout_my_daily) instanceof LoginActivity);
        assertTrue(MyTab.tap(main, my, R.id.layout_my_feedback) instanceof LoginActivity);
        assertTrue(MyTab.tap(main, my, R.id.layout_my_faq) instanceof CommonProblemActivity);
        assertTrue(MyTab.tap(main, my, R.id.layout_my_about) instanceof AboutAppActivity);
    }
}
