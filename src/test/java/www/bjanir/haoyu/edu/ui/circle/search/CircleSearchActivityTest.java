/*
 * Checks circle search, opened from the feed's title bar. Hot words and history load first, and a
 * tapped hot word or an entered word is searched with viewType 3. Clearing the box brings the hot
 * words back. Each test gets its own BackendStub, and one test swaps it for a server whose search
 * answer is replaced.
 */
package www.bjanir.haoyu.edu.ui.circle.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.circle.CircleFragment;
import app.circle.CircleFragmentTest;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching the circle from the feed's search icon. */
@RunWith(RobolectricTestRunner.class)
public class CircleSearchActivityTest {

    /**
     * Holds the copied data folder for the replaced answer; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private CircleSearchActivity openSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = CircleFragmentTest.openCircle(main);
        // Assumes the title bar is child 0 of the fragment's content view and that the search icon
        // is its child 1.
        ViewGroup titleBar = (ViewGroup) ((ViewGroup) circle.contentView).getChildAt(0);
        titleBar.getChildAt(1).performClick();
        CircleSearchActivity search = (CircleSearchActivity) TestEnv.startNext(main);
        TestEnv.idle(800);
        return search;
    }

    @Test
    public void searchShowsHotWordsAndTheResultsOfATappedWord() throws Exception {
        CircleSearchActivity search = openSearch();
        // Opening search already asks for hot words with viewType 3.
        assertEquals("3", backend.lastRequest("open/searchInfo.action").form.get("viewType"));
        assertEquals(4, search.hotWordsLayout.getChildCount());
        // The history text is matched with its two leading spaces, exactly as drawn.
        assertNotNull(TestEnv.findText(search.searchHistoryLayout, "  公务员"));

        ((View) TestEnv.findText(search.hotWordsLayout, "申论").getParent()).performClick();
        TestEnv.idle(800);
        BackendStub.Request request = backend.lastRequest("open/searchResults.action");
        assertEquals("3", request.form.get("viewType"));
        assertEquals("申论", request.form.get("words"));
        assertEquals("申论", search.searchEdit.getText().toString());
        // Once results show, the block holding hot words and history is hidden.
        assertFalse(search.historyLayout.isShown());
        assertEquals(1, search.recyclerView.getChildCount());
        assertNotNull(TestEnv.findText(search.recyclerView, "小李"));

        // A result row opens CircleTopicDetailActivity for that talk.
        search.recyclerView.getChildAt(0).performClick();
        assertEquals(CircleTopicDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enterSearchesTheTypedWordAndAnEmptyBoxBringsHotWordsBack() throws Exception {
        CircleSearchActivity search = openSearch();
        // Enter with an empty box must only toast; no search request is made and the hot words
        // stay.
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestEnv.idle(100);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("open/searchResults.action"));
        assertTrue("hot words and history stay", search.historyLayout.isShown());

        search.searchEdit.setText("会计");
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestEnv.idle(800);
        assertEquals("会计", backend.lastRequest("open/searchResults.action").form.get("words"));
        assertTrue(search.recyclerView.isShown());

        // No idle is needed, because clearing the text switches back to the history block at once.
        search.searchEdit.setText("");
        assertFalse(search.recyclerView.isShown());
        assertTrue(search.historyLayout.isShown());
    }

    @Test
    public void resultOfASourceTypeWithoutARowViewIsLeftOutAndTheOthersShow() throws Exception {
        // The default backend is stopped first and the field is reassigned, so tearDown stops the
        // replacement.
        backend.stop();
        // The search answer file is replaced with two rows, one of sourceType 1 and one of
        // sourceType 3, written with single-quoted JSON.
        backend = CircleFragmentTest.serveChanged(temp.newFolder("data").toPath(), "open_searchResults.action@viewType=3.json",
                "{'statusCode':2000,'msg':'','data':{'rows':2,'searchResultList':["
                        + "{'talkNo':301,'sourceType':1,'userNo':7,'userName':'小李','content':'今天的真题好难','talkImgList':[]},"
                        + "{'talkNo':304,'sourceType':3,'userNo':1,'userName':'好誉教育','content':'申论课程'}]}}");
        CircleSearchActivity search = openSearch();
        search.searchEdit.setText("申论");
        search.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestEnv.idle(800);
        // Only the sourceType 1 row is drawn; the sourceType 3 row is left out without hiding the
        // other row.
        assertNotNull(TestEnv.findText(search.recyclerView, "小李"));
        assertNull(TestEnv.findText(search.recyclerView, "好誉教育"));
    }
}
