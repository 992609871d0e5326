/*
 * Robolectric tests of LiveActivity against a BackendStub and the test-side TIMManager, whose
 * resetForTest clears the IM login and conversations around each test. Most tests go through
 * openLive, which builds the screen from liveIntent and waits until the live-info reply has been
 * handled. Messages go out through send into the group conversation "group_live_<liveNo>" and come
 * in through deliverIncoming. The left fragment shows every message, while the right, teacher tab
 * lists only those from managers and offers input only to a manager. The user is logged in with a
 * known userNo, which the IM login is expected to reuse.
 */
package www.bjanir.haoyu.edu.ui.home.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a live class and chatting in it, against the backend, IM and player stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the backend starts, so no IM login or message from an earlier test
        // leaks into this one.
        TIMManager.resetForTest();
        backend = TestEnv.startBackend();
        // Storage permissions are granted before any screen is built, so no test has to answer a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoBean user = new UserInfoBean();
        user.userNo = "5001";
        user.nickName = "小明";
        user.accountTel = "13800000000";
        AccountController.getInstance().setShowGuide(true);
        TestEnv.logIn(user, "token-5001");
    }

    @After
    public void tearDown() {
        backend.stop();
        TIMManager.resetForTest();
    }

    @Test
    public void liveClassFromTheCourseShowsItsInfoStartsThePlayerAndShares() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home course list arrives asynchronously, so the test polls for the card text instead
        // of waiting a fixed time.
        TestEnv.waitFor(() -> TestEnv.findText(main.getWindow().getDecorView(), "经济法直播班") != null);
        TestEnv.clickable(TestEnv.findText(main.getWindow().getDecorView(), "经济法直播班")).performClick();
        Activity detail = TestEnv.startNext(main);
        // The course detail screen first shows a reminder dialog, and its button is what leads
        // into the live room.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestEnv.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直播提醒") != null);
        TestEnv.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去直播间").performClick();
        LiveActivity live = (LiveActivity) TestEnv.startNext(detail);
        // The watch record and the owner number come from separate steps, so the test waits for
        // both before asserting either.
        TestEnv.waitFor(() -> backend.lastRequest("user/saveWatchLiveRecord.action") != null && live.leftFragment.liveOwnNo != null);
        TestEnv.idle(100);

        assertEquals("经济法第3讲", live.liveTitleTv.getText().toString());
        assertEquals(View.GONE, live.loadImg.getVisibility());
        assertTrue(live.tXLivePlayer.isPlaying());
        BackendStub.Request info = backend.lastRequest("edu/liveInfo.action");
        assertEquals("31", info.form.get("liveNo"));
        assertEquals("102", info.form.get("courseNo"));
        assertEquals("1", backend.lastRequest("user/saveWatchLiveRecord.action").form.get("watchType"));
        // The IM login uses the app's userNo rather than the phone number.
        assertEquals("5001", TIMManager.getInstance().getLoginUser());

        ((ViewGroup) live.liveTimeTv.getParent()).getChildAt(1).performClick();
        // Picking a share channel posts user/share.action with the course number 102 as keyNo, not
        // the live number 31.
        TestEnv.clickable(TestEnv.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友")).performClick();
        TestEnv.waitFor(() -> backend.lastRequest("user/share.action") != null);
        BackendStub.Request share = backend.lastRequest("user/share.action");
        assertEquals("102", share.form.get("keyNo"));
        assertEquals("2", share.form.get("shareType"));
    }

    @Test
    public void sentMessagesReachTheGroupInOrderAndTheTeachersReplyShowsOnBothTabs() throws Exception {
        LiveActivity live = openLive(31);
        send(live.leftFragment.inputLayout, "老师好");
        send(live.leftFragment.inputLayout, "第4讲什么时候开始");
        TestEnv.idle(300);

        // The group's local message list keeps send order, so index 0 is the first message sent.
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.Group, "group_live_31").getLocalMessages();
        assertEquals(2, sent.size());
        assertEquals("老师好", ((TIMTextElem) sent.get(0).getElement(0)).getText());
        assertEquals("第4讲什么时候开始", ((TIMTextElem) sent.get(1).getElement(0)).getText());
        assertTrue(sent.get(1).isSelf());
        assertNotNull(TestEnv.findText(live.leftFragment.messageLayout, "老师好"));
        assertNotNull(TestEnv.findText(live.leftFragment.messageLayout, "第4讲什么时候开始"));

        // A message from sender 9001 shows on both tabs, while sender 7002 in the next test never
        // reaches the teacher tab.
        TIMManager.getInstance().deliverIncoming(TIMConversationType.Group, "group_live_31", TestEnv.text("9001", "下周三晚上七点"));
        TestEnv.idle(300);
        assertNotNull(TestEnv.findText(live.leftFragment.messageLayout, "下周三晚上七点"));
        live.rightTitle.performClick();
        TestEnv.idle(300);
        assertNotNull(TestEnv.findText(live.rightFragment.getView(), "下周三晚上七点"));
    }

    @Test
    public void teacherTabListsOnlyManagersAndOnlyManagersPostThere() throws Exception {
        LiveActivity viewer = openLive(31);
        TIMManager.getInstance().deliverIncoming(TIMConversationType.Group, "group_live_31", TestEnv.text("7002", "我也来听课"));
        TestEnv.idle(300);
        assertNotNull(TestEnv.findText(viewer.leftFragment.messageLayout, "我也来听课"));
        viewer.rightTitle.performClick();
        TestEnv.idle(300);
        // A viewer gets the teacher tab's input row INVISIBLE rather than GONE, and the tab's list
        // stays at 0 items.
        assertEquals(View.INVISIBLE, viewer.rightFragment.inputLl.getVisibility());
        assertEquals(0, viewer.rightFragment.adapter.getItemCount());

        // The same user opens live 32, where the backend's data makes them a manager, so the input
        // row is shown.
        LiveActivity manager = openLive(32);
        manager.rightTitle.performClick();
        TestEnv.idle(300);
        assertEquals(View.VISIBLE, manager.rightFragment.inputLl.getVisibility());
        // Input made only of spaces is rejected with a toast and nothing reaches the group, so the
        // empty check ignores blanks.
        manager.rightFragment.inputEt.setText("   ");
        TestEnv.findText(manager.rightFragment.inputLl, "发送").performClick();
        TestEnv.idle(300);
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(TIMManager.getInstance().getConversation(TIMConversationType.Group, "group_live_32").getLocalMessages().isEmpty());

        manager.rightFragment.inputEt.setText("请大家保持安静");
        TestEnv.findText(manager.rightFragment.inputLl, "发送").performClick();
        TestEnv.idle(300);
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.Group, "group_live_32").getLocalMessages();
        assertEquals(1, sent.size());
        assertEquals("请大家保持安静", ((TIMTextElem) sent.get(0).getElement(0)).getText());
        assertEquals(1, manager.rightFragment.adapter.getItemCount());
        // After a successful send the input is emptied and the message is added to the tab's own
        // list straight away.
        assertEquals("", manager.rightFragment.inputEt.getText().toString());
    }

    @Test
    public void viewerCountLandscapeToggleAndALiveNotYetBegun() throws Exception {
        LiveActivity live = openLive(31);
        TIMMessage count = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The custom element carries a JSON command, and its msg value 88 becomes the viewer count
        // text.
        elem.setData("{\"cmd\":\"CustomCmdMsg\",\"data\":{\"cmd\":\"6\",\"msg\":88}}".getBytes(StandardCharsets.UTF_8));
        count.addElement(elem);
        count.setSender("9001");
        // Both messages of one batch are handled: the count, and the teacher's text on the teacher tab.
        TIMManager.getInstance().deliverIncoming(TIMConversationType.Group, "group_live_31", count, TestEnv.text("9001", "下周三晚上七点"));
        TestEnv.idle(300);
        assertEquals("88人正在观看", live.watchNumTv.getText().toString());
        // Only the teacher's text adds a row to the right tab; the count message adds none.
        assertEquals(1, live.rightFragment.adapter.getItemCount());

        ((ViewGroup) live.watchNumTv.getParent()).getChildAt(1).performClick();
        // The button beside the viewer count turns the screen to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        // The qualifier makes the configuration landscape, so back returns to portrait instead of
        // closing the screen.
        RuntimeEnvironment.setQualifiers("+land");
        live.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        assertFalse(live.isFinishing());

        // Clearing IM and backend records means the null checks below can only see what live 33
        // did.
        TIMManager.resetForTest();
        backend.clear();
        LiveActivity early = openLive(33);
        // Live 33 has not begun, so the screen shows a toast and finishes before creating a
        // player, posting a watch record or logging into IM.
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        assertTrue(early.isFinishing());
        assertNull("no player", early.tXLivePlayer);
        assertNull("no watch record", backend.lastRequest("user/saveWatchLiveRecord.action"));
        assertNull("no IM login", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aLiveInfoReplyArrivingAfterTheScreenClosedIsIgnored() throws Exception {
        // The app's requests wait until the screen is gone.
        CountDownLatch held = new CountDownLatch(1);
        // With one thread and an unbounded queue, the latch task runs first and every request the
        // app submits waits behind it.
        AppApplication.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        AppApplication.executor.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
        });
        // The whole lifecycle up to destroy runs while the live-info request is still queued.
        LiveActivity closed = Robolectric.buildActivity(LiveActivity.class, liveIntent(31)).setup().pause().stop().destroy().get();
        // Opening the latch lets the request reach the backend only after the screen is gone, and
        // the late reply must leave tXLivePlayer null.
        held.countDown();
        TestEnv.idle(500);
        assertEquals("31", backend.lastRequest("edu/liveInfo.action").form.get("liveNo"));
        assertNull("no player", closed.tXLivePlayer);
    }

    /**
     * Every screen gets course 102 and the given live number, inside a bundle stored under the key
     * "bundle".
     */
    private static Intent liveIntent(int liveNo) {
        Bundle bundle = new Bundle();
        bundle.putInt("liveNo", liveNo);
        bundle.putInt("courseNo", 102);
        return new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("bundle", bundle);
    }

    private LiveActivity openLive(int liveNo) throws InterruptedException {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, liveIntent(liveNo)).setup().get();
        // A finishing screen also ends the wait, because a live that has not begun closes instead
        // of setting liveOwnNo.
        TestEnv.waitFor(() -> live.leftFragment.liveOwnNo != null || live.isFinishing());
        TestEnv.idle(100);
        return live;
    }



    private static void send(View inputLayout, String content) {
        // The first text field under the layout receives the text, and the send button is found by
        // its label.
        TestEnv.firstEditText(inputLayout).setText(content);
        TestEnv.findText(inputLayout, "发送").performClick();
    }


}
