// Stand-in for TUIKit's ChatLayout (Tencent IM UI kit, not served): a chat screen over the in-memory IM
// stand-in, built from a title bar, a MessageLayout and an InputLayout. setChatInfo binds the conversation
// (type, id), shows its stored messages and from then on appends the messages other users send to it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private static final String TAG = "ChatLayout";

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private TIMConversation conversation;
    private boolean listening;

    public ChatLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg, boolean retry) {
                ChatLayout.this.sendMessage(msg, retry);
            }
        });
    }

    /**
     * Lays out the default parts: title bar on top, message list in the middle, input bar at the bottom.
     */
    public void initDefault() {
        if (titleBar.getParent() == null) {
            addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setTitle(chatInfo.getChatName());
        conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        List<MessageInfo> shown = new ArrayList<>();
        for (TIMMessage msg : conversation.getLocalMessages()) {
            shown.add(new MessageInfo(msg));
        }
        messageLayout.setMessages(shown);
        if (!listening) {
            listening = true;
            TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> msgs) {
                    for (TIMMessage msg : msgs) {
                        if (isBoundConversation(msg.getConversation())) {
                            messageLayout.addMessage(new MessageInfo(msg));
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Shows the message (once, also when retry is true) and sends it in the bound conversation; its row is
     * redrawn when the send result arrives. Without a bound conversation the message is dropped.
     */
    public void sendMessage(final MessageInfo msg, boolean retry) {
        if (msg == null || msg.getTIMMessage() == null) {
            return;
        }
        if (conversation == null) {
            TUIKitLog.e(TAG, "sendMessage: no chat info set, message dropped");
            return;
        }
        if (!retry || !messageLayout.containsMessage(msg)) {
            messageLayout.addMessage(msg);
        }
        conversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "sendMessage failed: " + code + " " + desc);
                messageLayout.updateMessage(msg);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                messageLayout.updateMessage(msg);
            }
        });
    }

    /**
     * Nothing plays sound in this chat view, so there is nothing to release.
     */
    public void releaseSound() {
    }

    private boolean isBoundConversation(TIMConversation other) {
        if (conversation == null || other == null || conversation.getType() != other.getType()) {
            return false;
        }
        String peer = conversation.getPeer();
        return peer == null ? other.getPeer() == null : peer.equals(other.getPeer());
    }
}
