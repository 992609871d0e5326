/*
 * Plain holder for one chat-list row. Public fields carry the sender, text, avatar and time, plus
 * integer codes that decide how the row is shown. Getters and setters only read or write the
 * matching field, with no checks or defaults, so a never-set int reads as 0 and a never-set String
 * as null.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

/**
 * One entry of the live room's chat list.
 * type: 0 text, 1 joined, 2 left, 3 like, 7 plain notice, 8 forbid notice.
 * msgType: 2 online-course card, 3 offline-course card, anything else a chat line.
 */
public class TCChatEntity {
    public String senderName;
    public String content;
    public String avatar;
    public String time;
    public int type;
    /**
     * cmd can be set but has no getter; read the public field instead.
     */
    public int cmd;
    public int userNo;
    /**
     * isForbid and msgType have getters only, so they are assigned through the public fields.
     */
    public int isForbid;
    public int msgType;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public int getIsForbid() {
        return isForbid;
    }

    public int getMsgType() {
        return msgType;
    }
}
