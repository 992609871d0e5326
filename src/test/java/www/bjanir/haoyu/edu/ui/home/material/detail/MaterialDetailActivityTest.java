/*
 * Drives the goods detail screen end to end under Robolectric against the BackendStub that TestEnv
 * starts. openGoodsFromHome walks from MainActivity's first home fragment to the goods. addToCart
 * and tap work the spec dialog, and storedCart reads back the cart JSON that AccountController
 * keeps. Each test starts a fresh backend and clears the account singleton first, and stops the
 * backend afterwards, so cart contents never carry over between tests. The public static helpers
 * are also used by ShoppingCartActivityTest to reach the cart the same way.
 */
package www.bjanir.haoyu.edu.ui.home.material.detail;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.circle.CircleFragmentTest;
import app.home.HomeFragment;
import app.util.Prefs;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.ShopCartSp;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartActivity;
import www.bjanir.haoyu.edu.ui.my.customer.OnlineCustomerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity → 首页 教材教辅 → a goods → its detail, the spec dialog and the local cart. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailActivityTest {

    /**
     * Gives the refused-goods test a scratch directory for its changed copy of the sample data;
     * JUnit deletes it after each test, so the shared sample files are never touched.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * One test replaces this with a second backend, so tearDown stops whichever backend is current
     * at the end.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // The account is a singleton that outlives a test, so a stored cart or login left by an
        // earlier test would change counts, badges and toasts here.
        AccountController.getInstance().clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the shown text's nearest clickable ancestor. */
    public static void tap(View root, String text) {
        // The text usually sits on an inner TextView while the click listener is on a row or
        // button container, so the loop climbs parents up to the first view that has a listener;
        // assertNotNull puts the missing text into the failure message.
        View view = TestEnv.findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** MainActivity → 首页 → 教材教辅 → 会计真题汇编. */
    public static MaterialDetailActivity openGoodsFromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each idle lets queued requests and layout finish before the next step reads or taps
        // views; a full second covers the home page's first load.
        TestEnv.idle(1000);
        ((HomeFragment) main.fragments.get(0)).secondTabView.performClick();
        // The tab press switches 首页 to its materials list, which must be loaded before the goods
        // title can be found and tapped.
        TestEnv.idle(1000);
        tap(main.getWindow().getDecorView(), "会计真题汇编");
        // startNext turns the intent that main just fired into the MaterialDetailActivity instance
        // that the tests then drive.
        MaterialDetailActivity detail = (MaterialDetailActivity) TestEnv.startNext(main);
        TestEnv.idle(1000);
        return detail;
    }

    /** 加入购物车 → the spec (null keeps the default) → "+" pressed the given times → 确定. */
    public static void addToCart(MaterialDetailActivity detail, String spec, int plus) throws Exception {
        tap(detail.getWindow().getDecorView(), "加入购物车");
        TestEnv.idle(100);
        if (spec != null) {
            // Tapping a spec title selects it, and tapping the spec already chosen clears the
            // choice, so callers pass null to keep whatever spec the dialog holds.
            tap(detail.addCartDialog.getWindow().getDecorView(), spec);
        }
        // The dialog keeps its count between opens, so each call adds the count reached after
        // these presses: from the default 1, plus=1 adds 2, and a second call with plus=1 adds 3.
        for (int i = 0; i < plus; i++) {
            detail.addCartDialog.addAndDeleteView.frameadd.performClick();
        }
        // Confirming writes the entry into the stored cart JSON; the short idle lets the toast and
        // the badge update before callers check them.
        detail.addCartDialog.confirmButton.performClick();
        TestEnv.idle(100);
    }

    /**
     * Parses the JSON string held by AccountController back into ShopCartSp, so the assertions see
     * exactly what the app persisted and not what a view shows.
     */
    private static List<ShopCartSp.ShopCart> storedCart() {
        return new Gson().fromJson(AccountController.getInstance().getShoppingCart(), ShopCartSp.class).getShopCart();
    }

    @Test
    public void aGoodsFromTheHomeMaterialsShowsTheStandInsDetail() throws Exception {
        MaterialDetailActivity detail = openGoodsFromHome();
        // The detail request carries the tapped goods' number 201, and the same number is stored
        // under customer_goodsNo before 联系客服 is used.
        assertEquals("201", backend.lastRequest("open/goodsInfo.action").form.get("goodsNo"));
        View root = detail.getWindow().getDecorView();
        for (String text : new String[]{"资料详情", "会计真题汇编", "¥39.00", "¥59.00", "86人购买", "包邮",
                "介绍", "购买须知", "评论", "发货说明"}) {
            assertNotNull(text, TestEnv.findText(root, text));
        }
        assertEquals(201, Prefs.getInteger("customer_goodsNo"));
        // getNextStartedActivity only reads the intent fired by 联系客服; OnlineCustomerActivity
        // itself is never built.
        tap(root, "联系客服");
        assertEquals(OnlineCustomerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoSpecsWithDifferentCountsBothGoIntoTheLocalCart() throws Exception {
        MaterialDetailActivity detail = openGoodsFromHome();
        // First call: default spec, count 1→2, giving goodsItemNo 1 with num 2. Second call: 电子版,
        // the kept count 2→3, giving goodsItemNo 2 with num 3. The badge then reads the entry
        // count 2, not the item total 5.
        addToCart(detail, null, 1);
        addToCart(detail, "电子版", 1);

        List<ShopCartSp.ShopCart> cart = storedCart();
        assertEquals(2, cart.size());
        assertEquals(2, cart.get(0).getGoodsItemNo()); // the newer entry comes first
        assertEquals(3, cart.get(0).getNum());
        assertEquals(1, cart.get(1).getGoodsItemNo());
        assertEquals(2, cart.get(1).getNum());
        assertEquals(201, cart.get(1).getGoodsNo());
        assertEquals("2", detail.bottomView.badge.getText().toString());
        assertEquals("成功加入购物", ShadowToast.getTextOfLatestToast());
        // Neither add started another screen.
        assertNull("adding stays on the goods", shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theSameSpecAddsUpAndASpecMustBeChosen() throws Exception {
        MaterialDetailActivity detail = openGoodsFromHome();
        // With nothing stored yet, the cart icon shows a toast and opens nothing.
        tap(detail.getWindow().getDecorView(), "购物车");
        TestEnv.idle(100);
        assertEquals("购物车为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Adding the same spec twice merges into one entry: 2 from the first call, then the kept 2
        // again, so num and buyNumber both reach 4.
        addToCart(detail, null, 1);
        addToCart(detail, null, 0); // the dialog keeps its count: 2 more
        List<ShopCartSp.ShopCart> cart = storedCart();
        assertEquals(1, cart.size());
        assertEquals(4, cart.get(0).getNum());
        assertEquals(4, cart.get(0).getBuyNumber());

        // tapping the chosen spec again clears the choice, and the dialog refuses
        tap(detail.getWindow().getDecorView(), "加入购物车");
        // 纸质版 is the chosen spec, so this tap clears the choice and confirm is refused with a
        // toast.
        tap(detail.addCartDialog.getWindow().getDecorView(), "纸质版");
        detail.addCartDialog.confirmButton.performClick();
        TestEnv.idle(100);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // The refused confirm leaves the stored entry at 4.
        assertEquals(4, storedCart().get(0).getNum());
    }

    @Test
    public void buyNowAddsAndOpensTheCart() throws Exception {
        MaterialDetailActivity detail = openGoodsFromHome();
        // 立即购买 opens buyDialog; confirming at its untouched count of 1 stores the entry and goes
        // straight to ShoppingCartActivity.
        tap(detail.getWindow().getDecorView(), "立即购买");
        TestEnv.idle(100);
        detail.buyDialog.confirmButton.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, storedCart().get(0).getNum());
    }

    @Test
    public void addAndBuyOpenNothingWhileTheGoodsIsNotLoaded() throws Exception {
        // the stand-in over a copy of the data whose goods answer is refused
        backend.stop();
        // serveChanged serves a copy of the sample data in the temp folder with the goods answer
        // replaced by a status 500 body, so detailBean is never filled.
        backend = CircleFragmentTest.serveChanged(temp.newFolder("data").toPath(), "open_goodsInfo.action.json",
                "{'statusCode':500,'msg':'busy'}");

        MaterialDetailActivity detail = openGoodsFromHome();
        assertNull(detail.detailBean);
        // Both buttons are tapped while no goods is loaded; neither dialog is ever created, so
        // both fields stay null.
        tap(detail.getWindow().getDecorView(), "加入购物车");
        tap(detail.getWindow().getDecorView(), "立即购买");
        TestEnv.idle(100);
        assertNull(detail.addCartDialog);
        assertNull(detail.buyDialog);
    }
}
