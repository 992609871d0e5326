package app.widget.refresh.compat;

import android.view.View;

/**
 * View 兼容类。
 */
public class ViewCompat {

    /**
     * 在下个动画时钟到来时，运行提供的runnable。
     *
     * @param view     当前View
     * @param runnable 下次动画时钟到来时的runnable 。
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        // Every call goes through the Jelly Bean path, so callers need API 16 or higher.
        ViewCompatJellyBean.postOnAnimation(view, runnable);
    }

}
