/*
 * Robolectric tests of the study tab that run MainActivity against a stub backend, switch between
 * its live, recorded and exam tabs, tap list rows by their text and check the request sent and the
 * activity or toast that follows. openStudyTab opens the second tab and asserts it is visible,
 * clickText waits for a row and taps its clickable ancestor, and assertOpened checks the next
 * started activity and one int from its nested bundle.
 */
package app.welviren;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreActivity;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 学习 tab of MainActivity lists the study records (live, recorded, exams). */
@RunWith(RobolectricTestRunner.class)
public class TabsFragmentTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void loggedInTheStudyTabListsRecordsThatOpenTheirPages() throws Exception {
        // The phone number given here is what the study list request must carry.
        TestEnv.logIn("13800138000", "");
        MainActivity main = openStudyTab();
        TabsFragment study = (TabsFragment) main.fragments.get(1);
        assertEquals("直播", study.tabLayout.getTabAt(0).getText());
        assertEquals("录播", study.tabLayout.getTabAt(1).getText());
        assertEquals("考试", study.tabLayout.getTabAt(2).getText());

        clickText(main, "经济法直播班");
        assertEquals("13800138000", backend.lastRequest("edu/studyList.action").form.get("accountTel"));
        assertOpened(main, CourseDetailActivity.class, "courseNo", 102);

        study.tabLayout.getTabAt(1).select();
        TestEnv.idle(300);
        assertEquals("录播", study.titleView.getText().toString());
        clickText(main, "财务管理实务");
        assertOpened(main, CourseDetailActivity.class, "courseNo", 104);
        // A record whose validity has passed only says so.
        clickText(main, "税法往期班");
        assertEquals("该课程已失效,无法查看", ShadowToast.getTextOfLatestToast());
        // The expired record shows a toast and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        study.tabLayout.getTabAt(2).select();
        TestEnv.idle(300);
        clickText(main, "会计模考一");
        // The exam tab requests the study list with type 3.
        assertEquals("3", backend.lastRequest("edu/studyList.action").form.get("type"));
        assertOpened(main, RecentTestScoreActivity.class, "examRecNo", 5);
    }

    @Test
    public void loggedOutTheStudyTabRequestsNothingAndAsksToLogIn() throws Exception {
        // Only the login flag is cleared; the tab must then send no request, show no record and
        // start LoginActivity.
        AccountController.getInstance().setIsLogin(false);
        MainActivity main = openStudyTab();
        assertNull(backend.lastRequest("edu/studyList.action"));
        assertNull(TestEnv.findText(main.getWindow().getDecorView(), "经济法直播班"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static MainActivity openStudyTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(300);
        main.tabView.itemViews[1].performClick();
        TestEnv.idle(1000);
        // Fails early if the study fragment is not shown after the tap.
        assertTrue(main.fragments.get(1).isVisible());
        return main;
    }

    /** Taps the list row showing the text once it has loaded, waiting out the lists' fast-click guard. */
    private static void clickText(MainActivity main, String text) throws Exception {
        // Waits 650 ms of real time for the guard mentioned above, then polls up to 150 times at
        // 50 ms, about 7.5 s, for the row to appear.
        Thread.sleep(650);
        for (int i = 0; i < 150 && TestEnv.findText(main.getWindow().getDecorView(), text) == null; i++) {
            TestEnv.idle(50);
        }
        android.view.View row = TestEnv.findText(main.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        // Same climb as elsewhere: the text view itself has no listener, so the tap goes to the
        // nearest ancestor that has one.
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        TestEnv.idle(100);
    }

    private static void assertOpened(MainActivity main, Class<?> screen, String key, int value) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getBundleExtra("bundle").getInt(key));
    }
}
