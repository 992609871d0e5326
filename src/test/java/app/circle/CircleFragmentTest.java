/*
 * Robolectric tests of the circle fragment that run MainActivity against a stub backend started
 * before each test and stopped after it. Most tests use the stub's default data; serveChanged and
 * the 401 test restart the stub over a copied data folder with one answer file replaced, and point
 * CcApiClient at the new base URL. Assertions read fragment fields and the stub's last recorded
 * request, which checks both what the screen shows and what the app sent.
 */
package app.circle;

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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.item.BaseCircleListView;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab (圈子) of MainActivity: hot topics, the post feed and liking a post. */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {

    /**
     * Gives each test its own folder, removed after it, for changed stub data.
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
        // Tests that restart the stub reassign this field, so the instance stopped here is always
        // the newest one.
        backend.stop();
    }

    /** Logs a user in the way the login screen leaves it. */
    public static void login() {
        TestEnv.logIn("13800000000", "token-1");
    }

    /** Starts MainActivity and taps its third tab (圈子), whose fragment loads when it shows. */
    public static CircleFragment openCircle(MainActivity main) throws InterruptedException {
        // The pauses give the activity time to finish setting up and the fragment's requests time
        // to return; index 2 is the third tab and matches fragments.get(2).
        TestEnv.idle(300);
        main.tabView.itemViews[2].performClick();
        TestEnv.idle(800);
        return (CircleFragment) main.fragments.get(2);
    }

    /**
     * Starts the backend stand-in over a copy of stubs/data (in the given empty folder) whose named
     * file holds the given answer, written with ' for ", and points the app at it.
     */
    public static BackendStub serveChanged(Path data, String file, String answer) throws IOException {
        // Files.list must be closed, hence try-with-resources. Every file is copied so the stub
        // keeps all its usual answers besides the changed one, and Files.copy without options
        // throws if a name already exists, so the folder must start empty.
        try (Stream<Path> files = Files.list(Paths.get("stubs/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, data.resolve(f.getFileName()));
            }
        }
        // Swapping ' for " lets callers write JSON inline without escapes; an answer therefore
        // cannot hold a literal apostrophe.
        Files.write(data.resolve(file), answer.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        BackendStub backend = new BackendStub(data).start();
        // baseUrl is static, so the app keeps using this stub until it is pointed elsewhere.
        CcApiClient.baseUrl = backend.getBaseUrl();
        return backend;
    }

    /** The like button (first cell) of a post row's menu. */
    public static View likeButton(BaseCircleListView<?> row) {
        return ((ViewGroup) row.findMenuView).getChildAt(0);
    }

    @Test
    public void feedShowsHotTopicsAndPostsFromTheBackend() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircle(main);

        assertEquals(2, circle.hotTopicLayout.getChildCount());
        assertNotNull(TestEnv.findText(circle.hotTopicLayout, "#会计考试#"));
        assertNotNull(TestEnv.findText(circle.hotTopicLayout, "12个话题"));
        assertEquals(2, circle.recyclerView.getChildCount());
        assertNotNull(TestEnv.findText(circle.recyclerView, "小李"));
        assertNotNull(TestEnv.findText(circle.recyclerView, "#会计考试#今天的真题好难"));
        assertNotNull(TestEnv.findText(circle.recyclerView, "官方"));
        // The first load asks for page 1 of the feed.
        assertEquals("1", backend.lastRequest("open/topicTalkList.action").form.get("currentPage"));
    }

    @Test
    public void postOfASourceTypeWithoutARowViewIsLeftOutAndTheOthersShow() throws Exception {
        // The default stub is stopped first so the field can hold the replacement, which tearDown
        // then stops.
        backend.stop();
        // The feed holds one sourceType 4 post and one sourceType 1 post; only the sourceType 1
        // author is expected on screen.
        backend = serveChanged(temp.newFolder("data").toPath(), "open_topicTalkList.action.json",
                "{'statusCode':2000,'msg':'','data':{'rows':2,'talkList':["
                        + "{'talkNo':303,'sourceType':4,'userNo':1,'userName':'好誉教育','content':'直播预告'},"
                        + "{'talkNo':301,'sourceType':1,'userNo':7,'userName':'小李','content':'今天的真题好难','talkImgList':[]}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircle(main);
        assertNotNull(TestEnv.findText(circle.recyclerView, "小李"));
        assertNull(TestEnv.findText(circle.recyclerView, "好誉教育"));
    }

    @Test
    public void likeWhenLoggedInPostsLikeAndCountsUpAndBackDown() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircle(main);
        // Row 0 is the post with talkNo 301, which starts at 12 likes.
        BaseCircleListView<?> row = (BaseCircleListView<?>) circle.recyclerView.getChildAt(0);

        // The first click likes (type 1) and moves the count from 12 to 13; the second click
        // unlikes (type 0) and moves it back to 12.
        likeButton(row).performClick();
        TestEnv.idle(300);
        BackendStub.Request like = backend.lastRequest("user/link.action");
        assertEquals("301", like.form.get("keyNo"));
        assertEquals("1", like.form.get("type"));
        assertEquals("13800000000", like.form.get("accountTel"));
        assertEquals("13", row.findMenuView.tvstar.getText().toString());

        likeButton(row).performClick();
        TestEnv.idle(300);
        assertEquals("0", backend.lastRequest("user/link.action").form.get("type"));
        assertEquals("12", row.findMenuView.tvstar.getText().toString());
    }

    @Test
    public void likeWhenLoggedOutOpensLoginAndPostsNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircle(main);

        likeButton((BaseCircleListView<?>) circle.recyclerView.getChildAt(0)).performClick();
        TestEnv.idle(300);
        // Without a login the click starts LoginActivity, sends no like request and leaves the
        // count at 12.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.lastRequest("user/link.action"));
        assertEquals("12", ((BaseCircleListView<?>) circle.recyclerView.getChildAt(0)).findMenuView.tvstar.getText().toString());
    }

    @Test
    public void status401ShowsTheEmptyPageUntilTheTabShowsAgain() throws Exception {
        backend.stop();
        Path data = temp.newFolder("data").toPath();
        try (Stream<Path> files = Files.list(Paths.get("stubs/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        Path feed = data.resolve("open_topicTalkList.action.json");
        Path good = temp.newFile().toPath();
        // The original feed is kept aside before being overwritten with a 401 answer, so it can be
        // restored partway through the test.
        Files.copy(feed, good, StandardCopyOption.REPLACE_EXISTING);
        Files.write(feed, "{\"statusCode\":401,\"msg\":\"no posts\"}".getBytes(StandardCharsets.UTF_8));
        backend = new BackendStub(data).start();
        CcApiClient.baseUrl = backend.getBaseUrl();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = openCircle(main);
        assertFalse(circle.recyclerView.isShown());
        assertTrue(circle.defaultView.noDataErrorView.isShown());

        // With the good feed back in place, leaving the tab and showing it again reloads the feed,
        // which now succeeds; the assertions keep using the fragment reference from the first
        // open.
        Files.copy(good, feed, StandardCopyOption.REPLACE_EXISTING);
        main.tabView.itemViews[0].performClick();
        openCircle(main);
        assertTrue(circle.recyclerView.isShown());
        assertEquals(2, circle.recyclerView.getChildCount());
    }
}
