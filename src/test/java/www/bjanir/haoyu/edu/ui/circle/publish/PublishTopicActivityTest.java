/*
 * Exercises publishing a circle post. The feed's floating button first demands a login and then
 * opens PublishTopicActivity, where a tag, text and a picked photo are gathered. Sending uploads
 * the image before saveTopicTalk carries the returned image URL; the activity then finishes, and
 * MainActivity reloads the feed from page 1 when it resumes. Storage permissions are granted up
 * front because the picked photo file is written and read.
 */
package www.bjanir.haoyu.edu.ui.circle.publish;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.circle.CircleFragment;
import app.circle.CircleFragmentTest;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;
import www.bjanir.haoyu.edu.ui.item.PublishTopicPicsItem;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a circle post from the feed's publish button. */
@RunWith(RobolectricTestRunner.class)
public class PublishTopicActivityTest {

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

    /** The floating publish button, the last view over the feed. */
    private static View publishButton(CircleFragment circle) {
        // Relies on the button being added to container after the feed, so it is the child with
        // the highest index; reordering the container's children would make this return another
        // view.
        return circle.container.getChildAt(circle.container.getChildCount() - 1);
    }

    @Test
    public void publishNeedsALoginAndRefusesEmptyContent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CircleFragment circle = CircleFragmentTest.openCircle(main);
        publishButton(circle).performClick();
        // Without a login, the tap only starts LoginActivity and never reaches the publish screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        CircleFragmentTest.login();
        publishButton(circle).performClick();
        PublishTopicActivity publish = (PublishTopicActivity) TestEnv.startNext(main);
        TestEnv.idle(500);
        // tvRightTitle is the action bar's publish action; with an empty box it must toast, send
        // no saveTopicTalk request and keep the screen open.
        publish.actionBarView.tvRightTitle.performClick();
        TestEnv.idle(300);
        assertEquals("请输入您要发布的内容", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("user/saveTopicTalk.action"));
        assertFalse(publish.isFinishing());
    }

    @Test
    public void postWithTopicTextAndImageUploadsTheImageThenPublishesAndTheFeedReloads() throws Exception {
        CircleFragmentTest.login();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        CircleFragment circle = CircleFragmentTest.openCircle(main);
        publishButton(circle).performClick();
        // Pausing MainActivity here lets the later resume() play out the return from the publish
        // screen, which is what triggers the feed reload checked at the end.
        mainController.pause();
        PublishTopicActivity publish = (PublishTopicActivity) TestEnv.startNext(main);
        TestEnv.idle(500);

        // A tag tap puts the tag text at the start of the box, so appended text follows it.
        TestEnv.findText(publish.tagContainer, "#会计考试#").performClick();
        publish.contentEdit.append("备考心得");
        assertEquals("#会计考试#备考心得", publish.contentEdit.getText().toString());

        ((PublishTopicPicsItem) publish.topicRecycler.getChildAt(0)).textFlag.performClick();
        // The first tile of topicRecycler is the add tile; its textFlag opens PhotoSelectActivity
        // for a result.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        // A real 40×30 PNG is written to the cache directory because the chosen path is later read
        // and uploaded.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exam.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getAbsolutePath());
        // The reply is a copy of the request intent with the chosen path in the "photo_path"
        // string list extra.
        shadowOf(publish).receiveResult(pick, 100, new Intent(pick).putExtra("photo_path", paths));
        TestEnv.idle(300);
        assertEquals("the photo and the add tile", 2, publish.topicRecycler.getChildCount());

        // Clearing the log right before sending makes the ordering check below cover only this
        // publish.
        backend.clear();
        publish.actionBarView.tvRightTitle.performClick();
        TestEnv.idle(1500);
        BackendStub.Request upload = backend.lastRequest("upload/user/video/");
        assertNotNull(upload.form.get("file"));
        BackendStub.Request post = backend.lastRequest("user/saveTopicTalk.action");
        // The upload must come first, since the post's images field carries the URL returned by
        // the upload.
        assertTrue(backend.requests().indexOf(upload) < backend.requests().indexOf(post));
        // topicNo rides in the query string and comes from the tapped tag; content and images ride
        // in the form.
        assertEquals("11", post.query.get("topicNo"));
        assertEquals("#会计考试#备考心得", post.form.get("content"));
        assertEquals("http://files.example/upload/talk/new1.jpg", post.form.get("images"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());

        backend.clear();
        // Resuming MainActivity after a successful publish must fetch the feed again from its
        // first page.
        mainController.resume();
        TestEnv.idle(500);
        assertEquals("1", backend.lastRequest("open/topicTalkList.action").form.get("currentPage"));
    }

    @Test
    public void tagTapsAfterTheTextWasShortenedBelowTheTagSwitchAndClearTheTag() throws Exception {
        CircleFragmentTest.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        publishButton(CircleFragmentTest.openCircle(main)).performClick();
        PublishTopicActivity publish = (PublishTopicActivity) TestEnv.startNext(main);
        TestEnv.idle(500);

        TestEnv.findText(publish.tagContainer, "#会计考试#").performClick();
        // setText replaces the whole box, cutting the inserted tag down to "#会".
        publish.contentEdit.setText("#会");
        TestEnv.findText(publish.tagContainer, "#公务员讨论#").performClick();
        // Once shortened, the text no longer counts as the old tag, so the new tag is put in front
        // of it and nothing is removed.
        assertEquals("#公务员讨论##会", publish.contentEdit.getText().toString());

        publish.contentEdit.setText("#公");
        TestEnv.findText(publish.tagContainer, "#公务员讨论#").performClick();
        // With "#公务员讨论#" selected and the box cut to "#公", tapping that same tag again empties the
        // box instead of inserting the tag.
        assertEquals("", publish.contentEdit.getText().toString());
    }
}
