/*
 * A Robolectric test of MyGoodsAddressActivity for a user who already has addresses. It opens
 * ModifyAddressActivity from the first row's edit icon and saves a change, then reopens the
 * editor, tries a bad phone and deletes the address. firstRow walks the view tree depth first and
 * returns the first MyGoodsAddressItem, or null if there is none. editFirst checks that the list
 * used request code 333 before building the editor from the started intent.
 */
package www.bjanir.haoyu.edu.ui.home.material.address;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.item.MyGoodsAddressItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A saved address is edited or deleted from 我的收货地址. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsAddressActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        TestEnv.logIn("13800138000", "token-1");
    }

    @After
    public void tearDown() {
        AccountController.getInstance().clear();
        backend.stop();
    }

    private static MyGoodsAddressItem firstRow(View root) {
        // The search is depth first with children in index order, so the first row in layout order
        // is found.
        if (root instanceof MyGoodsAddressItem) {
            return (MyGoodsAddressItem) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MyGoodsAddressItem found = firstRow(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 我的收货地址 → the edit icon of its first address (张明, no. 31). */
    private ModifyAddressActivity editFirst(MyGoodsAddressActivity list) throws Exception {
        firstRow(list.getWindow().getDecorView()).edit.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(333, edit.requestCode);
        return Robolectric.buildActivity(ModifyAddressActivity.class, edit.intent).setup().get();
    }

    @Test
    public void anAddressIsEditedAndDeletedByItsNumber() throws Exception {
        MyGoodsAddressActivity list = Robolectric.buildActivity(MyGoodsAddressActivity.class).setup().get();
        TestEnv.idle(800);
        ModifyAddressActivity modify = editFirst(list);
        assertEquals("张明", modify.receiveUserInput.getText().toString());
        // In this editor the region names are joined with no separator, unlike the spaced text of
        // the add screen.
        assertEquals("北京市北京市朝阳区", modify.regionText.getText().toString());
        modify.receiveUserInput.setText("张明明");
        modify.actionBarView.tvRightTitle.performClick(); // 保存
        TestEnv.idle(800);
        BackendStub.Request update = backend.lastRequest("user/updatePostAddress.action");
        assertEquals("31", update.form.get("addressNo"));
        assertEquals("张明明", update.form.get("receiveUser"));
        // Fields that were not edited are still sent: province 11, area 110105, and isDefault 1
        // carried over from the saved address.
        assertEquals("11", update.form.get("provinceId"));
        assertEquals("110105", update.form.get("areaId"));
        assertEquals("1", update.form.get("isDefault"));
        assertTrue(modify.isFinishing());
        // A successful save finishes the editor with result code 1.
        assertEquals(1, shadowOf(modify).getResultCode());

        modify = editFirst(list);
        // A seven-digit phone fails the check, so this save sends nothing.
        modify.telEdit.setText("1380013");
        modify.actionBarView.tvRightTitle.performClick(); // 保存
        TestEnv.idle(200);
        // The last update is still the first save's request, which shows that the bad phone posted
        // nothing.
        assertEquals(update, backend.lastRequest("user/updatePostAddress.action"));
        TestEnv.findText(modify.getWindow().getDecorView(), "删除该地址").performClick();
        TestEnv.idle(800);
        // Delete posts address number 31 and then closes the editor.
        assertEquals("31", backend.lastRequest("user/deletePostAddress.action").form.get("addressNo"));
        assertTrue(modify.isFinishing());
    }
}
