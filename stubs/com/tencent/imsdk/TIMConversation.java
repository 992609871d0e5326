// Stand-in for the Tencent IM SDK (not served): a C2C or group conversation kept in memory. Sending stores the
// message in the conversation and reports success on the main looper; nothing leaves the process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Stores the message (once, also on a resend), marks it sent with the current time and posts
     * callback.onSuccess(msg). A null message or a conversation without a peer posts onError instead.
     * Sent messages are not handed to the TIMMessageListeners.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        if (msg == null || TextUtils.isEmpty(peer)) {
            if (msg != null) {
                msg.setStatus(TIMMessageStatus.SendFail);
            }
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(6017, msg == null ? "invalid message" : "invalid peer");
                    }
                });
            }
            return;
        }
        msg.setConversation(this);
        msg.setTimestamp(System.currentTimeMillis() / 1000L);
        msg.setStatus(TIMMessageStatus.SendSucc);
        store(msg);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(msg);
                }
            });
        }
    }

    /**
     * The messages sent and received in this conversation, oldest first.
     */
    public synchronized List<TIMMessage> getLocalMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void store(TIMMessage msg) {
        msg.setConversation(this);
        if (!messages.contains(msg)) {
            messages.add(msg);
        }
    }

    synchronized boolean hasMessages() {
        return !messages.isEmpty();
    }
}
