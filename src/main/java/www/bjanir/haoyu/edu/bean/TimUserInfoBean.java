/*
 * Plain holder for a chat user's face image URL, identifier, nickname and unread message count,
 * with no logic beyond getters and setters.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class TimUserInfoBean implements Serializable {
    public String userFaceUrl;

    /**
     * Kept as a long, and the setter accepts any long value, negatives included, without a check.
     */
    public long unReadMessageNum;

    public String userIdentifier;

    public String userNickName;

    public long getUnReadMessageNum() {
        return unReadMessageNum;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUnReadMessageNum(long unReadMessageNum) {
        this.unReadMessageNum = unReadMessageNum;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
