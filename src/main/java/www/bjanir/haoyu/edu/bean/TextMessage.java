/*
 * Text chat message that adds a body string and a recall flag to BaseMessage.
 */
package www.bjanir.haoyu.edu.bean;

import com.tencent.imsdk.TIMTextElem;

import www.bjanir.haoyu.edu.ui.home.im.MessageType;

public class TextMessage extends BaseMessage {
    public static final long serialVersionUID = 1064529481511748624L;

    public String messageBody;

    public boolean isRecall = true;

    public String getMessageBody() {

        // When a wrapped message exists and its type is TEXT, the body is re-read from its first
        // element and overwrites the stored field; otherwise the last value set is returned
        // unchanged.
        if (v2TIMMessage != null) {
            if (this.getMessageType() == MessageType.TEXT) {
                messageBody = ((TIMTextElem) v2TIMMessage.getElement(0)).getText();
            }
        }
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public boolean isRecall() {
        return isRecall;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }
}
