// Stand-in for the Tencent IM SDK's TIMManager (not served): an in-memory IM service. login accepts any
// non-empty identifier (no signature check, no network); conversations are kept per (type, peer); messages of
// other users arrive only through the test hook deliverIncoming. Callbacks are posted on the main looper.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static TIMManager instance;

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private volatile String loginUser;

    public static synchronized TIMManager getInstance() {
        if (instance == null) {
            instance = new TIMManager();
        }
        return instance;
    }

    /**
     * An empty identifier posts onError(6017); any other one becomes the login user and posts onSuccess.
     */
    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        final boolean ok = !TextUtils.isEmpty(identifier);
        if (ok) {
            loginUser = identifier;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onError(6017, "invalid identifier");
                    }
                }
            });
        }
    }

    /**
     * The identifier of the last successful login, or null.
     */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the conversation for (type, peer), creating it on first use. A null peer is allowed.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /**
     * The conversations that hold at least one message, in the order they were first opened.
     */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.hasMessages()) {
                list.add(conversation);
            }
        }
        return list;
    }

    /**
     * Test hook, the only way a message from another user arrives: stores the messages in the conversation
     * (type, peer) and posts them as one batch to the message listeners, in registration order, until one
     * returns true. Give each message a sender other than the login user with setSender.
     */
    public void deliverIncoming(TIMConversationType type, String peer, TIMMessage... msgs) {
        if (msgs == null || msgs.length == 0) {
            return;
        }
        TIMConversation conversation = getConversation(type, peer);
        for (TIMMessage msg : msgs) {
            msg.setStatus(TIMMessageStatus.SendSucc);
            conversation.store(msg);
        }
        final List<TIMMessage> batch = new ArrayList<>(Arrays.asList(msgs));
        final List<TIMMessageListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : targets) {
                    if (listener.onNewMessages(batch)) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Forgets the login user, the listeners, the conversations and the stored profiles.
     */
    public static synchronized void resetForTest() {
        instance = null;
        TIMFriendshipManager.resetForTest();
    }
}
