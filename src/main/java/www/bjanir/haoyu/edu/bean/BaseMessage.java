/*
 * Chat message model that wraps an IM SDK TIMMessage. When a TIMMessage is attached, the getters
 * derive direction, type, send status, time and sender from it. Each of these getters writes the
 * derived value back into its own field before returning it, and with no TIMMessage attached it
 * returns whatever the setter stored. setTime and setUser also push their values into the attached
 * message. The message id and the read flag are read only from the TIMMessage, so one must be
 * attached first.
 */
package www.bjanir.haoyu.edu.bean;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import app.util.LogUtil;

import java.io.Serializable;

import www.bjanir.haoyu.edu.ui.home.im.MessageDirection;
import www.bjanir.haoyu.edu.ui.home.im.MessageType;
import www.bjanir.haoyu.edu.ui.home.im.SendStatus;

public class BaseMessage implements Serializable{

    /**
     * A fixed serialVersionUID keeps the serialized form's version stable when the class changes,
     * as long as the fields stay compatible.
     */
    public static final long serialVersionUID = 500916020672189326L;

    /**
     * Read markers; setReaded stores whatever int it is given in the message's custom int, and
     * getReaded returns it unchanged.
     */
    public static final int read_status = 1;
    public static final int unread_status = 2;

    public MessageDirection messageDirection; // 消息方向
    public MessageType messageType; // 消息类型
    public SendStatus sendStatus; // 消息发送状态
    /**
     * Held in seconds; getTime multiplies by 1000, so setTime must be given seconds as well.
     */
    public long time; // 消息产生时间戳，单位秒
    public boolean showTime; // 是否显示时间戳
    public User user; // 发送者
    /**
     * When non-null, this message is the source that most getters read from, and it overrides the
     * matching fields.
     */
    public TIMMessage v2TIMMessage; // IM SDK 消息体
    /**
     * First element of the message, cached by setV2TIMMessage or addTimElem.
     */
    public TIMElem timElem;
    public String msgId;

    public MessageDirection getMessageDirection() {

        // isSelf true maps to SEND and false to RECIVER, and the result replaces the stored
        // direction.
        if(v2TIMMessage != null)
            messageDirection = v2TIMMessage.isSelf()? MessageDirection.SEND: MessageDirection.RECIVER;

        return  messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public MessageType getMessageType() {

        if(v2TIMMessage != null) {

            // Only the first element decides the type; when element 0 is null, type stays 0.
            int type = 0;
            TIMElem elem = v2TIMMessage.getElement(0);
            if(elem != null) {
                type = elem.getType().value();
            }

            // A type that matches none of the listed element kinds leaves messageType unchanged,
            // so the previously stored value is returned.
            if(type == TIMElemType.Text.value()) {
                messageType = MessageType.TEXT;
            }else if(type == TIMElemType.Image.value()) {
                messageType = MessageType.IMAGE;
            }else if(type == TIMElemType.Video.value()) {
                messageType = MessageType.VIDEO;
            }else if(type == TIMElemType.Sound.value()) {
                messageType = MessageType.VOICE;
            }else if(type == TIMElemType.Face.value()) {
                messageType = MessageType.FACE;
            }else if(type == TIMElemType.File.value()) {
                messageType = MessageType.FIlE;
            }else if(type == TIMElemType.Location.value()){
                messageType = MessageType.LOCATION;
            }else if(type == TIMElemType.GroupTips.value()){
                messageType = MessageType.GROUPTIPS;
            }else if(type == TIMElemType.Custom.value()){
                messageType = MessageType.CUSTOM;
                LogUtil.error("BaseMessage","-messageType->"+messageType);
            }
        }

        return  messageType;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public SendStatus getSendStatus() {

        if(v2TIMMessage != null) {
            // A status other than success, failure or sending leaves sendStatus as it was.
            int status = v2TIMMessage.status().getStatus();
            if (status == TIMMessageStatus.SendSucc.getStatus()) {
                sendStatus = SendStatus.SUCCESS;
            } else if (status == TIMMessageStatus.SendFail.getStatus()) {
                sendStatus =  SendStatus.FAILD;
            } else if (status == TIMMessageStatus.Sending.getStatus()) {
                sendStatus = SendStatus.SENDING;
            }
        }

        return  sendStatus;
    }

    public void setSendStatus(SendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public long getTime() {

        if(v2TIMMessage != null) {
            // The SDK timestamp is in seconds, so a timestamp of 1600 is returned as 1600000.
            time = v2TIMMessage.timestamp();
        }

        // 秒转换为毫秒
        return time*1000L;
    }

    public void setTime(long time) {
        this.time = time;
        // Keeps the attached message in step, because later getTime calls read the message rather
        // than this field.
        if(v2TIMMessage != null)
            v2TIMMessage.setTimestamp(time);
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public User getUser() {
        // The same User object is reused across calls and refreshed each time from the sender's
        // nickname and id, which overwrites any values set through setUser.
        if(v2TIMMessage != null) {
            if (user == null) {
                user = new User();
            }
            user.setNickName(v2TIMMessage.getSenderNickname());
            user.setUserId(v2TIMMessage.getSender());
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // Only the user id reaches the message, converted to a string; the nickname stays in the
        // local User.
        if(v2TIMMessage != null && user != null)
            v2TIMMessage.setSender(String.valueOf(user.getUserId()));
    }

    public TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setV2TIMMessage(TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        // Caches element 0 so that getTimElem works without reading the message again; passing
        // null detaches the message but leaves the old timElem in place.
        if(v2TIMMessage != null)
            timElem = v2TIMMessage.getElement(0);
    }

    public void addTimElem(TIMElem timElem) {
        // Replaces any existing TIMMessage with a new one that holds just this element, so sender
        // and timestamp from a previous message are not carried over.
        v2TIMMessage = new TIMMessage();
        v2TIMMessage.addElement(timElem);
        this.timElem = timElem;
    }

    public TIMElem getTimElem() {
        return timElem;
    }

    public String getMsgId() {
        // Reads the id from the TIMMessage, not from the msgId field, and throws
        // NullPointerException when no message is attached; getReaded and setReaded below have the
        // same requirement.
        return v2TIMMessage.getMsgId();
    }

    public int getReaded() {
        return v2TIMMessage.getCustomInt();
    }

    public void setReaded(int readStatus) {
        v2TIMMessage.setCustomInt(readStatus);
    }
}
