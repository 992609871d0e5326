/*
 * Static steps the order tests build on, each ending with the screen it reached after idling long
 * enough for the backend's answers to be shown. logIn must run before startMain. The routes start
 * from a MainActivity made by startMain and walk by visible text through TestEnv.findText, taking
 * each newly started activity with TestEnv.startNext.
 */
package www.bjanir.haoyu.edu.ui.order;

import android.app.Activity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.home.material.order.MaterialOrderConfirmActivity;

/** The steps the order tests share: a logged-in user and the ways from MainActivity to the order screens. */
public final class OrderSteps {

    private OrderSteps() {
    }

    public static void logIn() {
        AccountController.getInstance().setShowGuide(true);
        TestEnv.logIn("13800000000", "token-1");
    }

    public static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(500);
        return main;
    }

    /** Clicks the shown view with the given text, or the nearest ancestor that takes clicks. */
    public static void tap(View root, String text) {
        View view = TestEnv.findText(root, text);
        // A missing text fails with a message naming it, rather than a null view being clicked.
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs parents until one has a click listener, since the text itself often sits inside a
        // clickable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** 首页 → course 103 (建造师实务), its detail screen loaded. */
    public static CourseDetailActivity openGroupCourse(MainActivity main) throws Exception {
        // The home screen must list the course under this title once startMain has idled.
        tap(screen(main), "建造师实务");
        CourseDetailActivity detail = (CourseDetailActivity) TestEnv.startNext(main);
        TestEnv.idle(500);
        return detail;
    }

    /** Course 103 → 单独购买 → the confirm screen, loaded. */
    public static CourseOrderConfirmActivity buyCourse(MainActivity main) throws Exception {
        CourseDetailActivity detail = openGroupCourse(main);
        // The left-hand button is the single purchase; the group test takes the right-hand one.
        detail.bottomBuyView.mLlLeftBuy.performClick();
        TestEnv.idle(300);
        CourseOrderConfirmActivity confirm = (CourseOrderConfirmActivity) TestEnv.startNext(detail);
        TestEnv.idle(500);
        return confirm;
    }

    /** 教材教辅 → 会计真题汇编 → 立即购买 → 确定 → cart → 立即支付 → the confirm screen, loaded. */
    public static MaterialOrderConfirmActivity buyMaterial(MainActivity main) throws Exception {
        tap(screen(main), "教材教辅");
        TestEnv.idle(500);
        // The stand-in's cart answer (stubs/data/open_shopCart.action.json) holds the e-book spec too.
        AccountController.getInstance().setShoppingCart(
                "{\"shopCart\":[{\"buyNumber\":3,\"goodsNo\":201,\"num\":3,\"isCheck\":1,\"goodsItemNo\":2}]}");
        tap(screen(main), "会计真题汇编");
        Activity detail = TestEnv.startNext(main);
        TestEnv.idle(500);
        tap(screen(detail), "立即购买");
        // 立即购买 opens a dialog, and its 确定 is what starts the cart screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity cart = TestEnv.startNext(detail);
        TestEnv.idle(500);
        tap(screen(cart), "立即支付");
        TestEnv.idle(300);
        MaterialOrderConfirmActivity confirm = (MaterialOrderConfirmActivity) TestEnv.startNext(cart);
        TestEnv.idle(500);
        return confirm;
    }

    /** 我的 → the entry with the given id → the screen it opens, loaded. */
    public static Activity openFromMy(MainActivity main, int entryId) throws Exception {
        // Tab index 3 is 我的. Its entries must be laid out before findViewById can reach them,
        // hence the idle.
        main.tabView.itemViews[3].performClick();
        TestEnv.idle(200);
        main.findViewById(entryId).performClick();
        Activity next = TestEnv.startNext(main);
        // A longer idle lets the opened screen finish its first load.
        TestEnv.idle(600);
        return next;
    }

    /**
     * Entry ids for openFromMy.
     */
    public static final int MY_ORDERS = R.id.layout_my_order;
    public static final int MY_COUPONS = R.id.layout_my_coupon;
}
