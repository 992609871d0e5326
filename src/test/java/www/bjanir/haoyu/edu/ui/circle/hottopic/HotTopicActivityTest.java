/*
 * Drives MainActivity through the circle feed into the hot topic list and then into one topic. It
 * checks both the rows drawn and the form fields each backend request carried. A fresh BackendStub
 * is started before each test and stopped after it, so recorded requests never carry over between
 * tests.
 */
package www.bjanir.haoyu.edu.ui.circle.hottopic;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.circle.CircleFragment;
import app.circle.CircleFragmentTest;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The hot topic list from the circle feed's header, and one topic's posts. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void topicListOpensATopicThatListsItsPosts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = CircleFragmentTest.openCircle(main);
        // The "更多" text is found first, but the click goes to its parent, which holds the header's
        // click handler.
        View header = TestEnv.findText(circle.contentView, "更多");
        ((View) header.getParent()).performClick();
        HotTopicActivity topics = (HotTopicActivity) TestEnv.startNext(main);
        TestEnv.idle(800);
        // Two rows are expected because the backend answers the topic list with two topics, and
        // the first page is asked for with currentPage 1.
        assertEquals(2, topics.recyclerView.getChildCount());
        assertNotNull(TestEnv.findText(topics.recyclerView, "公务员备考讨论"));
        assertEquals("1", backend.lastRequest("open/topicList.action").form.get("currentPage"));

        topics.recyclerView.getChildAt(0).performClick();
        HotTopicDetailActivity topic = (HotTopicDetailActivity) TestEnv.startNext(topics);
        TestEnv.idle(800);
        // Tapping row 0 must send that topic's number, 11, and the detail then shows its title and
        // discussion count.
        assertEquals("11", backend.lastRequest("open/topicInfo.action").form.get("topicNo"));
        assertEquals("#会计考试#", topic.titleText.getText().toString());
        assertEquals("12讨论", topic.topicNumText.getText().toString());
        assertEquals(2, topic.recyclerView.getChildCount());
        assertNotNull(TestEnv.findText(topic.recyclerView, "#会计考试#报名截止到月底"));
    }
}
