/*
 * Opens the daily sign-in screen from 我的 for a logged-in account and checks the points it loads
 * from open/signPointInfo.action. It also checks that signing in posts user/userSign.action only
 * once, and that tapping a point drop posts its record and adds its points to the shown total.
 */
package www.bjanir.haoyu.edu.ui.my.sign;

import android.Manifest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.mine.MyFragment;
import app.ui.mine.MyTab;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Signing in daily and collecting points. */
@RunWith(RobolectricTestRunner.class)
public class DailySignActivityTest {

    private BackendStub backend;
    private DailySignActivity sign;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        sign = (DailySignActivity) MyTab.tap(main, my, R.id.layout_my_daily);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signingInPostsUserSignOnceAndShowsSigned() throws Exception {
        // The points info is requested as the screen opens, with the account's phone.
        assertEquals(MyTab.TEL, backend.lastRequest("open/signPointInfo.action").form.get("accountTel"));
        assertEquals("120", sign.pointMoneyView.getText().toString());
        assertEquals("连续签到3天", sign.continueSignText.getText().toString());
        sign.signButton.performClick();
        TestEnv.idle(400);
        assertEquals(MyTab.TEL, backend.lastRequest("user/userSign.action").form.get("accountTel"));
        // After a successful sign-in the button text changes, and a repeat tap is then answered
        // locally with a toast.
        assertEquals("已签到", sign.signButton.getText().toString());

        // Clearing the recorded requests lets the null check below prove that the second tap sent
        // nothing, rather than finding the first sign-in.
        backend.clear();
        sign.signButton.performClick();
        TestEnv.idle(200);
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("user/userSign.action"));
    }

    @Test
    public void collectingADropPostsItsRecordAndAddsItsPoints() throws Exception {
        // The loaded answer yields two drops.
        assertEquals(2, sign.waterFlake.getChildCount());
        sign.waterFlake.getChildAt(1).performClick();
        TestEnv.idle(400);
        assertEquals("12", backend.lastRequest("user/receivePoint.action").form.get("pointRecord"));
        // The second drop is record 12 and worth 10 points here: 120 before, 130 after.
        assertEquals("130", sign.pointMoneyView.getText().toString());
    }
}
