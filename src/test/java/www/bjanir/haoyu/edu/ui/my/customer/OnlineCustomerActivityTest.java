/*
 * Exercises the customer-service chat from both sides: a student contacting an agent, and an agent
 * answering a pending student. TIMManager's in-process state is reset before and after each test,
 * so logins, conversations and delivered messages never carry over. openFromMyPage logs in a
 * UserInfoBean, starts MainActivity, opens the fourth tab and taps its customer-support row. It
 * then waits until the toast or the status line shows the expected text. send fills the input's
 * first EditText and taps its send label. Messages from the other party are injected with
 * deliverIncoming: before the chat opens, they count as pending inquiries; after it opens, as live
 * replies.
 */
package www.bjanir.haoyu.edu.ui.my.customer;

import android.Manifest;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import edu.stub.server.BackendStub;
import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.TestEnv;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A student and a service agent chatting through the IM and UI-kit stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCustomerActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Clears whatever IM login and conversations an earlier test left behind.
        TIMManager.resetForTest();
        backend = TestEnv.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountController.getInstance().setShowGuide(true);
    }

    @After
    public void tearDown() {
        backend.stop();
        TIMManager.resetForTest();
    }

    @Test
    public void studentChatsWithTheAgentFromMyPage() throws Exception {
        // User 5001 takes the student path, and the chat is matched with agent 8001.
        OnlineCustomerActivity chat = openFromMyPage("5001", "13800000000", "您正在咨询客服中");
        assertEquals("客服小美正在与您沟通中……", chat.nameText.getText().toString());
        assertEquals("您正在咨询客服中", chat.statusText.getText().toString());
        // The IM login uses the account's userNo.
        assertEquals("5001", TIMManager.getInstance().getLoginUser());

        send(chat, "你好");
        send(chat, "我想咨询会计课程");
        // Each message is saved to the backend asynchronously, so the test waits until both save
        // requests have arrived.
        TestEnv.waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("user/saveCustomerContent.action")).count() == 2);
        // The student's messages are stored locally in the conversation with agent 8001, in
        // sending order.
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "8001").getLocalMessages();
        assertEquals(2, sent.size());
        assertEquals("你好", ((TIMTextElem) sent.get(0).getElement(0)).getText());
        assertEquals("我想咨询会计课程", ((TIMTextElem) sent.get(1).getElement(0)).getText());
        Set<String> saved = new HashSet<>();
        for (BackendStub.Request request : backend.requests()) {
            if (request.path.equals("user/saveCustomerContent.action")) {
                // Every saved record names the agent as serviceUser.
                assertEquals("8001", request.form.get("serviceUser"));
                saved.add(request.form.get("content"));
            }
        }
        // Compared as a set, because the two save requests may arrive in either order.
        assertEquals(new HashSet<>(Arrays.asList("你好", "我想咨询会计课程")), saved);

        // An agent reply delivered after the chat opens; the idle lets the message list render it.
        TIMManager.getInstance().deliverIncoming(TIMConversationType.C2C, "8001", TestEnv.text("8001", "您好，请问想报哪门课？"));
        TestEnv.idle(300);
        assertNotNull(TestEnv.findText(chat.messageLayout, "您好，请问想报哪门课？"));
    }

    @Test
    public void agentPicksAPendingStudentWhoseGoodsCardOpensTheGoods() throws Exception {
        // A custom element whose JSON has type "9" and carries goods 201; the card later opens
        // that goods page.
        TIMMessage card = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(("{\"type\":\"9\",\"data\":{\"goodsNo\":201,\"title\":\"会计真题汇编\",\"payMoney\":\"39.00\","
                + "\"imgUrl\":\"http://files.example/upload/goods/201.png\"}}").getBytes(StandardCharsets.UTF_8));
        card.addElement(elem);
        card.setSender("5001");
        // Delivered before the agent logs in, so student 5001 shows up as a pending inquiry with a
        // text and a card, in that order.
        TIMManager.getInstance().deliverIncoming(TIMConversationType.C2C, "5001", TestEnv.text("5001", "这本资料还有货吗"), card);

        // User 8001 takes the agent path; with messages waiting, the agent is told to look at the
        // top-right button.
        OnlineCustomerActivity chat = openFromMyPage("8001", "13900000000", "您有待回复的客户哦,点击右上角查看");
        assertEquals("您有待回复的客户哦,点击右上角查看", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, chat.inquiryButton.getVisibility());
        chat.inquiryButton.performClick();
        TestEnv.idle(300);
        // The clickable helper returns the tappable view for the row labelled 5001 in the inquiry
        // dialog; picking it loads that student's conversation.
        TestEnv.clickable(TestEnv.findText(chat.inquiryDialog.getView(), "5001")).performClick();
        TestEnv.idle(300);
        assertEquals("正在与5001沟通中……", chat.nameText.getText().toString());
        assertNotNull(TestEnv.findText(chat.messageLayout, "这本资料还有货吗"));

        // Tapping the card starts MaterialDetailActivity, with goodsNo 201 taken from the card's
        // data.
        TestEnv.clickable(TestEnv.findText(chat.messageLayout, "会计真题汇编")).performClick();
        Intent goods = shadowOf(chat).getNextStartedActivity();
        assertEquals(MaterialDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(201, goods.getBundleExtra("bundle").getInt("goodsNo"));

        send(chat, "有货，今天下单明天发");
        TestEnv.waitFor(() -> backend.lastRequest("user/saveCustomerContent.action") != null);
        // When the agent replies, serviceUser is the student's number 5001, the other party.
        assertEquals("5001", backend.lastRequest("user/saveCustomerContent.action").form.get("serviceUser"));
        // Three local messages: the student's text, the goods card, and the agent's reply.
        assertEquals(3, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "5001").getLocalMessages().size());
    }

    @Test
    public void noAgentOnDutyAndAnAgentWithoutInquiries() throws Exception {
        // No agent is on duty for student 5003, so the loading dialog is dismissed and the IM
        // login never happens.
        OnlineCustomerActivity student = openFromMyPage("5003", "13700000000", "暂无客户接待哦,请稍后重试");
        assertEquals("暂无客户接待哦,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse("the spinner is gone", student.loadingDialog.isShowing());
        assertNull(TIMManager.getInstance().getLoginUser());

        // The same agent as before, but setUp reset the IM state, so no student messages are
        // waiting.
        OnlineCustomerActivity agent = openFromMyPage("8001", "13900000000", "您没有待回复的客户哦");
        assertEquals("您没有待回复的客户哦", ShadowToast.getTextOfLatestToast());
        agent.inquiryButton.performClick();
        TestEnv.idle(200);
        assertEquals("还没有学生咨询哦", ShadowToast.getTextOfLatestToast());
        // With no inquiries, only a toast appears and the dialog field stays null.
        assertNull(agent.inquiryDialog);
    }

    /** Opens the chat the way a user does and waits until the screen shows the given status line or toast. */
    private OnlineCustomerActivity openFromMyPage(String userNo, String tel, String shown) throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.userNo = userNo;
        user.nickName = "用户" + userNo;
        user.accountTel = tel;
        TestEnv.logIn(user, "token-" + userNo);
        // setup() runs the activity through create, start and resume before the tabs are used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle(300);
        // Index 3 is the My tab, whose fragment holds the customer-support row.
        main.tabView.itemViews[3].performClick();
        TestEnv.idle(300);
        main.fragments.get(3).getView().findViewById(R.id.layout_my_customer_support).performClick();
        OnlineCustomerActivity chat = (OnlineCustomerActivity) TestEnv.startNext(main);
        // Errors end with a toast and success with a status line, so either counts; contentEquals
        // compares against the CharSequence without converting it.
        TestEnv.waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast()) || shown.contentEquals(chat.statusText.getText()));
        return chat;
    }



    /**
     * Relies on the input layout having an EditText and a view labelled with the send text.
     */
    private static void send(OnlineCustomerActivity chat, String content) {
        TestEnv.firstEditText(chat.inputLayout).setText(content);
        TestEnv.findText(chat.inputLayout, "发送").performClick();
    }


}
