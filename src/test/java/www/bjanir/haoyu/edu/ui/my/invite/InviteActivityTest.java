/*
 * Checks the invite screen, opened from the My tab, for two accounts: the default MyTab login,
 * whose answer lists two invitees, and 13800138002, whose answer lists none. The adapter always
 * ends with a "more" tile, so its item count is the number of invitees plus one. The first test
 * also taps the invite button and expects the share dialog.
 */
package www.bjanir.haoyu.edu.ui.my.invite;

import android.Manifest;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Started per test, so the lastRequest checks below only see this test's traffic.
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheInviteesAndTheInviteButtonOffersSharing() throws Exception {
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        InviteActivity invite = (InviteActivity) MyTab.tap(main, my, R.id.layout_my_invite);
        // The invitee request identifies the user by the MyTab.TEL phone number in its form.
        assertEquals(MyTab.TEL, backend.lastRequest("user/inviterUserInfo.action").form.get("accountTel"));
        assertEquals("小誉", invite.nickNameView.getText().toString());
        assertEquals("累计邀请2人", invite.countView.getText().toString());
        // Two invitees plus the trailing tile gives 3.
        assertEquals("the two invitees and the 'more' tile", 3, invite.inviterAdapter.getItemCount());
        TestEnv.findText(invite.getWindow().getDecorView(), "邀请好友一起学习").performClick();
        assertTrue(invite.shareDialog.isShowing());
    }

    @Test
    public void anAnswerWithoutInviteesShowsOnlyTheMoreTile() throws Exception {
        // Logs in with a different phone number, reusing the same token string, and the screen
        // shows that account's name and count.
        TestEnv.logIn("13800138002", "token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        InviteActivity invite = (InviteActivity) MyTab.tap(main, my, R.id.layout_my_invite);
        assertEquals("小新", invite.nickNameView.getText().toString());
        assertEquals("累计邀请0人", invite.countView.getText().toString());
        // Zero invitees plus the tile gives 1.
        assertEquals(1, invite.inviterAdapter.getItemCount());
    }
}
