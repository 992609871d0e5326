/*
 * Pairs an IM message with the avatar URL shown beside it, so one row of the landscape chat list
 * can be drawn; both fields are public, can be set directly or through the accessors, and start
 * null.
 */
package www.bjanir.haoyu.edu.bean;

import com.tencent.imsdk.TIMMessage;

import java.io.Serializable;

public class LiveLandScapeMsgBean implements Serializable {
    public TIMMessage timMessage;
    public String senderFaceUrl;

    public String getSenderFaceUrl() {
        return senderFaceUrl;
    }

    public void setSenderFaceUrl(String senderFaceUrl) {
        this.senderFaceUrl = senderFaceUrl;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
