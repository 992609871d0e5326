// Stand-in for TUIKit's ConversationInfo (Tencent IM UI kit, not served): one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private final String id;
    private final String title;

    public ConversationInfo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * The conversation's peer id.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
