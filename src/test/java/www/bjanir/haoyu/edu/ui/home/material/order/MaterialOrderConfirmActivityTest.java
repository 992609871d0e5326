/*
 * Checks the order confirmation screen reached through OrderSteps. setUp logs in, starts
 * MainActivity and buys the material, which leaves the backend holding the produceOrder,
 * orderConfirm and couponList requests that the first test inspects. Each test then reads the
 * screen's fields (texts, couponNo, payType) directly. The second test drives the pay flow for
 * each method and reads the pay requests back from BackendStub. Every test gets its own backend,
 * login and confirm screen.
 */
package www.bjanir.haoyu.edu.ui.home.material.order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.ui.order.OrderSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static www.bjanir.haoyu.edu.ui.order.OrderSteps.tap;

/** A material order from the goods screen through the cart to confirm and pay. */
@RunWith(RobolectricTestRunner.class)
public class MaterialOrderConfirmActivityTest {

    private BackendStub backend;
    /**
     * Built fresh in setUp and kept so tearDown can unregister it.
     */
    private MaterialOrderConfirmActivity confirm;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        OrderSteps.logIn();
        confirm = OrderSteps.buyMaterial(OrderSteps.startMain());
    }

    @After
    public void tearDown() {
        // NotificationController is reached through getInstance, so an observer left registered
        // for courseBuySuccess would stay for later tests in the same process.
        NotificationController.getInstance().removeObserver(confirm, NotificationController.courseBuySuccess);
        backend.stop();
    }

    @Test
    public void materialOrderShowsPriceCouponsAndPointsAndTakesACoupon() {
        BackendStub.Request order = backend.lastRequest("basic/produceOrder.action");
        assertEquals("3", order.form.get("orderType"));
        assertEquals("135.00", order.form.get("orderMoney"));
        // The address number travels in the query string while the other order fields go in the
        // form body.
        assertEquals("31", order.query.get("addressNo"));
        BackendStub.Request info = backend.lastRequest("user/orderConfirm.action");
        assertEquals("M20240601001", info.form.get("orderNo"));
        assertEquals("3", info.form.get("orderType"));
        // Coupons are requested with status 1 and a limit equal to the amount left after points.
        assertEquals("1", backend.lastRequest("user/couponList.action").form.get("status"));
        // 135.00 minus the 200 points' money value
        assertEquals("133.0", backend.lastRequest("user/couponList.action").form.get("limitMoney"));

        assertEquals("张三", confirm.orderTitleText.getText().toString());
        assertEquals("北京市海淀区学院路1号", confirm.orderStatusText.getText().toString());
        assertEquals("¥ 135.00", confirm.orderMoneyText.getText().toString());
        assertEquals("-¥ 2.00", confirm.couponText.getText().toString());
        assertNotNull(TestEnv.findText(confirm.couponScrollView, "10.0元"));
        // 135.00 - 200 points at 100 a yuan
        assertEquals("¥ 133.00", confirm.payAmountText.getText().toString());
        assertEquals("¥ 133.00", confirm.paymentAmountText.getText().toString());

        tap(confirm.couponScrollView, "10.0元");
        assertEquals("- ¥ 10.00", confirm.discountText.getText().toString());
        assertEquals("¥ 123.00", confirm.paymentAmountText.getText().toString());
        // Tapping the coupon row takes its 10.00 off the 133.00 left after points, giving 123.00,
        // and keeps couponNo 1 for the pay request.
        assertEquals(1, confirm.couponNo);
    }

    @Test
    public void theChosenPayTypeIsTheOneThatPays() throws Exception {
        // payType starts at 1 and follows the taps: 支付宝支付 sets 2, and 微信支付 sets 1.
        assertEquals(1, confirm.payType);
        tap(confirm.payTypeContainer, "微信支付"); // the method already chosen stays chosen
        assertEquals(1, confirm.payType);
        tap(confirm.payTypeContainer, "支付宝支付");
        assertEquals(2, confirm.payType);
        tap(confirm.payTypeContainer, "微信支付");
        assertEquals(1, confirm.payType);

        // Paying first validates the amount for the order, then sends the WeChat request with the
        // 133.0 due after points; no Alipay request is made and no screen opens.
        confirm.payButton.performClick();
        TestEnv.idle(600);
        assertEquals("M20240601001", backend.lastRequest("basic/validatePayMoney.action").form.get("orderNo"));
        BackendStub.Request wxpay = backend.lastRequest("basic/wxpayOrder.action");
        assertEquals("133.0", wxpay.form.get("payMoney"));
        assertEquals("会计真题汇编", wxpay.form.get("payTitle"));
        assertNull(backend.lastRequest("basic/alipayOrder.action"));
        assertNull(shadowOf(confirm).peekNextStartedActivity());

        // After the switch, paying sends alipayOrder for the same order. The payment comes back
        // cancelled, so the cancel toast shows and no screen opens.
        tap(confirm.payTypeContainer, "支付宝支付");
        confirm.payButton.performClick();
        TestEnv.idle(1000);
        assertEquals("M20240601001", backend.lastRequest("basic/alipayOrder.action").form.get("orderNo"));
        assertEquals("您已取消付款!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).peekNextStartedActivity());
    }
}
