/*
 * Hosts a group chat for one live room in the left landscape pane, built from the IM UI kit's
 * ChatLayout inside a keyboard-aware frame. createView reads liveOwnNo and isManager from the
 * arguments, points the chat at the group with that id and registers a global IM message listener;
 * initChat repeats that setup on the existing chatLayout. The listener passes group messages for
 * the same room to ChatRightFragment's shared instance, while sendManagerMsg resends the text of a
 * given message through this chat. onDestroy removes the listener and clears the static instance
 * so a later getInstance builds a new fragment.
 */
package www.bjanir.haoyu.edu.ui.home.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import app.base.common.LayoutParamsFactory;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.CusChatInfo;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.home.im.ChatRightFragment;

/**
 * Left landscape pane holding the group chat for the room whose id is liveOwnNo. It forwards
 * incoming messages to ChatRightFragment and sends the messages typed in that pane.
 */
public class LandChatLeftFragment extends BaseFragment {
    public MessageLayout messageLayout;
    public InputLayout inputLayout;
    public ChatLayout chatLayout;
    public TIMManager timManager;
    public CusChatInfo cusChatInfo;
    public String TAG = LandChatLeftFragment.class.getSimpleName();
    public String liveOwnNo;
    public String isManager;
    public static LandChatLeftFragment instance;
    /**
     * The one listener this fragment has registered, kept so it can be removed before a new one is
     * added and again on destroy.
     */
    private TIMMessageListener msgListener;

    /**
     * Both panes reach each other through these static instances. Until that fragment is
     * destroyed, getInstance returns the same object, and the check under the class lock keeps
     * concurrent first calls from creating two.
     */
    public static LandChatLeftFragment getInstance() {
        if (instance == null) {
            synchronized (LandChatLeftFragment.class) {
                if (instance == null) {
                    instance = new LandChatLeftFragment();
                }
            }
        }
        return instance;
    }

