/*
 * Drives the feedback screen opened from the My tab, which setUp reaches for every test. An empty
 * submission only shows a prompt toast: nothing is posted and the screen stays open. A full
 * submission chooses a type from the picker dialog and attaches an image through a simulated
 * PhotoSelectActivity result. It enters text, then waits while the image is uploaded and the
 * advice is posted with the uploaded address. The screen then closes.
 */
package www.bjanir.haoyu.edu.ui.my.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.ui.mine.MyFragment;
import app.ui.mine.MyTab;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;
import www.bjanir.haoyu.edu.ui.item.PublishTopicPicsItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with a type, text and a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private BackendStub backend;
    private FeedBackActivity feedback;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyTab.logIn("token-13800138000");
        MainActivity main = MyTab.startMain();
        MyFragment my = MyTab.open(main);
        feedback = (FeedBackActivity) MyTab.tap(main, my, R.id.layout_my_feedback);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void feedbackWithoutTextIsRefused() throws Exception {
        // The action bar's right title is the submit button.
        feedback.actionBarView.getTvRightTitle().performClick();
        TestEnv.idle(300);
        assertEquals("请描述您要反馈的问题", ShadowToast.getTextOfLatestToast());
        // A null last request proves the refusal happened before any network call.
        assertNull(backend.lastRequest("user/savehelpAdvice.action"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void textAndAScreenshotAreUploadedThenSubmitted() throws Exception {
        feedback.typeView.performClick();
        // Confirming the picker without changing its selection yields the type checked on the next
        // line.
        TestEnv.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();
        assertEquals("课程问题", feedback.typeView.getText().toString());

        ((PublishTopicPicsItem) feedback.imageRecyclerView.getChildAt(0)).textFlag.performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        // A real 60×40 PNG is written to the cache directory, so the upload has an existing file
        // to send.
        File shot = new File(feedback.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(shot.getPath());
        // Delivers the picker's result as if the user had chosen this one file; the paths travel
        // as a string list under "photo_path".
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photo_path", picked));
        // The screenshot tile plus the add tile that stays at the end.
        assertEquals("the screenshot and the add tile", 2, feedback.imageAdapter.getItemCount());

        feedback.contentEdit.setText("视频播放卡顿");
        feedback.actionBarView.getTvRightTitle().performClick();
        // Allows time for the upload and the submission that follows it.
        TestEnv.idle(1000);
        BackendStub.Request upload = backend.lastRequest("upload/user/video/");
        assertEquals(MyTab.TEL, upload.form.get("accountTel"));
        BackendStub.Request submit = backend.lastRequest("user/savehelpAdvice.action");
        // The chosen type goes out as helpNo 1 in the query string, along with the phone number,
        // while the text goes in the form.
        assertEquals("1", submit.query.get("helpNo"));
        assertEquals(MyTab.TEL, submit.query.get("accountTel"));
        assertEquals("视频播放卡顿", submit.form.get("content"));
        // The submission carries the address the backend returned for the upload, not the local
        // file path.
        assertEquals("http://files.example/upload/talk/new1.jpg", submit.form.get("images"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submission the activity finishes.
        assertTrue(feedback.isFinishing());
    }
}
