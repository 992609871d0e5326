/*
 * Robolectric tests of the launch flow: the splash waits before moving on, a first run goes to the
 * guide whose last page enters main, a seen guide goes straight to main, and a denied storage
 * permission still continues after an alert. Account state is set through AccountController before
 * the splash is built, and the main looper is idled to let the delay pass.
 */
package www.bjanir.haoyu.edu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.ui.GuidePagesActivity;
import www.bjanir.haoyu.edu.ui.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash, the first-run guide and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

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
    public void firstRunShowsTheGuideWhoseLastPageEntersMain() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Idling 900 ms and then 200 ms more brackets the launch delay: nothing is started at 900
        // ms, and the guide has been started by 1100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull("the launch waits for its delay", shadowOf(launch).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        GuidePagesActivity guide = (GuidePagesActivity) TestEnv.startNext(launch);
        // The splash finishes itself once it starts the guide.
        assertTrue(launch.isFinishing());

        ViewPager pager = guide.pagerView.viewPager;
        // Jumping to the last guide page is what shows the enter button.
        pager.setCurrentItem(GuidePagesActivity.GUIDE_IMAGES.length - 1, false);
        TestEnv.idle(100);
        assertTrue(guide.enterButton.isShown());
        guide.enterButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Entering marks the guide as seen, the same state the next test sets directly.
        assertTrue(AccountController.getInstance().showGuide());
    }

    @Test
    public void guideSeenGoesToMainAndPhonelessLoginIsCleared() throws Exception {
        // A login with a blank UserInfoBean is cleared while the splash is set up, before its
        // delay passes.
        AccountController.getInstance().setShowGuide(true);
        AccountController.getInstance().setIsLogin(true);
        AccountController.getInstance().setUser(new UserInfoBean());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertFalse(AccountController.getInstance().isLogin());
        assertNull(AccountController.getInstance().getUser());
        TestEnv.idle(1200);
        MainActivity main = (MainActivity) TestEnv.startNext(launch);
        TestEnv.idle(300);
        // Main opens on the first tab; tapping the fourth tab shows its fragment and hides the
        // first.
        assertTrue(main.fragments.get(0).isVisible());
        assertFalse(main.fragments.get(3).isVisible());
        main.tabView.itemViews[3].performClick();
        TestEnv.idle(300);
        assertTrue(main.fragments.get(3).isVisible());
        assertFalse(main.fragments.get(0).isVisible());
    }

    @Test
    public void deniedStoragePermissionStillGoesOnAfterTheAlert() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // With permissions denied, the splash requests them with code 100, and the test then
        // delivers a denial itself.
        assertEquals(100, shadowOf(launch).getLastRequestedPermission().requestCode);
        launch.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull(launch.alterDialog);
        assertTrue(launch.alterDialog.isShowing());
        assertNotNull(TestEnv.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要权限才能继续!"));
        // Confirming the alert still moves on, here to the guide, since the guide has not been
        // seen in this test.
        TestEnv.findText(launch.alterDialog.getWindow().getDecorView(), "确定").performClick();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(GuidePagesActivity.class.getName(), next.getComponent().getClassName());
    }
}
