/*
 * Drives a group purchase of course 103 from start to finish. It opens the course from the home
 * screen, takes the right-hand buy button and checks the order and pay requests. It then delivers
 * a successful WeChat pay result, follows the invite button into GroupCourseActivity and shares to
 * WeChat friends. The BackendStub started in setUp records every request. Each step is checked by
 * reading the query or form of the latest request to a path, after idling long enough for the
 * answer to be applied.
 */
package www.bjanir.haoyu.edu.ui.my.order.group;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.home.course.order.CoursePaySuccessActivity;
import www.bjanir.haoyu.edu.ui.order.OrderSteps;
import www.bjanir.haoyu.edu.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.bjanir.haoyu.edu.ui.order.OrderSteps.screen;
import static www.bjanir.haoyu.edu.ui.order.OrderSteps.tap;

/** A group buy from the course screen, paid by a delivered result, followed and shared. */
@RunWith(RobolectricTestRunner.class)
public class GroupCourseActivityTest {

    private BackendStub backend;
    private CourseOrderConfirmActivity confirm;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        OrderSteps.logIn();
    }

    @After
    public void tearDown() {
        // The confirm screen is kept in a field only so it can be taken off the shared
        // controller's courseBuySuccess observers after each test, before the backend stops.
        NotificationController.getInstance().removeObserver(confirm, NotificationController.courseBuySuccess);
        backend.stop();
    }

    @Test
    public void groupBuyIsPaidThenFollowedAndShared() throws Exception {
        CourseDetailActivity detail = OrderSteps.openGroupCourse(OrderSteps.startMain());
        detail.bottomBuyView.mLlRightBuy.performClick();
        TestEnv.idle(300);
        BackendStub.Request order = backend.lastRequest("basic/produceOrder.action");
        // The right-hand button orders as buyType 2 at the full 149.00. The left-hand one is what
        // OrderSteps.buyCourse uses for a single purchase.
        assertEquals("2", order.query.get("buyType"));
        assertEquals("149.00", order.query.get("orderMoney"));
        confirm = (CourseOrderConfirmActivity) TestEnv.startNext(detail);
        TestEnv.idle(500);
        assertEquals(View.VISIBLE, confirm.buyTypeText.getVisibility());
        assertEquals("¥ 149.00", confirm.payAmountText.getText().toString());
        // The screen shows two figures 5.00 apart (149.00 and 144.00). The lower one is what the
        // pay request below sends as payMoney 144.0.
        assertEquals("¥ 144.00", confirm.finalPriceText.getText().toString());

        confirm.payButton.performClick();
        TestEnv.idle(600);
        BackendStub.Request wxpay = backend.lastRequest("basic/wxpayOrder.action");
        assertEquals("5002", wxpay.form.get("orderNo"));
        assertEquals("144.0", wxpay.form.get("payMoney"));
        // Asking the backend to pay opens nothing by itself; the success screen starts only once
        // the pay result arrives.
        assertNull(shadowOf(confirm).peekNextStartedActivity());

        PayResp paid = new PayResp();
        paid.errCode = 0;
        paid.extData = "buy_course";
        // The result is handed to a set-up WXPayEntryActivity's onResp, as the WeChat SDK would
        // deliver it. errCode 0 is the SDK's success code, and with extData buy_course the next
        // screen is expected to start from confirm, not from the entry activity.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        CoursePaySuccessActivity success = (CoursePaySuccessActivity) TestEnv.startNext(confirm);
        TestEnv.idle(300);
        tap(screen(success), "邀请好友拼团");
        Intent next = shadowOf(success).getNextStartedActivity();
        // The invite button passes order number 5002 in a bundle extra, and GroupCourseActivity is
        // built from that very intent, so its groupBuyInfo request must carry the same number.
        assertEquals("5002", next.getBundleExtra("bundle").getString("orderNo"));
        GroupCourseActivity group = (GroupCourseActivity) Robolectric.buildActivity(GroupCourseActivity.class, next).setup().get();
        TestEnv.idle(300);

        assertEquals("5002", backend.lastRequest("user/groupBuyInfo.action").form.get("orderNo"));
        assertEquals("建造师实务", group.titleText.getText().toString());
        assertEquals("¥ 149.00", group.payMoneyText.getText().toString());
        assertEquals("还差2人拼团成功", group.overGroupNumText.getText().toString());
        // one member and a place for each of the two still missing
        assertEquals(3, group.userListLayout.getChildCount());
        // the group's time left (2 hours) is counted down
        assertTrue(group.countDownText.getText().toString().startsWith("距离结束:"));

        group.shareButton.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友");
        TestEnv.idle(300);
        BackendStub.Request share = backend.lastRequest("user/share.action");
        // The share names the course, 103, not the order 5002.
        assertEquals("103", share.form.get("keyNo"));
        assertEquals("1", share.form.get("shareType"));
    }
}
