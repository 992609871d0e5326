/*
 * Groups an invite code, its rule text and the inviting user's nickname and image with a list of
 * InviterList entries; every accessor reads or writes its field directly.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class InviteListBean implements Serializable {

    public String inviterCode;
    public String inviterRule;
    public String nickName;
    public String userImg;
    /**
     * The setter stores the caller's list by reference, so later changes to that list show here;
     * Java serialization of this bean also needs the list object itself to be Serializable.
     */
    public List<InviterList> inviterList;

    public String getInviterCode() {
        return inviterCode;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }

    public String getInviterRule() {
        return inviterRule;
    }

    public void setInviterRule(String inviterRule) {
        this.inviterRule = inviterRule;
    }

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

    public List<InviterList> getInviterList() {
        return inviterList;
    }

    public void setInviterList(List<InviterList> inviterList) {
        this.inviterList = inviterList;
    }

}
