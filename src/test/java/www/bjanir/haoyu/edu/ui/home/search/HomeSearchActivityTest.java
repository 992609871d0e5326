/*
 * Drives HomeSearchActivity from the home fragment's search icon against the sample backend. It
 * checks which words and viewType reach open/searchInfo and open/searchResults, and which screen a
 * result opens. openSearch selects the materials tab first when asked, which makes the search use
 * viewType 2. The local tap waits out the app's click throttle before each click, so taps in a row
 * are not dropped. The account is cleared before and after each test, and every test that searches
 * logs in first.
 */
package www.bjanir.haoyu.edu.ui.home.search;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页's search icon → HomeSearchActivity (hot words, history, results) for courses and materials. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // Starts each test logged out, so only the tests that call logIn get past the login gate.
        AccountController.getInstance().clear();
    }

    @After
    public void tearDown() {
        AccountController.getInstance().clear();
        backend.stop();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void tap(View root, String text) throws InterruptedException {
        View view = TestEnv.findText(root, text);
        assertNotNull(text, view);
        // Climbs from the found text to the first ancestor with a click listener, as result and
        // hot-word rows put the listener on a container.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        TestEnv.idle(700); // past the app's fast-click guard
        view.performClick();
    }

    /** MainActivity → 首页 (optionally its material tab) → the search icon. */
    private static HomeSearchActivity openSearch(boolean materials) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(1000);
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        // The tab chosen on 首页 decides the search's viewType: 1 for courses and 2 for materials.
        if (materials) {
            home.secondTabView.performClick();
        }
        home.searchButton.performClick();
        HomeSearchActivity search = (HomeSearchActivity) TestEnv.startNext(main);
        TestEnv.idle(1000);
        return search;
    }

    @Test
    public void aCourseSearchShowsHotWordsThenResultsThatOpenTheCourse() throws Exception {
        TestEnv.logIn("13800138000", "token-1");
        HomeSearchActivity search = openSearch(false);
        // Opening the page requests its hot words with the course viewType.
        assertEquals("1", backend.lastRequest("open/searchInfo.action").form.get("viewType"));
        for (String text : new String[]{"热门搜索", "会计", "经济法", "建造师", "税法", "搜索历史"}) {
            assertNotNull(text, TestEnv.findText(root(search), text));
        }
        // The history entry is matched with its two leading spaces, because the row's text holds
        // them.
        assertNotNull(TestEnv.findText(root(search), "  财务管理"));

        // Tapping a hot word fills the box and searches page 1 for that word, after which the hint
        // panel is hidden.
        tap(root(search), "经济法");
        TestEnv.idle(1000);
        BackendStub.Request sent = backend.lastRequest("open/searchResults.action");
        assertEquals("经济法", sent.form.get("words"));
        assertEquals("1", sent.form.get("viewType"));
        assertEquals("1", sent.form.get("currentPage"));
        assertEquals("经济法", search.searchEditText.getText().toString());
        assertFalse(search.hintView.isShown());
        // A course result opens CourseDetailActivity with its courseNo, here 106, in the bundle.
        tap(root(search), "财务管理冲刺");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(106, next.getBundleExtra("bundle").getInt("courseNo"));

        // clearing the box brings the hot words back
        search.clearButton.performClick();
        assertTrue(search.hintView.isShown());
        assertFalse(search.recyclerView.isShown());
    }

    @Test
    public void aMaterialSearchListsGoodsThatOpenTheirDetail() throws Exception {
        TestEnv.logIn("13800138000", "token-1");
        HomeSearchActivity search = openSearch(true);
        assertEquals(2, search.viewType);
        assertNotNull(TestEnv.findText(root(search), "真题"));
        // Pressing Enter in the edit box searches just as tapping a word does.
        search.searchEditText.setText("真题");
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestEnv.idle(1000);
        assertEquals("2", backend.lastRequest("open/searchResults.action").form.get("viewType"));
        // A material result opens MaterialDetailActivity with goodsNo 201 in the bundle.
        tap(root(search), "会计真题汇编");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getBundleExtra("bundle").getInt("goodsNo"));
    }

    @Test
    public void anEmptyWordAsksForOneAndSendsNothing() throws Exception {
        TestEnv.logIn("13800138000", "token-1");
        HomeSearchActivity search = openSearch(false);
        // An empty box is refused on the device with a toast, and no searchResults request is
        // sent.
        search.searchEditText.setText("");
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestEnv.idle(300);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("open/searchResults.action"));
    }

    @Test
    public void searchingNeedsALogin() throws Exception {
        // Not logged in: the search icon starts LoginActivity, and the second
        // getNextStartedActivity returning null shows that nothing else, such as the search page,
        // was started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(500);
        ((HomeFragment) main.fragments.get(0)).searchButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
