/*
 * Logs in and opens the common-problems screen from the 我的 tab. It checks that each type tab loads
 * its own list and that a question opens its detail screen with the question's number. It then
 * checks that rating the answer posts isHaveHelp with that number and the account's phone.
 */
package www.bjanir.haoyu.edu.ui.my.problem;

import android.Manifest;
import android.view.View;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common problems by type, an answer, rating it. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // Granting on the application's shadow makes storage permission checks pass without a
        // prompt for any activity this test starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anAnswerOpensFromItsTypeTabAndRatingItPostsIsHaveHelp() throws Exception {
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        CommonProblemActivity faq = (CommonProblemActivity) MyTab.tap(main, my, R.id.layout_my_faq);
        assertEquals(2, faq.tabLayout.getTabCount());
        assertEquals("账号问题", faq.tabLayout.getTabAt(1).getText().toString());
        faq.tabLayout.getTabAt(1).select();
        TestEnv.idle(300);
        // All recorded requests are searched, not just the last, so the check holds whichever
        // helpList request the tab switching sent last; helpNo 2 is what the second tab asks for.
        assertTrue(backend.requests().stream().anyMatch(
                request -> request.path.equals("open/helpList.action") && "2".equals(request.form.get("helpNo"))));
        assertNotNull(TestEnv.findText(faq.viewPager, "如何修改手机号?"));

        faq.tabLayout.getTabAt(0).select();
        TestEnv.idle(300);
        View row = TestEnv.findText(faq.viewPager, "如何观看已购课程?");
        // The matched text view may not take clicks itself, so the walk climbs to the nearest
        // ancestor row with a listener, as OrderSteps.tap does.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ProblemDetailActivity detail = (ProblemDetailActivity) TestEnv.startNext(faq);
        TestEnv.idle(400);
        // Number 11 belongs to the tapped question in the backend's list, and the rating request
        // must carry the same number.
        assertEquals("11", backend.lastRequest("open/helpInfo.action").form.get("helpContentNo"));
        assertEquals("如何观看已购课程?", detail.titleView.getText().toString());
        assertEquals("12人浏览", detail.browCountView.getText().toString());

        detail.firstOptionLayout.performClick();
        TestEnv.idle(400);
        BackendStub.Request rate = backend.lastRequest("user/isHaveHelp.action");
        assertEquals("11", rate.form.get("helpContentNo"));
        // The first option is sent as isHaveHelp 0.
        assertEquals("0", rate.form.get("isHaveHelp"));
        assertEquals(MyTab.TEL, rate.form.get("accountTel"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
