/*
 * Logs in through OrderSteps against the default backend and opens the coupon list from the My
 * page. It then shows each of the three tabs in turn and checks which of the four sample amounts
 * that tab's page displays. Last, it checks that the list was requested once per tab, with status
 * 1, 2 and 3 in that order.
 */
package www.bjanir.haoyu.edu.ui.my.coupon;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.order.OrderSteps;

import static org.junit.Assert.assertEquals;

/** 我的 → 我的优惠券, one tab per coupon status. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    /**
     * Every tab's page is searched for all four amounts, so a tab must show exactly its expected
     * subset, in this order.
     */
    private static final String[] COUPONS = {"10.0元", "20.0元", "5.0元", "15.0元"};

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        OrderSteps.logIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void eachTabListsItsCoupons() throws Exception {
        CouponListActivity coupons = (CouponListActivity) OrderSteps.openFromMy(OrderSteps.startMain(), OrderSteps.MY_COUPONS);
        String[][] expected = {{"10.0元", "20.0元"}, {"5.0元"}, {"15.0元"}};
        assertEquals("未使用", coupons.tabLayout.getTabAt(0).getText().toString());
        assertEquals("已过期", coupons.tabLayout.getTabAt(2).getText().toString());
        for (int tab = 0; tab < expected.length; tab++) {
            // Passing false switches pages at once, without animation; the idle lets that page's
            // list request answer and render.
            coupons.viewPager.setCurrentItem(tab, false);
            TestEnv.idle(300);
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which
            // is how each tab's fragment is found.
            View page = coupons.getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + coupons.viewPager.getId() + ":" + tab).getView();
            List<String> shown = new ArrayList<>();
            for (String coupon : COUPONS) {
                if (TestEnv.findText(page, coupon) != null) {
                    shown.add(coupon);
                }
            }
            assertEquals("tab " + tab, Arrays.asList(expected[tab]), shown);
        }
        List<String> statuses = new ArrayList<>();
        for (BackendStub.Request request : backend.requests()) {
            if (request.path.equals("user/couponList.action")) {
                statuses.add(request.form.get("status"));
            }
        }
        // Requests are kept in arrival order, so a tab that loaded twice, or tabs loaded out of
        // order, fail this check.
        assertEquals(Arrays.asList("1", "2", "3"), statuses);
    }
}
