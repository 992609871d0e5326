/*
 * Exercises ShoppingCartActivity under Robolectric: the cart reached from a goods page, its total
 * as rows are checked, counted and deleted, an empty cart, choosing a delivery address, and the
 * checks made before an order is produced. Each test first calls startBackend, which serves a
 * private copy of the sample data, so cartAnswer can rewrite the cart pricing without touching the
 * shared files; cartAnswer and tearDown both depend on startBackend having run. The cart itself is
 * kept as JSON in AccountController, read back through storedCart, and the tests compare it with
 * the cartContent field the screen sends to open/shopCart.action.
 */
package www.bjanir.haoyu.edu.ui.home.material.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.ShopCartSp;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.home.material.address.AddAddressActivity;
import www.bjanir.haoyu.edu.ui.home.material.address.MyGoodsAddressActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivityTest;
import www.bjanir.haoyu.edu.ui.home.material.order.MaterialOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.item.ShoppingCartListtem;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart reached from a goods detail — its items, totals, edits, address choice and pay. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    /** The local cart the goods page leaves after 纸质版 ×2 and then 电子版 ×3 (newest first). */
    private static final String TWO_SPECS = "{\"shopCart\":[{\"buyNumber\":3,\"goodsNo\":201,\"num\":3,\"isCheck\":1,\"goodsItemNo\":2},"
            + "{\"buyNumber\":2,\"goodsNo\":201,\"num\":2,\"isCheck\":1,\"goodsItemNo\":1}]}";

    /**
     * TemporaryFolder hands each test a fresh folder and removes it afterwards, so an answer
     * rewritten by one test never reaches another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BackendStub backend;
    private Path data;

    @After
    public void tearDown() {
        // backend is stopped with no null check, so every test has to call startBackend first.
        AccountController.getInstance().clear();
        backend.stop();
    }

    /** The stand-in over a copy of the sample data, so a test can give the cart answer it needs. */
    private void startBackend() throws Exception {
        // Copying every sample file into this test's own folder lets cartAnswer overwrite the cart
        // answer in the copy only.
        data = temp.newFolder("data").toPath();
        for (File file : Paths.get("stubs/data").toFile().listFiles()) {
            Files.copy(file.toPath(), data.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        backend = new BackendStub(data).start();
        // Pointing CcApiClient.baseUrl at this backend sends the app's requests to the copied
        // data.
        CcApiClient.baseUrl = backend.getBaseUrl();
    }

    /** MainActivity → 首页 教材教辅 → 会计真题汇编 → 纸质版 ×2, 电子版 ×3 → the cart icon. */
    public static ShoppingCartActivity openCartFromHome() throws Exception {
        // openGoodsFromHome walks from MainActivity to the goods page; the two addToCart calls put
        // both specs in the local cart before the cart icon is tapped.
        MaterialDetailActivity detail = MaterialDetailActivityTest.openGoodsFromHome();
        MaterialDetailActivityTest.addToCart(detail, null, 1);
        MaterialDetailActivityTest.addToCart(detail, "电子版", 1);
        MaterialDetailActivityTest.tap(detail.getWindow().getDecorView(), "购物车");
        // startNext returns the activity the goods page started, which must be the cart.
        ShoppingCartActivity cart = (ShoppingCartActivity) TestEnv.startNext(detail);
        TestEnv.idle(1000);
        return cart;
    }

    private static String total(ShoppingCartActivity cart) {
        // The bottom bar's price text, in the form 合计：¥ 135.00.
        return cart.bottomView.price.getText().toString();
    }

    /** The stand-in's resolution of a cart: rows of goods 201 as {goodsItemNo, num}. */
    private void cartAnswer(int[]... rows) throws Exception {
        StringBuilder list = new StringBuilder();
        for (int[] row : rows) {
            // goodsItemNo 1 becomes 纸质版 at 39.00 with viewMoney 59.00; any other number becomes
            // 电子版 at 19.00 with viewMoney 29.00.
            boolean paper = row[0] == 1;
            // A comma goes before every row but the first, so calling with no rows yields an empty
            // bookCartList.
            list.append(list.length() == 0 ? "" : ",").append("{\"goodsNo\":201,\"goodsItemNo\":").append(row[0])
                    .append(",\"title\":\"会计真题汇编\",\"subTitle\":\"").append(paper ? "纸质版" : "电子版")
                    .append("\",\"num\":").append(row[1]).append(",\"isCheck\":1,\"payMoney\":\"")
                    .append(paper ? "39.00" : "19.00").append("\",\"viewMoney\":\"").append(paper ? "59.00" : "29.00").append("\"}");
        }
        // Postage 8.0 and its limit 99.0 are the same in every answer written here; only the rows
        // differ.
        String body = "{\"statusCode\":2000,\"msg\":\"\",\"data\":{\"shopPostMoney\":8.0,\"shopLimitPostMoney\":99.0,\"bookCartList\":[" + list + "]}}";
        // Overwrites open_shopCart.action.json in the copy, so the cart's later pricing requests
        // get exactly these rows back.
        Files.write(data.resolve("open_shopCart.action.json"), body.getBytes(StandardCharsets.UTF_8));
    }

    private static ShoppingCartListtem row(ShoppingCartActivity cart, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // rows currently on screen can be reached.
        return (ShoppingCartListtem) cart.cartRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's check box, then lets the list lay out again. */
    private static void tapCheck(ShoppingCartActivity cart, int position) throws InterruptedException {
        row(cart, position).select.performClick();
        TestEnv.idle(100);
    }

    private static List<ShopCartSp.ShopCart> storedCart() {
        // Parses the cart JSON that AccountController keeps, in its stored order, newest first.
        return new Gson().fromJson(AccountController.getInstance().getShoppingCart(), ShopCartSp.class).getShopCart();
    }

    @Test
    public void theCartFromTheGoodsShowsItsItemsAddressAndTotalAndPaysForThem() throws Exception {
        startBackend();
        TestEnv.logIn("13800138000", "token-1");
        ShoppingCartActivity cart = openCartFromHome();
        // The cart request sends the stored cart JSON unchanged as cartContent.
        assertEquals(AccountController.getInstance().getShoppingCart(),
                backend.lastRequest("open/shopCart.action").form.get("cartContent"));
        View root = cart.getWindow().getDecorView();
        for (String text : new String[]{"购物车(2)", "电子版", "¥19.00", "纸质版", "¥39.00", "张明", "13800138000",
                "北京市北京市朝阳区建国路88号", "猜你喜欢", "建造师实务"}) {
            assertNotNull(text, TestEnv.findText(root, text));
        }
        // 2 × 39.00 for 纸质版 plus 3 × 19.00 for 电子版 gives 78.00 + 57.00 = 135.00.
        assertEquals("合计：¥ 135.00", total(cart));

        MaterialDetailActivityTest.tap(root, "立即支付");
        TestEnv.idle(1000);
        BackendStub.Request order = backend.lastRequest("basic/produceOrder.action");
        // Paying posts produceOrder with orderType 3, the shown total as orderMoney and the shown
        // address's number; the order number from its answer is passed to
        // MaterialOrderConfirmActivity in the bundle.
        assertEquals("3", order.query.get("orderType"));
        assertEquals("135.00", order.query.get("orderMoney"));
        assertEquals("31", order.query.get("addressNo"));
        assertTrue(order.form.get("costPoint").contains("\"goodsArr\""));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(MaterialOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M20240601001", next.getBundleExtra("bundle").getString("orderNo"));
    }

    @Test
    public void theTotalFollowsSelectionQuantityAndDelete() throws Exception {
        startBackend();
        TestEnv.logIn("13800138000", "token-1");
        // Seeding the stored cart skips the goods page; position 0 is then 电子版 ×3 and position 1
        // is 纸质版 ×2.
        AccountController.getInstance().setShoppingCart(TWO_SPECS);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        TestEnv.idle(1000);
        assertEquals("合计：¥ 135.00", total(cart));

        tapCheck(cart, 0); // uncheck 电子版 ×3
        // An unchecked row drops out of the total: 135.00 − 3 × 19.00 = 78.00; with both rows
        // unchecked the total is 0.00 and the pay button reads 无商品.
        assertEquals("合计：¥ 78.00", total(cart));
        tapCheck(cart, 1);
        assertEquals("合计：¥ 0.00", total(cart));
        assertEquals("无商品", cart.bottomView.getPayText());
        tapCheck(cart, 0);
        tapCheck(cart, 1);
        assertEquals("合计：¥ 135.00", total(cart));
        assertEquals("立即支付", cart.bottomView.getPayText());

        // "+" on 纸质版: the new count is kept and the cart priced again
        cartAnswer(new int[]{2, 3}, new int[]{1, 3});
        row(cart, 1).addAndDeleteView.frameadd.performClick();
        TestEnv.idle(1000);
        assertEquals(3, storedCart().get(1).getNum());
        assertEquals(AccountController.getInstance().getShoppingCart(),
                backend.lastRequest("open/shopCart.action").form.get("cartContent"));
        assertEquals("合计：¥ 174.00", total(cart));

        // 编辑, mark 纸质版, 完成, 编辑 again (no marks left), mark 电子版, 删除: only that row goes
        cartAnswer(new int[]{1, 3});
        assertTrue(cart.actionBarView.tvRightTitle.isShown());
        cart.actionBarView.tvRightTitle.performClick();
        TestEnv.idle(100);
        assertEquals("完成", cart.actionBarView.tvRightTitle.getText().toString());
        assertFalse("删除 takes the place of 立即支付", cart.bottomView.pay.isShown());
        assertFalse("+ rests while editing", row(cart, 1).addAndDeleteView.frameadd.isEnabled());
        // a row recycled while editing shows the book it is bound to
        RecyclerView.ViewHolder holder = cart.cartRecyclerView.findViewHolderForAdapterPosition(0);
        // Binding the holder of position 0 to row 1 checks that the label follows the bound data;
        // binding it back to 0 restores the screen before the next taps.
        cart.cartRecyclerView.getAdapter().bindViewHolder(holder, 1);
        assertEquals("纸质版", ((ShoppingCartListtem) holder.itemView).point.getText().toString());
        cart.cartRecyclerView.getAdapter().bindViewHolder(holder, 0);
        // Leaving edit mode and entering it again must clear the 纸质版 mark, so the later 删除 removes
        // only 电子版.
        tapCheck(cart, 1);
        cart.actionBarView.tvRightTitle.performClick();
        TestEnv.idle(100);
        cart.actionBarView.tvRightTitle.performClick();
        TestEnv.idle(100);
        tapCheck(cart, 0);
        cart.bottomView.delete.performClick();
        TestEnv.idle(1000);
        // After the delete exactly one row is left, goodsItemNo 1; edit mode has ended, so pay is
        // shown and + is enabled again.
        assertFalse("the unmarked row stays", AccountController.getInstance().getShoppingCart().isEmpty());
        List<ShopCartSp.ShopCart> left = storedCart();
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getGoodsItemNo());
        assertEquals("合计：¥ 117.00", total(cart));
        assertEquals("编辑", cart.actionBarView.tvRightTitle.getText().toString());
        assertTrue(cart.bottomView.pay.isShown());
        assertTrue(row(cart, 0).addAndDeleteView.frameadd.isEnabled());
    }

    @Test
    public void anEmptyCartOpensAndRefusesEditing() throws Exception {
        startBackend();
        TestEnv.logIn("13800138000", "token-1");
        // An answer with no rows gives an empty cart, so tapping 编辑 only shows a toast.
        cartAnswer();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        TestEnv.idle(1000);
        cart.actionBarView.tvRightTitle.performClick();
        TestEnv.idle(100);
        assertEquals("购物车为空,不能编辑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingAnAddressReturnsItToTheCart() throws Exception {
        startBackend();
        TestEnv.logIn("13800138000", "token-1");
        ShoppingCartActivity cart = openCartFromHome();
        // Tapping the shown address starts the address list for a result with request code 888.
        MaterialDetailActivityTest.tap(cart.getWindow().getDecorView(), "张明");
        ShadowActivity.IntentForResult pick = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(888, pick.requestCode);
        MyGoodsAddressActivity addresses = Robolectric.buildActivity(MyGoodsAddressActivity.class, pick.intent).setup().get();
        TestEnv.idle(1000);
        MaterialDetailActivityTest.tap(addresses.getWindow().getDecorView(), "上海市上海市浦东新区世纪大道100号");
        assertTrue(addresses.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());

        // receiveResult delivers the list's result to the cart as if the list had just closed; the
        // chosen address is then shown and reaches produceOrder as addressNo 32.
        shadowOf(cart).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        View root = cart.getWindow().getDecorView();
        assertNotNull(TestEnv.findText(root, "李华"));
        assertNotNull(TestEnv.findText(root, "上海市上海市浦东新区世纪大道100号"));
        MaterialDetailActivityTest.tap(root, "立即支付");
        TestEnv.idle(1000);
        assertEquals("32", backend.lastRequest("basic/produceOrder.action").query.get("addressNo"));
    }

    @Test
    public void payingNeedsAnAddressCheckedGoodsAndALogin() throws Exception {
        startBackend();
        TestEnv.logIn("13800138002", "token-1"); // a user without addresses
        AccountController.getInstance().setShoppingCart(TWO_SPECS);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        TestEnv.idle(1000);
        View root = cart.getWindow().getDecorView();
        // With no address, the cart shows 请添加收货地址; paying is refused with that same toast, and
        // tapping the text starts AddAddressActivity for a result with code 666.
        assertNotNull(TestEnv.findText(root, "请添加收货地址"));
        MaterialDetailActivityTest.tap(root, "立即支付");
        TestEnv.idle(100);
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        MaterialDetailActivityTest.tap(root, "请添加收货地址");
        ShadowActivity.IntentForResult add = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(666, add.requestCode);

        // Unchecking both rows turns the pay button into 无商品, which is then found by that text;
        // tapping it shows a toast that nothing is chosen.
        tapCheck(cart, 0);
        tapCheck(cart, 1);
        MaterialDetailActivityTest.tap(root, "无商品");
        TestEnv.idle(100);
        assertEquals("您没有选择支付的商品", ShadowToast.getTextOfLatestToast());

        // Once logged out, the same tap opens LoginActivity instead; every earlier tap was refused
        // too, so this test never sent a produceOrder request and lastRequest returns null.
        AccountController.getInstance().setIsLogin(false);
        MaterialDetailActivityTest.tap(root, "无商品");
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.lastRequest("basic/produceOrder.action"));
    }
}
