/*
 * Holds one member of a group buy: nickname, avatar image and an int creator flag, with plain
 * accessors and no validation.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class GroupUserList implements Serializable {

    public String nickName;
    /**
     * An int flag rather than a boolean, and nothing here ensures that only one member in a list
     * has it set.
     */
    public int isGroupCreator;
    public String userImg;

    public int getIsGroupCreator() {
        return isGroupCreator;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setIsGroupCreator(int isGroupCreator) {
        this.isGroupCreator = isGroupCreator;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
