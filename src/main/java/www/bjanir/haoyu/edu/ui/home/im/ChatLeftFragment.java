/*
 * Embeds the group chat panel of a live session and connects incoming messages to the hosting
 * LiveActivity. createView builds the chat layout inside a KeyboardListenRelativeLayout and turns
 * off the title bar, emoji input and extra inputs. It also registers a global TIM message
 * listener, which onDestroyView removes. initChat uses chatLayout, so it must follow createView.
 * It reads the room owner number from the arguments, builds a group CusChatInfo, publishes it
 * through ChatConfigFactory, opens the group conversation and applies to join the group. Custom
 * messages are parsed as JSON commands and may be forwarded to LiveActivity.sycData; other
 * messages go to LiveActivity.setTimMessage, so the host must be a LiveActivity.
 */
package www.bjanir.haoyu.edu.ui.home.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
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

import java.util.Collections;
import java.util.List;

import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.CusChatInfo;
import www.bjanir.haoyu.edu.bean.LiveChatCusMsgBean;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.home.live.LiveActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ChatLeftFragment extends BaseFragment {

    public String TAG=ChatLeftFragment.class.getSimpleName();
    public ChatLayout chatLayout;
    public CusChatInfo cusChatInfo;
    public MessageLayout messageLayout;
    public InputLayout inputLayout;
    public String liveOwnNo;
    public int isManager;
    public TIMManager timManager;
    public TIMConversation conversation;
    /**
     * Kept in a field so the same instance can be removed in onDestroyView; otherwise the global
     * manager would keep calling into a dead view.
     */
    private TIMMessageListener messageListener;
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chatLayout = new ChatLayout(mContext);
        chatLayout.initDefault();
        KeyboardListenRelativeLayout finalChatLayout = new KeyboardListenRelativeLayout(mContext);
        finalChatLayout.setFocusableInTouchMode(true);
        finalChatLayout.setFocusable(true);
        finalChatLayout.setFitsSystemWindows(true);
        finalChatLayout.addView(chatLayout, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -1.0F));
        chatLayout.getTitleBar().setVisibility(View.GONE);
        messageLayout = chatLayout.getMessageLayout();
        messageLayout.setBackgroundColor(0xFFEDEDED);
        messageLayout.setAvatarRadius(7);
        inputLayout = chatLayout.getInputLayout();
        inputLayout.disableEmojiInput(true);
        inputLayout.disableMoreInput(true);
        //聊天消息回调
        messageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                // Batches are split into one-message calls so each goes through the single-message
                // path, e.g. three messages cause three recursive calls of size 1. An empty list
                // falls through to list.get(0) and throws IndexOutOfBoundsException.
                if(list.size()>1){
                    for(TIMMessage m : list){
                        onNewMessages(Collections.singletonList(m));
                    }
                    return false;
                }
                LogUtil.error(TAG,"-onNewMessages()->"+list.get(0).getSenderNickname());
                // Only the first element of the message decides how it is handled; any further
                // elements are ignored.
                if(list.get(0).getElement(0).getType()== TIMElemType.Custom){//自定义消息
                    //过滤自定义消息
                    TIMCustomElem elem = (TIMCustomElem) (list.get(0).getElement(0));
                    try {
                        // Every exception in this block, from UTF-8 decoding, JSON parsing, a null
                        // inner cmd or the LiveActivity cast, is printed and the message is
                        // dropped.
                        String cusMsg = new String(elem.getData(), "UTF-8");
                        LiveChatCusMsgBean cusMsgBean = new Gson().fromJson(cusMsg, LiveChatCusMsgBean.class);
                        if(cusMsgBean!=null){
                            String cmd = cusMsgBean.getCmd();
                            // This brace-less if guards the whole nested check, so an empty or
                            // null cmd skips it.
                            if(!TextUtils.isEmpty(cmd))
                            if(cmd.equals("CustomCmdMsg")){
                               LiveChatCusMsgBean.Data  data=cusMsgBean.getData();
                               // Only inner command "6" is forwarded. Concatenating with "" turns
                               // a null msg into the text "null".
                               if(data!=null&&data.getCmd().equals("6")){
                                  ((LiveActivity)getActivity()) .sycData(""+data.getMsg());
                               }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike the custom branch, this path has no try block, so it checks for a
                    // detached fragment before casting the activity.
                    if(getActivity()!=null) {
                        LogUtil.error(TAG, "-onNewMessages()不是自定义消息->" + list.get(0).getSenderNickname()+
                                "-发送者ID-"+list.get(0).getSender());
                        TIMMessage msg = list.get(0);
                        ((LiveActivity)getActivity()).setTimMessage(msg);
                    }
                }
                return false;
            }
          
        };
        TIMManager.getInstance().addMessageListener(messageListener);
        return finalChatLayout;
    }


    @Override
    public void setOnPalyListener(OnPlayListener palyListener) {
    }
    public void initChat( ) {
        try {
            Bundle bundle = getArguments();
           // If the arguments are missing, the exception is caught and liveOwnNo and isManager
           // keep their previous values (null and 0 on first use), and setup continues with them.
           liveOwnNo = bundle.getString("liveOwnNo");
            isManager= bundle.getInt("isManager");

        }catch (Exception e){
            e.printStackTrace();
        }


        // Each call builds a new CusChatInfo and, at 565, replaces the shared one, so code reading
        // ChatConfigFactory.getCusConfig() sees this panel's settings.
        cusChatInfo = new CusChatInfo();
        //聊天界面标题
        cusChatInfo.setChatName("");
        //聊天面板类型
        cusChatInfo.setType(TIMConversationType.Group);
        //聊天面板id
        cusChatInfo.setId(liveOwnNo);
        //聊天面板扩展配置
        cusChatInfo.setShowAvatar(true);
        cusChatInfo.setShowName(true);
        //是否显示客服入口
        cusChatInfo.setShowCustomer(false);
        cusChatInfo.setCanSendVoice(true);
        //是否显示课程
        cusChatInfo.setShowCourse(false);
        cusChatInfo.setShowLive(false);
        cusChatInfo.setClassId(liveOwnNo);
        // chatLayout is only assigned in createView.
        chatLayout.setChatInfo(cusChatInfo);
        ChatConfigFactory.setCusChatInfo(cusChatInfo);
        timManager = TIMManager.getInstance();
        // The conversation uses the same liveOwnNo as the chat id and the joined group.
        conversation=timManager.getConversation(TIMConversationType.Group, liveOwnNo);
        //申请加群
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The outcome is only logged; a failed join does not stop the panel from being
                // shown.
                TIMGroupManager.getInstance().applyJoinGroup(liveOwnNo, "android user", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                        LogUtil.error(TAG,"-applyJoinGroup onError->"+liveOwnNo+"i"+code+"-s-"+desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.error(TAG,"-applyJoinGroup onSuccess->"+liveOwnNo);
                    }
                });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(messageListener!=null){
            TIMManager.getInstance().removeMessageListener(messageListener);
            messageListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on createView having assigned chatLayout.
        chatLayout.releaseSound();
    }

    @Override
    public void onVisible() {
        LogUtil.error(TAG,"-onVisible()-liveOwnNo->"+liveOwnNo);
    }

    /**
     * Resends the text of the given message through this chat panel as a new text message; only
     * its first element is read, and it must be a TIMTextElem or the cast throws
     * ClassCastException.
     */
    public void sendManagerMsg(TIMMessage timMessage){
        if(chatLayout!=null){
             TIMTextElem elem=(TIMTextElem)timMessage.getElement(0);
           MessageInfo info=  MessageInfoUtil.buildTextMessage(elem.getText());
           chatLayout.sendMessage( info, false);
        }
    }


}
