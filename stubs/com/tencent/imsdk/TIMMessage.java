// Stand-in for the Tencent IM SDK (not served): a message made of elements. The sender is the user logged in
// when the message is built, so a locally built message reports isSelf() == true; a message from someone else
// gets setSender(...) and arrives through TIMManager.deliverIncoming.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elements = new ArrayList<>();
    private final String msgId;
    private String sender;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private long timestamp;
    private int customInt;
    private TIMConversation conversation;

    public TIMMessage() {
        sender = TIMManager.getInstance().getLoginUser();
        timestamp = System.currentTimeMillis() / 1000L;
        msgId = "msg-" + SEQ.incrementAndGet();
    }

    /**
     * Returns 0 when the element was added, 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /**
     * Returns null when there is no element at i.
     */
    public TIMElem getElement(int i) {
        if (i < 0 || i >= elements.size()) {
            return null;
        }
        return elements.get(i);
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * The nickname the sender stored with TIMFriendshipManager.modifySelfProfile, or "".
     */
    public String getSenderNickname() {
        return TIMFriendshipManager.getInstance().nickNameOf(sender);
    }

    public boolean isSelf() {
        String self = TIMManager.getInstance().getLoginUser();
        return sender == null ? self == null : sender.equals(self);
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    /**
     * Seconds.
     */
    public long timestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    /**
     * The conversation the message was sent or delivered in; null before that.
     */
    public TIMConversation getConversation() {
        return conversation;
    }

    void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }
}
