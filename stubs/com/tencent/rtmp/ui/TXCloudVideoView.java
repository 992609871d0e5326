// Stand-in for the Tencent LiteAV SDK's TXCloudVideoView (not served): the video surface; it stays empty.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing renders here, so there is nothing to resume.
     */
    public void onResume() {
    }

    /**
     * Nothing renders here, so there is nothing to pause.
     */
    public void onPause() {
    }

    /**
     * Nothing renders here, so there is nothing to release.
     */
    public void onDestroy() {
    }
}
