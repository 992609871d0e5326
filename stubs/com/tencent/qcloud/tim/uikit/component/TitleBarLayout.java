// Stand-in for TUIKit's title bar (Tencent IM UI kit, not served): a bar with one centred title.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only a centred title, unlike TUIKit's title bar with its left and right icon groups.
 */
public class TitleBarLayout extends FrameLayout {
    private final TextView titleView;

    public TitleBarLayout(Context context) {
        super(context);
        setBackgroundColor(0xFFF8F8F8);
        setMinimumHeight((int) (45 * getResources().getDisplayMetrics().density + 0.5f));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        titleView.setText(title == null ? "" : title);
    }
}
