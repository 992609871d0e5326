/*
 * Follows a course purchase through the order confirmation screen to payment and the success
 * screen, against a backend stub. setUp logs in through OrderSteps and buys a course from the main
 * screen. That leaves confirm as the confirmation activity later taps act on, with the order,
 * coupon and points requests already in the stub's log. Payment results are delivered by building
 * WXPayEntryActivity and calling onResp directly, and whatever it starts is read from confirm's
 * shadow. tearDown removes confirm as a courseBuySuccess observer on the NotificationController
 * singleton, so the old activity gets no later notifications.
 */
package www.bjanir.haoyu.edu.ui.home.course.order;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;
import www.bjanir.haoyu.edu.ui.order.OrderSteps;
import www.bjanir.haoyu.edu.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.bjanir.haoyu.edu.ui.order.OrderSteps.screen;
import static www.bjanir.haoyu.edu.ui.order.OrderSteps.tap;

/** A course order from the course screen through confirm and pay to the success screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseOrderConfirmActivityTest {

    private BackendStub backend;
    private CourseOrderConfirmActivity confirm;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        OrderSteps.logIn();
        confirm = OrderSteps.buyCourse(OrderSteps.startMain());
    }

    @After
    public void tearDown() {
        NotificationController.getInstance().removeObserver(confirm, NotificationController.courseBuySuccess);
        backend.stop();
    }

    @Test
    public void courseOrderShowsPriceCouponsAndPointsFromTheStandIn() {
        // buyType 1 and order money 199.00 come from the purchase made in setUp.
        BackendStub.Request order = backend.lastRequest("basic/produceOrder.action");
        assertEquals("1", order.query.get("buyType"));
        assertEquals("199.00", order.form.get("orderMoney"));
        assertEquals("5001", backend.lastRequest("user/orderConfirm.action").form.get("orderNo"));
        BackendStub.Request coupons = backend.lastRequest("user/couponList.action");
        assertEquals("1", coupons.form.get("status"));
        // usable coupons are asked for against the order money minus the points' money value
        assertEquals("194.0", coupons.form.get("limitMoney"));

        assertEquals("建造师实务", confirm.orderTitleText.getText().toString());
        // The sale price, the list price and the amount due are shown, and balanceText shows the
        // 5.00 that 500 points are worth.
        assertEquals("¥ 199.00", confirm.discountText.getText().toString());
        assertEquals("¥ 299.00", confirm.originalPriceText.getText().toString());
        assertEquals("¥ 199.00", confirm.payAmountText.getText().toString());
        assertEquals("-¥ 5.00", confirm.balanceText.getText().toString());
        assertNotNull(TestEnv.findText(confirm.couponScrollView, "10.0元"));
        assertNotNull(TestEnv.findText(confirm.couponScrollView, "20.0元"));
        assertNotNull(TestEnv.findText(confirm.payTypeLayout, "微信支付"));
        assertNotNull(TestEnv.findText(confirm.payTypeLayout, "支付宝支付"));
        // 199.00 - 500 points at 100 a yuan
        assertEquals("¥ 194.00", confirm.totalPriceText.getText().toString());
        assertEquals("¥ 194.00", confirm.finalPriceText.getText().toString());
        // payType 1 is WeChat, chosen by default; Alipay is 2.
        assertEquals(1, confirm.payType);
        // tapping the method already chosen keeps it
        tap(confirm.payTypeLayout, "微信支付");
        assertEquals(1, confirm.payType);
    }

    @Test
    public void choosingACouponChangesTheAmountToPay() {
        // Coupon 1 worth 10.00 comes off the total after points: 194.00 - 10.00 = 184.00.
        tap(confirm.couponScrollView, "10.0元");
        assertEquals("- ¥ 10.00", confirm.couponAmountText.getText().toString());
        assertEquals("¥ 184.00", confirm.totalPriceText.getText().toString());
        assertEquals("¥ 184.00", confirm.finalPriceText.getText().toString());
        assertEquals(1, confirm.couponNo);

        // A second coupon replaces the first rather than adding to it: 194.00 - 20.00 = 174.00,
        // and the first entry in userAccountList loses its flag.
        tap(confirm.couponScrollView, "20.0元");
        assertEquals("- ¥ 20.00", confirm.couponAmountText.getText().toString());
        assertEquals("¥ 174.00", confirm.finalPriceText.getText().toString());
        assertEquals(2, confirm.couponNo);
        assertFalse(confirm.userAccountList.get(0).isFlag());

        // Tapping the chosen coupon again deselects it: the coupon amount is 0.00, the total is
        // back to 194.00 and couponNo is 0.
        tap(confirm.couponScrollView, "20.0元");
        assertEquals("- ¥ 0.00", confirm.couponAmountText.getText().toString());
        assertEquals("¥ 194.00", confirm.finalPriceText.getText().toString());
        assertEquals(0, confirm.couponNo);
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaidUntilThePayResultArrives() throws Exception {
        tap(confirm.couponScrollView, "10.0元");
        // Paying first validates the amount with the order, coupon and points, then asks the
        // backend for a WeChat pay order.
        confirm.payButton.performClick();
        TestEnv.idle(600);
        BackendStub.Request prepare = backend.lastRequest("basic/validatePayMoney.action");
        assertEquals("5001", prepare.form.get("orderNo"));
        assertEquals("1", prepare.form.get("couponNo"));
        // costPoint is the 500 points applied to the order.
        assertEquals("500", prepare.form.get("costPoint"));
        BackendStub.Request wxpay = backend.lastRequest("basic/wxpayOrder.action");
        // 199.00 - 5.00 for points - 10.00 for the coupon = 184.0.
        assertEquals("184.0", wxpay.form.get("payMoney"));
        assertEquals("建造师实务", wxpay.form.get("payTitle"));
        assertEquals("微信支付", ShadowToast.getTextOfLatestToast());
        // no WeChat on the device: the request goes nowhere and the order stays unpaid
        assertNull(shadowOf(confirm).peekNextStartedActivity());

        // errCode 0 with extData buy_course is the result that opens the success screen, and the
        // entry activity finishes either way.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(payResult(0, "buy_course"));
        assertTrue(entry.isFinishing());
        // The success screen is started from confirm and carries order number 5001 in its bundle.
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CoursePaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getBundleExtra("bundle").getString("orderNo"));

        // Built from that intent, the success screen loads its details by order number.
        CoursePaySuccessActivity success = Robolectric.buildActivity(CoursePaySuccessActivity.class, next).setup().get();
        TestEnv.idle(300);
        assertEquals("5001", backend.lastRequest("user/paySussessInfo.action").form.get("orderNo"));
        View shown = screen(success);
        assertNotNull(TestEnv.findText(shown, "建造师实务"));
        assertNotNull(TestEnv.findText(shown, "¥ 194.00"));
        assertNotNull(TestEnv.findText(shown, "订单编号：HY20240501001"));
        assertNotNull(TestEnv.findText(shown, "支付方式：微信支付"));
        // The order button on the success screen opens the order list.
        tap(shown, "查看订单");
        assertEquals(MyOrderActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payResultsOtherThanPaidOpenNothing() throws Exception {
        // -2 is a cancel and -1 an error, while 0 with an unknown extData is a success for no
        // course order.
        List<PayResp> results = new ArrayList<>();
        results.add(payResult(-2, "buy_course"));
        results.add(payResult(-1, "buy_course"));
        results.add(payResult(0, "unknown"));
        List<String> toasts = new ArrayList<>();
        for (PayResp result : results) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            // With the toast shadow reset before each response, a null latest toast means this
            // response showed none.
            ShadowToast.reset();
            entry.onResp(result);
            TestEnv.idle(100);
            assertTrue(entry.isFinishing());
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals("您已取消付款!", toasts.get(0));
        assertEquals("参数错误", toasts.get(1));
        assertNull(toasts.get(2));
        // None of the three results started an activity from confirm.
        assertNull(shadowOf(confirm).peekNextStartedActivity());
    }

    @Test
    public void alipayAndAMismatchedAmountLeaveTheOrderUnpaid() throws Exception {
        // the stand-in prices coupon 2 like no coupon (194.00), so the local 174.00 does not match
        tap(confirm.couponScrollView, "20.0元");
        // With coupon 2 the validation does not confirm the local 174.00, so neither the WeChat
        // nor the Alipay order is requested.
        confirm.payButton.performClick();
        TestEnv.idle(600);
        assertEquals("2", backend.lastRequest("basic/validatePayMoney.action").form.get("couponNo"));
        assertNull(backend.lastRequest("basic/wxpayOrder.action"));
        assertNull(backend.lastRequest("basic/alipayOrder.action"));

        // Tapping coupon 2 again clears it, so the amount is back to 194.00 before switching to
        // Alipay.
        tap(confirm.couponScrollView, "20.0元");
        tap(confirm.payTypeLayout, "支付宝支付");
        assertEquals(2, confirm.payType);
        confirm.payButton.performClick();
        TestEnv.idle(1000);
        BackendStub.Request alipay = backend.lastRequest("basic/alipayOrder.action");
        assertEquals("5001", alipay.form.get("orderNo"));
        // 194.0 = 199.00 - 5.00 for points, with no coupon.
        assertEquals("194.0", alipay.form.get("payMoney"));
        // the Alipay stand-in answers 6001 (not paid)
        assertEquals("您已取消付款!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).peekNextStartedActivity());
    }

    /**
     * Builds the result onResp reads: errCode for the outcome and extData for the purchase it
     * belongs to.
     */
    private static PayResp payResult(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        return resp;
    }
}
