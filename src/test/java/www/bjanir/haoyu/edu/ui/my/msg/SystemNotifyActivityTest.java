/*
 * Opens the system-message list from the My tab. The first test checks the list request (page 1,
 * the account's phone) and the mark-read request with type 0. It then taps two rows: one without a
 * link starts nothing, and the linked one opens WebActivity with its address. The second test logs
 * in as 13800138002, whose messages include a line without a colour, and only checks that the
 * message and that line are listed.
 */
package www.bjanir.haoyu.edu.ui.my.msg;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.mine.MyFragment;
import app.ui.mine.MyTab;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.WebActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** System messages, marked read, a linked one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotifyActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The text view is not clickable itself, so the loop climbs to the nearest ancestor with a
     * listener; this assumes one exists.
     */
    private static void tapRow(View text) {
        View row = text;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void messagesAreListedAndMarkedReadAndALinkedOneOpensItsPage() throws Exception {
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        SystemNotifyActivity notify = (SystemNotifyActivity) MyTab.tap(main, my, R.id.layout_main_notify);
        BackendStub.Request list = backend.lastRequest("user/getTemplateMessage.action");
        // Paging starts at 1.
        assertEquals("1", list.form.get("currentPage"));
        assertEquals(MyTab.TEL, list.form.get("accountTel"));
        // Opening the list immediately sends a mark-read request with type 0.
        assertEquals("0", backend.lastRequest("user/updateUserMsgReadState.action").form.get("type"));
        assertEquals(2, notify.adapter.getItemCount());

        tapRow(TestEnv.findText(notify.recyclerView, "系统维护通知"));
        // A null next activity means tapping the unlinked message started nothing.
        assertNull("a message without link stays", shadowOf(notify).getNextStartedActivity());
        tapRow(TestEnv.findText(notify.recyclerView, "课程开课提醒"));
        Intent web = shadowOf(notify).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page address travels in the "bundle" extra under "web_url".
        assertEquals("http://www.app.example/htm/notice.php?messageNo=501", web.getBundleExtra("bundle").getString("web_url"));
    }

    @Test
    public void aMessageLineWithoutAColourIsListed() throws Exception {
        TestEnv.logIn("13800138002", "token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        SystemNotifyActivity notify = (SystemNotifyActivity) MyTab.tap(main, my, R.id.layout_main_notify);
        assertNotNull(TestEnv.findText(notify.recyclerView, "订单发货通知"));
        // The four spaces are part of the expected text, which must match the shown line exactly.
        assertNotNull(TestEnv.findText(notify.recyclerView, "物流    顺丰速运"));
    }
}
