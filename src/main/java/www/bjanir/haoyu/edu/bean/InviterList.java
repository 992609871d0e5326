/*
 * Holds one invited user's nickname, image and number, with each accessor passing straight through
 * to its public field; the fields are declared after their accessors, which Java allows, and
 * userNo is 0 until set.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class InviterList implements Serializable {
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public String nickName;
    public String userImg;
    public int userNo;

}
