// Stand-in for TUIKit's IOnCustomMessageDrawListener (Tencent IM UI kit, not served): draws the content of a
// message whose first element is a TIMCustomElem.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
