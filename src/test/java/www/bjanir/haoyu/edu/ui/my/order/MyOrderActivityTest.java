/*
 * Checks the orders screen opened from the My page: five tabs, each loaded with type 0 to 4, which
 * sample orders each tab shows, and where each order's buttons and row taps lead. tab finds a page
 * fragment by its FragmentPagerAdapter tag. row and findRow search that page's view tree for the
 * OrderUnpaidListItem whose bean has the given order number. nextBundle consumes the next started
 * activity, so successive calls check successive starts in order. setUp logs in and opens the
 * screen for every test.
 */
package www.bjanir.haoyu.edu.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.home.material.order.MaterialOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.item.OrderUnpaidListItem;
import www.bjanir.haoyu.edu.ui.my.customer.OnlineCustomerActivity;
import www.bjanir.haoyu.edu.ui.my.order.group.GroupCourseActivity;
import www.bjanir.haoyu.edu.ui.order.OrderSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 我的订单, one tab per order list, and what each order's buttons lead to. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /** The sample orders by number, with their own numbers as the list shows them. */
    private static final String[][] ORDERS = {
            {"5001", "HY20240501001"}, {"6001", "HY20240501002"}, {"5002", "HY20240501003"},
            {"6002", "HY20240420001"}, {"5003", "HY20240401001"}};

    private BackendStub backend;
    private MyOrderActivity orders;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        OrderSteps.logIn();
        // A fresh screen per test, so the request history checked in eachTabListsItsOrders starts
        // with tab 0's load.
        orders = (MyOrderActivity) OrderSteps.openFromMy(OrderSteps.startMain(), OrderSteps.MY_ORDERS);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eachTabListsItsOrders() throws Exception {
        String[][] expected = {
                {"5001", "6001", "5002", "6002", "5003"}, // 全部
                {"5001", "6001"},                         // 待付款
                {"5001", "5002", "5003"},                 // 课程
                {"6001", "6002"},                         // 资料
                {"5003"}};                                // 已完成
        assertEquals(5, orders.tabLayout.getTabCount());
        assertEquals("待付款", orders.tabLayout.getTabAt(1).getText().toString());
        // Status labels are checked on the all-orders tab, which holds every sample order.
        assertNotNull(TestEnv.findText(row(0, 5001), "待支付"));
        assertNotNull(TestEnv.findText(row(0, 5002), "待成团"));
        assertNotNull(TestEnv.findText(row(0, 6002), "待收货"));
        assertNotNull(TestEnv.findText(row(0, 5003), "已完成"));
        for (int tab = 0; tab < expected.length; tab++) {
            orders.viewPager.setCurrentItem(tab, false);
            TestEnv.idle(300);
            View page = tab(tab).getView();
            List<String> shown = new ArrayList<>();
            for (String[] order : ORDERS) {
                // Orders are recognised by their displayed order-code text but recorded by their
                // number, so the list compares against the expected numbers.
                if (TestEnv.findText(page, "订单编号:" + order[1]) != null) {
                    shown.add(order[0]);
                }
            }
            assertEquals("tab " + tab, Arrays.asList(expected[tab]), shown);
        }
        List<String> types = new ArrayList<>();
        for (BackendStub.Request request : backend.requests()) {
            if (request.path.equals("user/orderList.action")) {
                types.add(request.form.get("type"));
            }
        }
        // Each tab requested its list exactly once, in tab order.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4"), types);
    }

    @Test
    public void orderButtonsLeadToPayGroupLogisticsReceiptAndService() throws Exception {
        // Unpaid course 5001: the centre button opens course checkout with its number, its amount,
        // orderType "1" and buyType 1.
        row(0, 5001).mTvCenterBtn.performClick();
        Bundle course = nextBundle(CourseOrderConfirmActivity.class);
        assertEquals("5001", course.getString("orderNo"));
        assertEquals("199.00", course.getString("orderMoney"));
        assertEquals("1", course.getString("orderType"));
        assertEquals(1, course.getInt("buyType"));
        // Unpaid material order 6001 opens the material checkout instead.
        row(0, 6001).mTvCenterBtn.performClick();
        assertEquals("6001", nextBundle(MaterialOrderConfirmActivity.class).getString("orderNo"));
        // Course 5002, waiting for its group to fill, opens the group page.
        row(0, 5002).mTvCenterBtn.performClick();
        assertEquals("5002", nextBundle(GroupCourseActivity.class).getString("orderNo"));
        // The service button of completed order 5003 opens the chat; only the target class is
        // checked.
        row(0, 5003).mTvOnlineCostume.performClick();
        nextBundle(OnlineCustomerActivity.class);

        // Shipped order 6002: the centre button fetches logistics, and the answer is shown in a
        // dialog.
        row(0, 6002).mTvCenterBtn.performClick();
        TestEnv.idle(300);
        assertEquals("6002", backend.lastRequest("user/getOrderLogistics.action").form.get("orderNo"));
        View express = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(TestEnv.findText(express, "物流公司：顺丰速运"));
        assertNotNull(TestEnv.findText(express, "快递单号：SF1234567890"));

        // Clears the history, so the two lastRequest checks below can only match requests made
        // after the receipt tap.
        backend.clear();
        row(0, 6002).mTvConfirmReceipt.performClick();
        TestEnv.idle(300);
        assertEquals("6002", backend.lastRequest("user/confirmReceiptGoods.action").form.get("orderNo"));
        // the shown tab loads again after the receipt is confirmed
        assertEquals("0", backend.lastRequest("user/orderList.action").form.get("type"));
    }

    @Test
    public void tappingAnOrderPaysItWhenUnpaidAndOnlyTellsWhenCompleted() throws Exception {
        orders.viewPager.setCurrentItem(1, false);
        TestEnv.idle(300);
        // Tapping an unpaid material row, not its button, also opens checkout, with orderType "3".
        row(1, 6001).performClick();
        assertEquals("3", nextBundle(MaterialOrderConfirmActivity.class).getString("orderType"));

        orders.viewPager.setCurrentItem(4, false);
        TestEnv.idle(300);
        // A completed row only shows a toast; the null on the next line shows no activity was
        // started.
        row(4, 5003).performClick();
        TestEnv.idle(100);
        assertEquals("该订单已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
    }

    private Fragment tab(int position) {
        return orders.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + orders.viewPager.getId() + ":" + position);
    }

    /**
     * Fails with an AssertionError naming the tab and the order number, rather than a bare null,
     * when the row isn't shown.
     */
    private OrderUnpaidListItem row(int tab, int orderNo) {
        OrderUnpaidListItem row = findRow(tab(tab).getView(), orderNo);
        if (row == null) {
            throw new AssertionError("tab " + tab + " shows no order " + orderNo);
        }
        return row;
    }

    private static OrderUnpaidListItem findRow(View view, int orderNo) {
        // Depth-first search: the first matching item in child order wins, and null comes back
        // when nothing under the view matches.
        if (view instanceof OrderUnpaidListItem && ((OrderUnpaidListItem) view).orderListBean.getOrderNo() == orderNo) {
            return (OrderUnpaidListItem) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OrderUnpaidListItem row = findRow(((ViewGroup) view).getChildAt(i), orderNo);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Consumes the next started activity and checks its class before returning the "bundle" extra
     * the screen passed along.
     */
    private Bundle nextBundle(Class<?> expected) {
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next.getBundleExtra("bundle");
    }
}
