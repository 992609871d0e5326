/*
 * A Robolectric test that follows a user with no saved addresses from the cart into
 * AddAddressActivity. It walks through the field checks, the province, city and area pickers and
 * the posted form, then back to the cart. The pickers are chained through next, which builds
 * whatever screen the previous one started last and waits for its list reply. The cart's result is
 * handed over by calling onActivityResult directly, and count tallies backend requests by path to
 * show that the cart asked for its addresses again.
 */
package www.bjanir.haoyu.edu.ui.home.material.address;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivityTest;
import www.bjanir.haoyu.edu.ui.home.material.district.AreaActivity;
import www.bjanir.haoyu.edu.ui.home.material.district.CityActivity;
import www.bjanir.haoyu.edu.ui.home.material.district.ProvinceActivity;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartActivity;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart of a user without addresses → 添加收货地址, its checks and the region pickers. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        TestEnv.logIn("13800138002", "token-1"); // no addresses yet
    }

    @After
    public void tearDown() {
        AccountController.getInstance().clear();
        backend.stop();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Builds the page the given one started last and lets its list arrive. */
    private static Activity next(Activity from, Class<?> page) throws Exception {
        // startNext builds the activity the given one started most recently, and the class check
        // catches a picker opening the wrong screen.
        Activity next = TestEnv.startNext(from);
        assertEquals(page, next.getClass());
        // The wait lets the region list reply arrive before any of its rows are tapped.
        TestEnv.idle(800);
        return next;
    }

    private String saveAndToast(AddAddressActivity add) throws InterruptedException {
        MaterialDetailActivityTest.tap(root(add), "保存");
        TestEnv.idle(100);
        // The newest toast is returned, whichever save showed it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewAddressIsCheckedThenPostedWithItsRegionAndTheCartReloads() throws Exception {
        ShoppingCartActivity cart = ShoppingCartActivityTest.openCartFromHome();
        MaterialDetailActivityTest.tap(root(cart), "请添加收货地址");
        // The cart opened the add screen for a result, and its request code is kept so the result
        // can be handed back later.
        ShadowActivity.IntentForResult started = shadowOf(cart).getNextStartedActivityForResult();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, started.intent).setup().get();

        // The checks run in order: receiver, then phone presence, then phone format, and each one
        // stops the save.
        assertEquals("收货人不能为空", saveAndToast(add));
        add.receiveUserInput.setText("王芳");
        assertEquals("手机号不能为空", saveAndToast(add));
        add.telInput.setText("12345");
        assertEquals("请输入正确的电话号码", saveAndToast(add));
        // None of the failed saves reached the backend.
        assertNull(backend.lastRequest("user/addPostAddress.action"));
        add.telInput.setText("13700137000");

        MaterialDetailActivityTest.tap(root(add), "点击选择");
        Activity province = next(add, ProvinceActivity.class);
        // Type 1 asks for the top level, and each later level posts the chosen parent's code: 11
        // after the province, 1101 after the city.
        assertEquals("1", backend.lastRequest("open/selectCityList.action").form.get("type"));
        MaterialDetailActivityTest.tap(root(province), "北京市");
        Activity city = next(province, CityActivity.class);
        assertEquals("11", backend.lastRequest("open/selectCityList.action").form.get("parentCode"));
        MaterialDetailActivityTest.tap(root(city), "北京市");
        Activity area = next(city, AreaActivity.class);
        assertEquals("1101", backend.lastRequest("open/selectCityList.action").form.get("parentCode"));
        MaterialDetailActivityTest.tap(root(area), "海淀区");
        // Choosing an area starts AddAddressActivity again instead of returning a result to the
        // area screen.
        Intent back = shadowOf(area).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), back.getComponent().getClassName());
        // that start brings back the waiting add screen (one per task), which the notification filled
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                add.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // The three names are joined with single spaces, and the receiver typed earlier is still
        // there, so the waiting instance received the region.
        assertEquals("北京市 北京市 海淀区", add.regionText.getText().toString());
        assertEquals("王芳", add.receiveUserInput.getText().toString());

        add.streetInput.setText("中关村大街1号");
        assertEquals("保存成功", saveAndToast(add));
        BackendStub.Request sent = backend.lastRequest("user/addPostAddress.action");
        assertEquals("王芳", sent.form.get("receiveUser"));
        assertEquals("13700137000", sent.form.get("receiveTel"));
        assertEquals("11", sent.form.get("provinceId"));
        assertEquals("1101", sent.form.get("cityId"));
        assertEquals("110108", sent.form.get("areaId"));
        assertEquals("中关村大街1号", sent.form.get("street"));
        // A new address is posted with isDefault 0.
        assertEquals("0", sent.form.get("isDefault"));
        assertTrue(add.isFinishing());

        // The count taken before the result is delivered lets a single reload be told apart from
        // the cart's first load.
        int before = count("user/postAddress.action");
        // handed over directly: the picker's own start of AddAddressActivity hides this request from receiveResult
        cart.onActivityResult(started.requestCode, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestEnv.idle(500);
        assertEquals(before + 1, count("user/postAddress.action"));
    }

    /**
     * Counting every recorded request with this exact path shows repeats that lastRequest alone
     * cannot.
     */
    private int count(String path) {
        int n = 0;
        for (BackendStub.Request request : backend.requests()) {
            if (request.path.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
