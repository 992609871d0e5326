/*
 * Walks CourseDetailActivity from MainActivity through the detail, catalogue and comment tabs, and
 * lesson taps that prompt, play or refuse. It also covers auto-advance through lessons, handout
 * download and opening, buying, and commenting. Each test starts a BackendStub and logs a user in,
 * then reaches a course either from the home list (unbought 101 and 103) or from the study tab's
 * second page (bought 104). The helpers are static so other tests can reuse them: await polls the
 * main looper, and clickLesson expands a group before tapping its lesson.
 */
package www.bjanir.haoyu.edu.ui.home.course.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ExpandableListView;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.welviren.TabsFragment;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;
import www.bjanir.haoyu.edu.ui.home.comments.HomeCommentsActivity;
import www.bjanir.haoyu.edu.ui.home.course.detail.pdf.CoursePdfDownloadActivity;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.item.PublishTopicPicsItem;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's detail, lessons, handouts, buying and comments, reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // The phone number set here is what saveStudyRecord must send as accountTel in the lesson
        // tests.
        UserInfoBean user = new UserInfoBean();
        user.setAccountTel("13800138000");
        user.setInviterCode("HY1380");
        TestEnv.logIn(user, "token-1");
    }

    @After
    public void tearDown() {
        // Clears the JVM-wide proxy first, so no later test has its HTTP routed to a server that
        // is about to stop.
        routeFilesHost(null);
        backend.stop();
    }

    @Test
    public void detailCatalogueAndCommentsShowTheStandInsData() throws Exception {
        CourseDetailActivity detail = openHomeCourse("会计基础精讲");
        View root = detail.getWindow().getDecorView();
        // Waits for the recommended course to be drawn before the header texts are checked.
        await("you may like", () -> TestEnv.findText(root, "建造师实务") != null);
        assertEquals("101", backend.lastRequest("open/courseInfo.action").form.get("courseNo"));
        // Each expected text is also the assertion message, so a failure names the text that is
        // missing.
        for (String text : new String[]{"录播", "会计-王老师", "有效期至:365天", "24节课", "128人已报名", "建造师实务"}) {
            assertNotNull(text, TestEnv.findText(root, text));
        }
        // The intro is loaded into the WebView as data rather than a URL, so the shadow's last
        // loaded data is what gets compared.
        assertEquals("从会计要素讲起，配套练习。", shadowOf(detail.introFragment.webView).getLastLoadDataWithBaseURL().data);
        // The handout row is hidden for this unbought course; for course 104 it shows.
        assertFalse(detail.attachLayout.isShown());

        // Tapping the teacher row opens a dialog naming the teacher, and the dialog is dismissed
        // so that later taps reach the activity.
        detail.teacherLayout.performClick();
        TestEnv.idle(300);
        assertEquals("王老师", detail.teacherDialog.nameView.getText().toString());
        detail.teacherDialog.dismiss();

        openCatalogue(detail);
        BackendStub.Request catalogue = backend.lastRequest("open/courseCatalogList.action");
        assertEquals("101", catalogue.form.get("courseNo"));
        assertEquals("1", catalogue.form.get("courseType"));
        assertNotNull(TestEnv.findText(root, " 第一章 总论"));

        detail.findViewById(R.id.layout_tab_third).performClick();
        await("comments", () -> TestEnv.findText(root, "讲得很清楚") != null);
        assertEquals("101", backend.lastRequest("open/commentList.action").form.get("goodsNo"));
        assertNotNull(TestEnv.findText(root, "小李"));
        // Not bought: commenting is refused.
        TestEnv.findText(root, "发布评论").performClick();
        TestEnv.idle(100);
        // Without a purchase, the comment button only toasts and starts no activity.
        assertEquals("购买后可评论", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // "You may like" opens that course's detail.
        detail.findViewById(R.id.layout_tab_first).performClick();
        TestEnv.idle(300);
        TestEnv.clickable(TestEnv.findText(root, "建造师实务")).performClick();
        Intent like = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), like.getComponent().getClassName());
        // The recommended course's number, 103, travels as courseNo in the "bundle" extra.
        assertEquals(103, like.getBundleExtra("bundle").getInt("courseNo"));
    }

    @Test
    public void unboughtLessonPromptsToBuyAndAFreeOnePlays() throws Exception {
        CourseDetailActivity detail = openHomeCourse("会计基础精讲");
        openCatalogue(detail);
        // Clearing after the catalogue loads means the request checks below see only what the
        // lesson taps send.
        backend.clear();

        // Lesson 1 of chapter 1 is not free, so the tap opens noBuyDialog and sends no study
        // record.
        clickLesson(detail, 0, 1);
        assertTrue(detail.noBuyDialog.isAdded());
        assertEquals("您未购买此课程", detail.noBuyDialog.descText.getText().toString());
        detail.noBuyDialog.okButton.performClick();
        TestEnv.idle(300);
        assertFalse(detail.noBuyDialog.isAdded());
        assertNull(backend.lastRequest("user/saveStudyRecord.action"));

        // Lesson 0 of chapter 1 plays without a purchase: the tap starts the player, titles the
        // controls and saves a study record.
        clickLesson(detail, 0, 0);
        assertEquals(IAliyunVodPlayer.PlayerState.Started, detail.videoView.aliyunVodPlayer.getPlayerState());
        assertEquals("1.1 会计概述", detail.videoView.controlView.titleText.getText().toString());
        await("study record", () -> backend.lastRequest("user/saveStudyRecord.action") != null);
        BackendStub.Request record = backend.lastRequest("user/saveStudyRecord.action");
        assertEquals("101", record.form.get("courseNo"));
        assertEquals("1001", record.form.get("courseContentNo"));
        assertEquals("13800138000", record.form.get("accountTel"));

        // Logged out, a lesson tap only leads to the login screen.
        AccountController.getInstance().setIsLogin(false);
        // Logged out, the tap must start LoginActivity without sending any request at all, so the
        // log is cleared first.
        backend.clear();
        clickLesson(detail, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void boughtLessonFromTheStudyTabStartsThePlayerAndSavesTheRecord() throws Exception {
        CourseDetailActivity detail = openStudiedCourse("财务管理实务");
        assertEquals("104", backend.lastRequest("open/courseInfo.action").form.get("courseNo"));
        // Course 104 is bought, so the buy bar is hidden from the start.
        assertFalse(detail.bottomBuyView.isShown());
        // Turning to landscape and back keeps the buy bar of a bought course hidden.
        for (String orientation : new String[]{"+land", "+port"}) {
            // Setting qualifiers changes the configuration, and onConfigurationChanged is called
            // by hand with it so the activity's rotation handling runs.
            RuntimeEnvironment.setQualifiers(orientation);
            detail.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        }
        assertFalse(detail.bottomBuyView.isShown());
        openCatalogue(detail);

        clickLesson(detail, 0, 0);
        // For a bought course noBuyDialog is never created, so it stays null.
        assertNull(detail.noBuyDialog);
        assertEquals(IAliyunVodPlayer.PlayerState.Started, detail.videoView.aliyunVodPlayer.getPlayerState());
        assertEquals("1.1 货币时间价值", detail.videoView.controlView.titleText.getText().toString());
        await("study record", () -> backend.lastRequest("user/saveStudyRecord.action") != null);
        BackendStub.Request record = backend.lastRequest("user/saveStudyRecord.action");
        assertEquals("104", record.form.get("courseNo"));
        assertEquals("1041", record.form.get("courseContentNo"));

        // A lesson not yet uploaded (status 1) only says so.
        backend.clear();
        // Chapter 2's second lesson is the one not yet uploaded, and the clear() above means a
        // missing record shows that this tap sent none.
        clickLesson(detail, 1, 1);
        assertEquals("该章节内容未更新", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastRequest("user/saveStudyRecord.action"));
        assertNull(detail.noBuyDialog);

        // A lesson that ends is followed by the next one, into the next chapter, each marked.
        ((AliyunVodPlayer) detail.videoView.aliyunVodPlayer).setMediaDurationForTest(1000);
        // With the duration set to 1000, playback is expected to end and move on, first to 1.2 and
        // then past chapter 1's end to 2.1, each lesson saving its own record.
        await("lesson 1.2", () -> "1.2 风险与收益".equals(detail.videoView.controlView.titleText.getText().toString()));
        await("record 1042", () -> recorded("1042"));
        await("lesson 2.1", () -> "2.1 筹资方式".equals(detail.videoView.controlView.titleText.getText().toString()));
        await("record 1051", () -> recorded("1051"));
        // Only the lesson now playing keeps isStudyIng at 1: chapter 2's first lesson has it,
        // while 1.2, played earlier, is back to 0.
        assertEquals(1, detail.contentsFragment.getCourseDetailContentsBeans().get(1).getLessonList().get(0).getIsStudyIng());
        assertEquals(0, detail.contentsFragment.getCourseDetailContentsBeans().get(0).getLessonList().get(1).getIsStudyIng());
    }

    @Test
    public void handoutDownloadsFromTheStandInAndOpensInAViewer() throws Exception {
        // Sends the file host's URLs to the backend so that the handout is served from its data
        // folder.
        routeFilesHost(backend);
        // Storage permissions are needed to write the downloaded file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseDetailActivity detail = openStudiedCourse("财务管理实务");
        assertTrue(detail.attachLayout.isShown());
        detail.attachLayout.performClick();
        CoursePdfDownloadActivity pdf = (CoursePdfDownloadActivity) TestEnv.startNext(detail);
        assertEquals("财务管理讲义", pdf.titleView.getText().toString());
        assertTrue(pdf.downloadButton.isShown());
        assertFalse(pdf.openButton.isShown());

        pdf.downloadButton.performClick();
        // The download is over once the open button appears.
        await("download", () -> pdf.openButton.isShown());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The download is a plain GET to the handout's path.
        assertEquals("GET", backend.lastRequest("upload/attach/104.pdf").method);
        // The saved file must match the served file byte for byte; the path is relative to the
        // working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/upload/attach/104.pdf")),
                Files.readAllBytes(new File(pdf.localPath).toPath()));
        assertFalse(pdf.downloadButton.isShown());
        assertTrue(pdf.openButton.isShown());

        ComponentName viewer = new ComponentName("pdf.viewer", "pdf.viewer.ViewActivity");
        IntentFilter pdfFilter = new IntentFilter(Intent.ACTION_VIEW);
        pdfFilter.addCategory(Intent.CATEGORY_DEFAULT);
        pdfFilter.addDataType("application/pdf");
        // Registers an activity with an application/pdf VIEW filter so that a viewer can be
        // resolved for the open button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, pdfFilter);
        pdf.openButton.performClick();
        // Opening goes through a chooser that wraps a VIEW intent typed application/pdf.
        Intent chooser = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", target.getType());
        // Deleting the file keeps later runs from finding the handout already downloaded.
        new File(pdf.localPath).delete();
    }

    @Test
    public void buyBarCreatesTheOrderAndOpensItsConfirmation() throws Exception {
        CourseDetailActivity detail = openHomeCourse("建造师实务");
        assertTrue(detail.bottomBuyView.isShown());
        assertTrue(detail.bottomBuyView.mLlLeftBuy.isShown());
        detail.bottomBuyView.mLlLeftBuy.performClick();
        // peek leaves the started intent queued, so getNextStartedActivity below still returns it;
        // the wait covers the order request's round trip.
        await("order page", () -> shadowOf(detail).peekNextStartedActivity() != null);

        BackendStub.Request order = backend.lastRequest("basic/produceOrder.action");
        assertEquals("1", order.query.get("orderType"));
        assertEquals("199.00", order.query.get("orderMoney"));
        assertEquals("1", order.query.get("buyType"));
        // costPoint holds JSON text, so only the goods number inside it is checked.
        assertTrue(order.form.get("costPoint").contains("\"goodsNo\":103"));
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The order number from produceOrder's answer and buyType 1 are passed on in the "bundle"
        // extra.
        assertEquals("5001", confirm.getBundleExtra("bundle").getString("orderNo"));
        assertEquals(1, confirm.getBundleExtra("bundle").getInt("buyType"));

        // Logged out, buying leads to the login screen and no order is made.
        AccountController.getInstance().setIsLogin(false);
        // The clear makes the null check below mean that no order was made after logout.
        backend.clear();
        detail.bottomBuyView.mLlLeftBuy.performClick();
        TestEnv.idle(300);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.lastRequest("basic/produceOrder.action"));
    }

    @Test
    public void commentNeedsTextAndPostsWithItsUploadedImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CourseDetailActivity detail = openStudiedCourse("财务管理实务");
        detail.findViewById(R.id.layout_tab_third).performClick();
        TestEnv.idle(300);
        TestEnv.findText(detail.getWindow().getDecorView(), "发布评论").performClick();
        HomeCommentsActivity comments = (HomeCommentsActivity) TestEnv.startNext(detail);
        // Cleared once the comment screen is up, so the checks below cover only its requests.
        backend.clear();

        // An empty comment is refused with a toast and no request.
        comments.actionBarView.getTvRightTitle().performClick();
        TestEnv.idle(100);
        assertEquals("请输入您要发布的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());

        ((PublishTopicPicsItem) comments.recyclerView.getChildAt(0)).textFlag.performClick();
        // As in publishing, the first tile opens PhotoSelectActivity for a result.
        Intent pick = shadowOf(comments).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply carries RESULT_OK and the chosen file's path in the "photo_path" list extra.
        shadowOf(comments).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(photo.getAbsolutePath()))));
        comments.editText.setText("讲义很实用");
        comments.actionBarView.getTvRightTitle().performClick();
        // The comment is done when the screen finishes; only then are the requests and the toast
        // checked.
        await("comment posted", () -> comments.isFinishing());
        TestEnv.idle(100);

        // The image is uploaded and its URL goes into saveComment's images field, while goodsNo
        // and commentType travel in the query.
        assertNotNull(backend.lastRequest("upload/user/video/"));
        BackendStub.Request saved = backend.lastRequest("user/saveComment.action");
        assertEquals("104", saved.query.get("goodsNo"));
        assertEquals("1", saved.query.get("commentType"));
        assertEquals("讲义很实用", saved.form.get("content"));
        assertEquals("http://files.example/upload/talk/new1.jpg", saved.form.get("images"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comments.isFinishing());
    }

    /** MainActivity → 首页 → the course row with the given title → its detail, loaded. */
    static CourseDetailActivity openHomeCourse(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home list to show the title before tapping it.
        await(title, () -> TestEnv.findText(main.getWindow().getDecorView(), title) != null);
        TestEnv.clickable(TestEnv.findText(main.getWindow().getDecorView(), title)).performClick();
        return openedDetail(main);
    }

    /** MainActivity → 学习 → 录播 → the course with the given title → its detail, loaded. */
    static CourseDetailActivity openStudiedCourse(String title) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(300);
        // Item 1 of the bottom tabs is the study tab, whose fragment is fragments.get(1).
        main.tabView.itemViews[1].performClick();
        TabsFragment study = (TabsFragment) main.fragments.get(1);
        // Page 1 is selected without smooth scrolling, so it is current at once.
        study.viewPager.setCurrentItem(1, false);
        await(title, () -> TestEnv.findText(main.getWindow().getDecorView(), title) != null);
        TestEnv.clickable(TestEnv.findText(main.getWindow().getDecorView(), title)).performClick();
        return openedDetail(main);
    }

    private static CourseDetailActivity openedDetail(MainActivity main) throws Exception {
        CourseDetailActivity detail = (CourseDetailActivity) TestEnv.startNext(main);
        // courseDetail becomes non-null once the course info has arrived, and the idle after it
        // lets the views fill.
        await("course detail", () -> detail.courseDetail != null);
        TestEnv.idle(300);
        return detail;
    }

    private boolean recorded(String courseContentNo) {
        BackendStub.Request record = backend.lastRequest("user/saveStudyRecord.action");
        // Looks only at the most recent saveStudyRecord request, so this holds only while that
        // lesson is the last one recorded.
        return record != null && courseContentNo.equals(record.form.get("courseContentNo"));
    }

    /** Shows the 目录 tab and waits for its list. */
    static void openCatalogue(CourseDetailActivity detail) throws Exception {
        detail.findViewById(R.id.layout_tab_second).performClick();
        // The catalogue's adapter is set once its list has loaded.
        await("catalogue", () -> detail.contentsFragment.adapter != null);
        TestEnv.idle(100);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each of at most 150 idle(50) steps and stops as soon as it
        // holds.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            TestEnv.idle(50);
        }
        // The condition is checked once more after the loop, so one that turns true during the
        // last step still passes.
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /** Taps the group (expanding it) and then the lesson in the catalogue list. */
    static void clickLesson(CourseDetailActivity detail, int group, int child) throws Exception {
        // Flat positions are used as child indexes, which holds only while the list is scrolled to
        // its top.
        ExpandableListView list = detail.contentsFragment.expandableListView;
        // A child has no flat position while its group is collapsed, so the group is tapped first.
        if (!list.isGroupExpanded(group)) {
            int groupPos = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
            list.performItemClick(list.getChildAt(groupPos), groupPos, list.getItemIdAtPosition(groupPos));
            TestEnv.idle(300);
        }
        // Example: with group 0 expanded and holding two lessons, group 1 sits at flat position 3
        // and its child 1 at position 5.
        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
        TestEnv.idle(500);
    }


    /**
     * The sample data names files as http://files.example/...; with the stand-in as this JVM's HTTP
     * proxy those URLs are answered from its data folder (127.0.0.1 itself is never proxied).
     * null undoes it.
     */
    static void routeFilesHost(BackendStub stub) {
        if (stub == null) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        } else {
            System.setProperty("http.proxyHost", "127.0.0.1");
            // Takes the port from a base URL ending in ":<port>/", so a URL ending in ":8080/"
            // gives 8080.
            System.setProperty("http.proxyPort", stub.getBaseUrl().replaceAll("^.*:(\\d+)/$", "$1"));
        }
    }
}
