/*
 * Drives a course detail screen through its share sheet under Robolectric and checks what reaches
 * the WeChat API and the backend stub. Before each test a fresh backend stub starts, a user with
 * an inviter code logs in, and the static WeChat API held in WechatPay is replaced by reflection
 * with a dynamic proxy. That proxy records every sendReq argument in the sent list and then
 * forwards the call. Tests open the sheet with the player's share button, tap an entry, and then
 * poll with awaitSent or await, because the request and the share record arrive asynchronously.
 * tearDown puts null back into the static field so no proxy outlives the test.
 */
package www.bjanir.haoyu.edu.ui.home.course.detail;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.pay.wechat.WechatPay;
import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;
import www.bjanir.haoyu.edu.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a course to a WeChat friend, Moments and QQ from its detail, and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class CourseShareTest {

    /**
     * Started fresh in setUp and stopped in tearDown; its request log is what the share assertions
     * read.
     */
    private BackendStub backend;
    /** What the app handed to the WeChat API's sendReq, in order. */
    private final List<BaseReq> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestEnv.startBackend();
        // Given the stub here and null in tearDown, so the course image request checked later
        // reaches this stub and the routing does not leak into other tests.
        CourseDetailActivityTest.routeFilesHost(backend);
        UserInfoBean user = new UserInfoBean();
        // This phone number comes back as accountTel in the share record, and the inviter code as
        // the inviterCode query parameter of the shared page.
        user.setAccountTel("13800138000");
        user.setInviterCode("HY1380");
        TestEnv.logIn(user, "token-1");
        recordWechatRequests();
    }

    @After
    public void tearDown() throws Exception {
        CourseDetailActivityTest.routeFilesHost(null);
        // Clearing the static field drops the proxy, which holds this test's sent list, before the
        // next test installs its own.
        setWechatApi(null);
        backend.stop();
    }

    @Test
    public void wechatFriendAndMomentsSendTheCoursePageAndPostSaveShare() throws Exception {
        CourseDetailActivity detail = CourseDetailActivityTest.openHomeCourse("会计基础精讲");
        // Drops the requests made while the detail screen opened, so lastRequest below sees only
        // the share traffic.
        backend.clear();
        openShareSheet(detail);
        TestEnv.clickable(TestEnv.findText(detail.shareDialog.container, "微信好友")).performClick();
        // The click does its work asynchronously; awaitSent waits until exactly one request has
        // been recorded.
        awaitSent(1);

        SendMessageToWX.Req friend = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertTrue(friend.transaction.startsWith("webpage"));
        // pageNo 101 is the same course number that is posted later as keyNo in the share record,
        // and inviterCode is the logged-in user's code.
        assertEquals("http://share.example/sharePage.php?pageNo=101&pageType=1&inviterCode=HY1380",
                ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertEquals("会计基础精讲", friend.message.title);
        // The thumbnail bytes are present, and the GET on the course image recorded by the stub
        // shows where they were loaded from.
        assertNotNull(friend.message.thumbData);
        assertEquals("GET", backend.lastRequest("upload/course/101.png").method);
        // The share record is posted apart from the WeChat request, so it is awaited on its own.
        CourseDetailActivityTest.await("share record", () -> backend.lastRequest("user/share.action") != null);
        BackendStub.Request share = backend.lastRequest("user/share.action");
        assertEquals("101", share.form.get("keyNo"));
        assertEquals("1", share.form.get("shareType"));
        assertEquals("13800138000", share.form.get("accountTel"));
        // After a short idle the sheet has been dismissed, so the second openShareSheet starts
        // from a closed dialog.
        TestEnv.idle(300);
        assertFalse(detail.shareDialog.isShowing());

        openShareSheet(detail);
        TestEnv.clickable(TestEnv.findText(detail.shareDialog.container, "微信朋友圈")).performClick();
        awaitSent(2);
        // The Moments entry differs only in the scene: WXSceneTimeline instead of WXSceneSession.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
    }

    @Test
    public void qqReportsNotInstalledAndOnlyTheShareRecordIsPosted() throws Exception {
        CourseDetailActivity detail = CourseDetailActivityTest.openHomeCourse("会计基础精讲");
        backend.clear();
        openShareSheet(detail);
        TestEnv.clickable(TestEnv.findText(detail.shareDialog.container, "QQ好友")).performClick();
        // The share record is posted even though QQ cannot complete the share, so it is awaited
        // before the toast is read.
        CourseDetailActivityTest.await("share record", () -> backend.lastRequest("user/share.action") != null);
        TestEnv.idle(300);

        // The toast joins the app's error prefix with the QQ error message.
        assertEquals("分享出错:QQ not installed", ShadowToast.getTextOfLatestToast());
        // A QQ share never goes through the WeChat API, so the proxy recorded nothing.
        assertTrue(sent.isEmpty());
        // Filtering to POST leaves out GETs such as the image fetch; a count of one shows the
        // share record was the only write.
        List<BackendStub.Request> posted = new ArrayList<>();
        for (BackendStub.Request request : backend.requests()) {
            if (request.method.equals("POST")) posted.add(request);
        }
        assertEquals(1, posted.size());
        assertEquals("user/share.action", posted.get(0).path);
        assertEquals("101", posted.get(0).form.get("keyNo"));

        // Logged out, the share button leads to the login screen instead of the sheet.
        AccountController.getInstance().setIsLogin(false);
        // The field is cleared first so the assertNull below proves the click created no new
        // sheet.
        detail.shareDialog = null;
        detail.videoView.controlView.shareButton.performClick();
        assertNull(detail.shareDialog);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatEntryShowsTheResultItIsHanded() throws Exception {
        // The entry activity is built directly and handed a response object the way WeChat would
        // deliver one after a share; after showing the result it finishes itself.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        TestEnv.idle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // A new activity is built because the first is already finishing; the same response object
        // is reused with the cancel code.
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        TestEnv.idle(100);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    /** The player's share button (shown once the first frame is up) opens the share sheet. */
    private static void openShareSheet(CourseDetailActivity detail) throws Exception {
        // Asserting visibility first makes a hidden button fail here, instead of as a null
        // shareDialog after the click.
        assertTrue(detail.videoView.controlView.shareButton.isShown());
        detail.videoView.controlView.shareButton.performClick();
        TestEnv.idle(300);
        assertTrue(detail.shareDialog.isShowing());
    }

    private void awaitSent(int count) throws InterruptedException {
        CourseDetailActivityTest.await("WeChat request " + count, () -> sent.size() >= count);
        // The poll stops at the first match (>=); the equality check then fails the test if an
        // extra request slipped in.
        assertEquals(count, sent.size());
    }

    /** Puts a recorder in front of the app's WeChat API: every call still reaches the served SDK. */
    private void recordWechatRequests() throws Exception {
        setWechatApi(null);
        final IWXAPI real = WechatPay.getWXAPI();
        // Every IWXAPI method passes through this handler: sendReq is recorded before forwarding,
        // and whatever the real API returns is returned unchanged.
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return method.invoke(real, args);
        };
        setWechatApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, handler));
    }

    private static void setWechatApi(IWXAPI api) throws Exception {
        // Reflection reaches the private wxApi field; the field is static, so null is passed as
        // the target object.
        Field field = WechatPay.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        field.set(null, api);
    }
}
