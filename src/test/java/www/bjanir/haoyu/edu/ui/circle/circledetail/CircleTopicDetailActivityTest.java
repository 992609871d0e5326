/*
 * Opens posts from MainActivity's circle feed through CircleFragmentTest helpers and checks the
 * detail screens against a BackendStub. Row 0 opens a CircleTopicDetailActivity and row 1 a
 * CircleVideoDetailActivity. setUp starts the stub and calls CircleFragmentTest.login, so comment
 * and like requests are made as a logged-in account. Requests are checked with
 * backend.lastRequest, which yields null when no request for that path was recorded. The last test
 * swaps the stub for one serving changed data from a temporary folder.
 */
package www.bjanir.haoyu.edu.ui.circle.circledetail;

import android.content.Intent;
import android.os.Bundle;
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
import www.bjanir.haoyu.edu.ui.PhotoActivity;
import www.bjanir.haoyu.edu.ui.component.CircleConmmentView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail (text or video) from the circle feed: comments, commenting, liking, photos. */
@RunWith(RobolectricTestRunner.class)
public class CircleTopicDetailActivityTest {

    /**
     * Each test gets a fresh folder, which is removed after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        CircleFragmentTest.login();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the feed's post at the given row. */
    private Object openPost(int row) throws Exception {
        // Each call builds a new MainActivity. The row index picks a post in the feed order given
        // by the stub data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = CircleFragmentTest.openCircle(main);
        circle.recyclerView.getChildAt(row).performClick();
        // The return type is Object so callers can cast to either the text or the video detail
        // class, depending on the post.
        Object detail = TestEnv.startNext(main);
        // 800 ms gives the detail request and its comment list time to come back.
        TestEnv.idle(800);
        return detail;
    }

    /** The "发表评论" bar that opens the comment input. */
    private static View commentBar(CircleConmmentView view) {
        // The bar is reached by position: the first child of the comment view's second child. A
        // change in that layout order breaks this lookup.
        return ((ViewGroup) view.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void detailShowsCommentsAndANewCommentPostsSaveComment() throws Exception {
        CircleTopicDetailActivity detail = (CircleTopicDetailActivity) openPost(0);
        View root = detail.getWindow().getDecorView();
        assertNotNull(TestEnv.findText(root, "第三题选C"));
        assertNotNull(TestEnv.findText(root, "同感"));
        assertEquals("301", backend.lastRequest("open/topicTalkInfo.action").form.get("talkNo"));

        commentBar(detail.commentView).performClick();
        assertTrue(detail.inputDialog.isShown());
        // The text is padded with spaces, and the posted content must arrive trimmed.
        detail.inputDialog.input.setText(" 好题 ");
        // Clearing the recorded requests means the later topicTalkInfo lookup proves a reload
        // after commenting, not the first load.
        backend.clear();
        detail.inputDialog.send.performClick();
        TestEnv.idle(800);
        BackendStub.Request comment = backend.lastRequest("user/saveComment.action");
        // goodsNo and commentType travel in the query string and content in the form body. goodsNo
        // carries the post's number 301.
        assertEquals("301", comment.query.get("goodsNo"));
        assertEquals("4", comment.query.get("commentType"));
        assertEquals("好题", comment.form.get("content"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertNotNull("the detail reloads", backend.lastRequest("open/topicTalkInfo.action"));

        // Tapping the second picture opens PhotoActivity at index 1 with both of the post's image
        // URLs.
        detail.picRecyclerView.getChildAt(1).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        Bundle bundle = photo.getBundleExtra("bundle");
        assertEquals(1, bundle.getInt("index"));
        assertEquals(2, bundle.getStringArrayList("urlList").size());
    }

    @Test
    public void blankCommentIsRefusedAndPostsNothing() throws Exception {
        CircleTopicDetailActivity detail = (CircleTopicDetailActivity) openPost(0);
        commentBar(detail.commentView).performClick();
        // Spaces alone count as blank: a toast is shown and no saveComment request is recorded.
        detail.inputDialog.input.setText("   ");
        detail.inputDialog.send.performClick();
        TestEnv.idle(300);
        assertEquals("评论内容不能为空哦", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("user/saveComment.action"));
    }

    @Test
    public void videoPostPlaysItsVideoShowsItsCommentAndTakesALike() throws Exception {
        CircleVideoDetailActivity detail = (CircleVideoDetailActivity) openPost(1);
        assertEquals("302", backend.lastRequest("open/topicTalkInfo.action").form.get("talkNo"));
        assertNotNull(TestEnv.findText(detail.getWindow().getDecorView(), "讲得清楚"));
        assertTrue(detail.videoView.isPlaying());

        ((View) detail.commentView.ivStar.getParent()).performClick();
        TestEnv.idle(300);
        assertEquals("302", backend.lastRequest("user/link.action").form.get("keyNo"));
        assertEquals("6", detail.commentView.tvstar.getText().toString());
    }

    @Test
    public void videoPostAndCommentShorterThanTheTopicTitleShowAsTheyAre() throws Exception {
        // The default stub is stopped first, and the field is reassigned so that tearDown stops
        // the new one started by serveChanged.
        backend.stop();
        // The answer file name pairs the path with the talkNo form value. The post content and the
        // comment are both shorter than topicTitle, and the assertions pass only if both are shown
        // whole.
        backend = CircleFragmentTest.serveChanged(temp.newFolder("data").toPath(), "open_topicTalkInfo.action@talkNo=302.json",
                "{'statusCode':2000,'msg':'','data':{'talkNo':302,'sourceType':2,'userNo':1,'userName':'好誉教育',"
                        + "'content':'#好','topicNo':12,'title':'#公务员讨论#','topicTitle':'#公务员讨论#','rows':1,"
                        + "'talkImgList':[{'videoUrl':'http://files.example/upload/talk/302.mp4'}],"
                        + "'commentList':[{'commentNo':3,'userNo':8,'userName':'小王','content':'#','topicTitle':'#公务员讨论#'}]}}");
        CircleVideoDetailActivity detail = (CircleVideoDetailActivity) openPost(1);
        View root = detail.getWindow().getDecorView();
        assertNotNull(TestEnv.findText(root, "#好"));
        // The search is limited to the comment list, so the post's own "#好" text elsewhere on
        // screen cannot be the match.
        assertNotNull(TestEnv.findText(detail.recyclerView, "#"));
    }
}
