/*
 * Opens the exam-item screen from 我的 for an account whose profile holds three items, then checks
 * the tag rules and the save path. Confirm opens the city screen with the chosen item numbers, and
 * tapping a city posts saveUserPortrait and closes both screens. The MainActivity controller and
 * MyFragment are kept in fields so the first test can pause and resume the main screen and read
 * the refreshed exam views.
 */
package www.bjanir.haoyu.edu.ui.my.tag;

import android.Manifest;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.mine.MyFragment;
import app.ui.mine.MyTab;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.my.city.MyTagSelectCityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing exam items (报考项目) and the city. */
@RunWith(RobolectricTestRunner.class)
public class MyTagActivityTest {

    private BackendStub backend;
    private MyTagActivity tags;
    private ActivityController<MainActivity> mainController;
    private MyFragment my;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyTab.logIn("three-items-token");
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        my = MyTab.open(main);
        tags = (MyTagActivity) MyTab.tap(main, my, R.id.text_my_exam1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each tap idles briefly so the tag's selected state is updated before the next tap or check.
     */
    private void tapTag(String name) throws InterruptedException {
        TestEnv.findText(tags.tagContainer, name).performClick();
        TestEnv.idle(50);
    }

    @Test
    public void twoTagsAndACityAreSavedAndBothScreensClose() throws Exception {
        tapTag("会计从业");
        tapTag("初级会计");
        tags.confirmButton.performClick();
        MyTagSelectCityActivity city = (MyTagSelectCityActivity) TestEnv.startNext(tags);
        TestEnv.idle(500);
        // Item numbers are joined with commas: 会计从业 gives 3 and 初级会计 gives 5.
        assertEquals("3,5", city.selectItemNo);

        View row = TestEnv.findText(city.recyclerView, "上海");
        // The city name's text view may not take clicks, so the walk climbs to the row that does.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        TestEnv.idle(400);
        BackendStub.Request save = backend.lastRequest("user/saveUserPortrait.action");
        assertEquals("310100", save.form.get("cityID"));
        assertEquals("3,5", save.form.get("selectItem"));
        assertEquals(MyTab.TEL, save.form.get("accountTel"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the city screen and the tag screen together.
        assertTrue(city.isFinishing());
        assertTrue(tags.isFinishing());

        // Back on 我的, the account now holds the two saved items: the third exam view goes.
        assertTrue(my.examView3.isShown());
        // The token is switched before resume so the profile reloaded then is the one holding the
        // two saved items.
        AccountController.getInstance().setAccessToken("token-13800138000");
        // Pausing and resuming runs the main screen's resume path, after which the 我的 tab's exam
        // views show the reloaded items.
        mainController.pause().resume();
        TestEnv.idle(500);
        assertEquals("初级会计", my.examView2.getText().toString());
        assertFalse(my.examView3.isShown());
    }

    @Test
    public void atLeastOneAndAtMostThreeTags() throws Exception {
        // Confirming with nothing chosen shows a toast and opens no screen.
        tags.confirmButton.performClick();
        TestEnv.idle(50);
        assertEquals("请选择报考项目", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tags).getNextStartedActivity());

        tapTag("会计从业");
        tapTag("初级会计");
        tapTag("中级会计");
        tapTag("注册会计师");
        // A fourth choice is refused with a toast, and the selection stays at three.
        assertEquals("最多选择3项", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tags.selectedTags.size());
        tapTag("初级会计");
        tapTag("注册会计师");
        tags.confirmButton.performClick();
        // Tapping a chosen tag removes it, which makes room for 注册会计师; 会计从业, 中级会计 and 注册会计师 give
        // 3,7,9.
        assertEquals("3,7,9", shadowOf(tags).getNextStartedActivity().getBundleExtra("bundle").getString("selectItemNo"));
    }
}
