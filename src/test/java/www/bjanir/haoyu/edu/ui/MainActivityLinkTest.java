/*
 * Drives MainActivity with share links and order tips against a BackendStub. link builds a VIEW
 * intent for the share page URL with a given query. MainActivity reads pageNo and pageType from it
 * and starts the matching screen. assertOpened checks the started intent's class and one int in
 * its "bundle" extras. The reminder tests log in through TestEnv, let MainActivity request
 * user/getHomeTip.action, and inspect the OrderReminderDialog fragment tagged "orderReminder".
 * AccountController is cleared before and after each test because the singleton's state outlives a
 * test.
 */
package www.bjanir.haoyu.edu.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.dialog.OrderReminderDialog;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.HomeTipsBean;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.list.MaterialListActivity;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;
import www.bjanir.haoyu.edu.ui.my.order.group.GroupCourseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shared link wakes the app, and MainActivity's order reminder. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinkTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // Without this, a login left over from another test in the process would change which
        // screen the group link opens.
        AccountController.getInstance().clear();
    }

    @After
    public void tearDown() {
        AccountController.getInstance().clear();
        backend.stop();
    }

    private static Intent link(String query) {
        // Only the query changes between tests. The first test's resolveActivity check shows that
        // this host and path are routed to MainActivity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/sharePage.php?" + query));
    }

    private static void assertOpened(MainActivity main, Class<?> page, String key, int value) {
        // The intent read here is removed from the started list, so successive calls check intents
        // in the order they were started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(page.getSimpleName() + " expected", next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        if (key != null) {
            // getInt returns 0 for a missing key, so a missing extra fails the check unless the
            // expected value is 0.
            assertEquals(value, next.getBundleExtra("bundle").getInt(key));
        }
    }

    @Test
    public void aCourseLinkOpensThatCourse() throws Exception {
        Intent link = link("pageNo=101&pageType=1&inviterCode=ab12");
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("the system hands the link to the app", handler);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // pageType 1 with pageNo 101 opens CourseDetailActivity with courseNo 101. The inviterCode
        // parameter does not prevent this.
        TestEnv.idle(300);
        assertOpened(main, CourseDetailActivity.class, "courseNo", 101);
    }

    @Test
    public void linksRouteByTheirPageType() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestEnv.idle(300);
        assertNull("no link, no page", shadowOf(main).getNextStartedActivity());

        // newIntent hands each link to the running activity. pageType 2 also opens a course, 12
        // opens a material detail by goodsNo, and 11 opens a material list by homeViewNo.
        controller.newIntent(link("pageNo=102&pageType=2"));
        TestEnv.idle(100);
        assertOpened(main, CourseDetailActivity.class, "courseNo", 102);
        controller.newIntent(link("pageNo=201&pageType=12"));
        TestEnv.idle(100);
        assertOpened(main, MaterialDetailActivity.class, "goodsNo", 201);
        controller.newIntent(link("pageNo=21&pageType=11"));
        TestEnv.idle(100);
        assertOpened(main, MaterialListActivity.class, "homeViewNo", 21);
        // a group-buy link needs a login first
        controller.newIntent(link("pageNo=9&pageType=13"));
        TestEnv.idle(100);
        // AccountController was cleared in setUp, so the group link (pageType 13) starts
        // LoginActivity, and no extra is checked.
        assertOpened(main, LoginActivity.class, null, 0);
        // a link without a page type, or an invite link, opens nothing
        controller.newIntent(link("inviterCode=ab12"));
        // Both links are delivered before a single check, so neither may start anything. A
        // pageType of 0 counts as no page.
        controller.newIntent(link("pageNo=0&pageType=0&inviterCode=ab12"));
        TestEnv.idle(100);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void recreatingKeepsOneSetOfPagesWithOnlyTheFirstShown() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.idle(300);
        // Counting fragments in main_fragment_container after a recreate checks that the restored
        // pages were not joined by a second set.
        controller.recreate();
        TestEnv.idle(300);
        MainActivity main = controller.get();
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_fragment_container) {
                pages.add(f);
            }
        }
        assertEquals(4, pages.size());
        assertTrue(main.fragments.get(0).isVisible());
        for (Fragment page : pages) {
            // Each page must be visible exactly when it is the first entry of main.fragments.
            assertEquals(page == main.fragments.get(0), page.isVisible());
        }
    }

    @Test
    public void aLoggedInUserWithUnpaidOrdersIsRemindedAndLedToTheOrders() throws Exception {
        TestEnv.logIn("13800138001", "token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1000 ms leaves time for the tip request to return and the dialog fragment to be added.
        TestEnv.idle(1000);

        // The logged-in phone number travels as accountTel, which lets the stub answer differently
        // per user.
        assertEquals("13800138001", backend.lastRequest("user/getHomeTip.action").form.get("accountTel"));
        OrderReminderDialog dialog = (OrderReminderDialog) main.getSupportFragmentManager().findFragmentByTag("orderReminder");
        assertNotNull(dialog);
        View window = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(TestEnv.findText(window, "订单提醒"));
        assertNotNull(TestEnv.findText(window, "您有2个订单待支付"));
        TestEnv.findText(window, "去支付").performClick();
        assertOpened(main, MyOrderActivity.class, null, 0);
    }

    @Test
    public void theReminderShowsOnlyForOpenOrdersAndAGroupOrderLeadsToItsGroup() throws Exception {
        // The token is empty, yet the tip request is still sent, as the next assertion shows; this
        // user just gets no reminder.
        TestEnv.logIn("13800138000", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(1000);
        assertNotNull(backend.lastRequest("user/getHomeTip.action"));
        assertNull("no tip for this user", main.getSupportFragmentManager().findFragmentByTag("orderReminder"));

        HomeTipsBean tips = new HomeTipsBean();
        // UnPayOrder and UnGroupOrder are inner classes, so they are created through the tips
        // instance. Left unset, they must count as nothing open.
        tips.setUnPayOrder(tips.new UnPayOrder());
        tips.setUnGroupOrder(tips.new UnGroupOrder());
        // Calling showHomeTip directly tests the reminder decision without another server round
        // trip.
        main.showHomeTip(tips);
        TestEnv.idle(100);
        assertNull("nothing open, no reminder", main.getSupportFragmentManager().findFragmentByTag("orderReminder"));

        // One open group order numbered 7001 switches the text to the group wording. The same
        // button then opens GroupCourseActivity with orderNo as the string "7001".
        tips.getUnGroupOrder().setOrderNum(1);
        tips.getUnGroupOrder().setOrderNo(7001);
        main.showHomeTip(tips);
        TestEnv.idle(100);
        OrderReminderDialog dialog = (OrderReminderDialog) main.getSupportFragmentManager().findFragmentByTag("orderReminder");
        View window = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(TestEnv.findText(window, "您有1个拼团订单待完成"));
        TestEnv.findText(window, "去支付").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getBundleExtra("bundle").getString("orderNo"));
    }
}
