package app.widget.refresh.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * View Compat class for the Jelly Bean API.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ViewCompatJellyBean {

    /**
     * 调用方法view.postOnAnimation(Runnable action)。
     * @param view  View
     * @param runnable   Runnable
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        // Runs the runnable once, on the UI thread, when the next animation frame starts.
        view.postOnAnimation(runnable);
    }
}
