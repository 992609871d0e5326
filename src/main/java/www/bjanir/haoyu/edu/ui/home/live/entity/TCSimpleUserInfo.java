/*
 * Serializable holder for one user's details, plus a command, a text and a shut-up time. One
 * constructor fills the id, nickname and avatar, and the other fills the id, userNo and avatar.
 * Every field is public and also has a getter and setter, so callers may use either.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

import java.io.Serializable;

public class TCSimpleUserInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps already-serialized instances readable after fields are added,
     * as long as the value stays unchanged.
     */
    public static final long serialVersionUID = -8291275546492601394L;
    public String userid;
    public String nickname;
    public String avatar;
    public String userName;
    public int userNo;
    public String cmd;
    public String text;

    /**
     * Starts at 0 for every instance, and neither constructor sets it.
     */
    public int shutUpTime = 0;

    /**
     * Leaves userNo at 0 and userName, cmd and text null until their setters run.
     */
    public TCSimpleUserInfo(String userid, String nickname, String avatar) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public int getShutUpTime() {
        return shutUpTime;
    }

    public void setShutUpTime(int shutUpTime) {
        this.shutUpTime = shutUpTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Leaves nickname null, so code that reads getNickname on an instance built this way gets
     * null.
     */
    public TCSimpleUserInfo(String userid, int userNo, String avatar) {
        this.userid = userid;
        this.userNo = userNo;
        this.avatar = avatar;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
