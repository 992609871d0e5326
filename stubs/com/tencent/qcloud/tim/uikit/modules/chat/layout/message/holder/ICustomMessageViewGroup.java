// Stand-in for TUIKit's ICustomMessageViewGroup (Tencent IM UI kit, not served): the bubble a custom message
// draws its views into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
