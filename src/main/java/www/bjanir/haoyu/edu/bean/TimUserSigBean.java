/*
 * Serializable holder for four String values, userImg, userName, userNo and userSig, read and
 * written only through public fields or plain getters and setters.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class TimUserSigBean implements Serializable {
    public String userImg;
    public String userName;
    /**
     * userNo is a String here, while TalkListBean's userNo is an int, so matching the two needs a
     * conversion.
     */
    public String userNo;
    public String userSig;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