    //初始化聊天界面
    public void initChat() {
        {
            // If no arguments were set, reading the null Bundle throws, the stack trace is
            // printed, and liveOwnNo keeps its earlier value, which may be null.
            try {
                Bundle args = getArguments();
                liveOwnNo = args.getString("liveOwnNo");
                isManager = args.getString("isManager");
                LogUtil.e(TAG, "-initChat()->" + liveOwnNo + "-isManager-" + isManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This repeats the setup in createView. newMsgListener replaces the listener registered
        // earlier.
        cusChatInfo = new CusChatInfo();
        cusChatInfo.setChatName("");
        //当前会话类型
        cusChatInfo.setType(TIMConversationType.Group);
        //当前老师所在直播间对应的自己id
        cusChatInfo.setId(liveOwnNo);
        cusChatInfo.setShowAvatar(true);
        cusChatInfo.setShowName(true);
        cusChatInfo.setShowCustomer(false);
        cusChatInfo.setCanSendVoice(true);
        //不显示课程信息
        cusChatInfo.setShowCourse(false);
        //不显示直播信息
        cusChatInfo.setShowLive(false);
        cusChatInfo.setClassId(liveOwnNo);
        LogUtil.e(TAG, "-initChat()->" + (chatLayout == null) + "-isManager-" + (cusChatInfo == null));
        //设置会话信息
        chatLayout.setChatInfo(cusChatInfo);
        //获取 腾讯云im类
        timManager = TIMManager.getInstance();
        //新消息监听
        newMsgListener();
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initDefault has to run before the title bar, message layout and input layout are fetched
        // below.
        chatLayout = new ChatLayout(mContext);
        chatLayout.initDefault();
        FrameLayout keyboardListenRelativeLayout = new KeyboardListenRelativeLayout(mContext);
        keyboardListenRelativeLayout.setFocusableInTouchMode(true);
        keyboardListenRelativeLayout.setFocusable(true);
        keyboardListenRelativeLayout.setFitsSystemWindows(true);
        keyboardListenRelativeLayout.addView(chatLayout, LayoutParamsFactory.createFrame(-1, -1.0F));
        //隐藏标题
        chatLayout.getTitleBar().setVisibility(View.GONE);
        //设置聊天消息列表
        messageLayout = chatLayout.getMessageLayout();
        //设置背景色
        messageLayout.setBackgroundColor(0XFFEDEDED);
        messageLayout.setAvatarRadius(7);
        //设置底部输入
        inputLayout = chatLayout.getInputLayout();
        //隐藏表情按钮
        inputLayout.disableEmojiInput(true);
        //隐藏更多按钮
        inputLayout.disableMoreInput(true);
        {
            try {
                Bundle args = getArguments();
                liveOwnNo = args.getString("liveOwnNo");
                isManager = args.getString("isManager");
                LogUtil.e(TAG, "-initChat()->" + liveOwnNo + "-isManager-" + isManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cusChatInfo = new CusChatInfo();
        cusChatInfo.setChatName("");
        //当前会话类型Group
        cusChatInfo.setType(TIMConversationType.Group);
        //当前老师所在直播间对应的自己id
        cusChatInfo.setId(liveOwnNo);
        cusChatInfo.setShowAvatar(true);
        cusChatInfo.setShowName(true);
        cusChatInfo.setShowCustomer(false);
        cusChatInfo.setCanSendVoice(true);
        //不显示课程信息
        cusChatInfo.setShowCourse(false);
        //不显示直播信息
        cusChatInfo.setShowLive(false);
        cusChatInfo.setClassId(liveOwnNo);
        LogUtil.e(TAG, "-initChat()->" + (chatLayout == null) + "-isManager-" + (cusChatInfo == null));
        //设置会话信息
        chatLayout.setChatInfo(cusChatInfo);
        //获取 腾讯云im类
        timManager = TIMManager.getInstance();
        //新消息监听
        newMsgListener();
        return keyboardListenRelativeLayout;
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatLayout.releaseSound();
        // The IM manager is global and outlives this fragment, so the listener must be removed or
        // it would keep forwarding messages for a destroyed pane.
        if (timManager != null && msgListener != null) {
            timManager.removeMessageListener(msgListener);
            msgListener = null;
        }
        // Clears the static slot only while it still points at this fragment, so destroying an
        // older instance does not drop a newer one that getInstance already handed out.
        if (instance == this) {
            instance = null;
        }
    }

    //新消息监听,将第一条消息交给右侧管理员消息列表
    private void newMsgListener() {
        // Removing the previous listener first means createView followed by initChat leaves one
        // listener, not two that would each forward the same message.
        if (msgListener != null) {
            timManager.removeMessageListener(msgListener);
        }
        msgListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                LogUtil.e(TAG, "-onNewMessages()->" + list.get(0).getSenderNickname() + "-消息类型-" + list.get(0).getElement(0).getType());
                // Skips forwarding once the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    //此处只取第一条消息
                    TIMMessage timMessage = list.get(0);
                    // Only group messages whose conversation peer equals liveOwnNo pass, e.g. with
                    // liveOwnNo "room1" a message in group "room2" or in a one-to-one chat is
                    // dropped; later messages in the same batch are never inspected.
                    if (timMessage.getConversation() != null
                            && timMessage.getConversation().getType() == TIMConversationType.Group
                            && liveOwnNo != null && liveOwnNo.equals(timMessage.getConversation().getPeer())) {
                        ChatRightFragment.getInstance().setTimMessage(timMessage);
                    }
                }
                // Returning false lets the SDK hand the same messages on to other registered
                // listeners.
                return false;
            }
        };
        timManager.addMessageListener(msgListener);
    }

    //发送管理员消息
    public void sendManagerMsg(TIMMessage timMessage) {
        // Does nothing before createView has built chatLayout. Only the text of the first element
        // is sent, so the given message must start with a text element, as the ones built by
        // LiveLandScapeDialog.sendMessage do.
        if (chatLayout != null) {
            MessageInfo customMessage = MessageInfoUtil.buildTextMessage(((TIMTextElem) timMessage.getElement(0)).getText());
            chatLayout.sendMessage(customMessage, false);
        }
    }
}
