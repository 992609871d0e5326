/*
 * Tracks the soft keyboard by registering itself as a global layout listener on the given root
 * view and, on every layout pass, comparing the real screen height with the bottom of the visible
 * window frame. A flag keeps the last reported state, so listeners hear only changes and not every
 * layout pass. Listeners are kept in registration order and called in that order.
 */
package www.bjanir.haoyu.edu.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches the visible window frame of a view and reports when the soft keyboard opens or closes.
 * The keyboard counts as open when more than a quarter of the screen height is covered below the
 * visible frame.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        // Registration happens in the constructor, so a layout pass that runs before any listener
        // is added still sets the flag but notifies no one.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = AndroidUtilities.getRealScreenSize().y;
        // Example: a real height of 2000 px and a visible bottom of 1200 give 800, which is above
        // 2000 / 4 = 500, so an open keyboard of 800 px is reported. A difference exactly equal to
        // a quarter matches neither branch, so the state stays as it was.
        int heightDiff = screenHeight - r.bottom;
        if (!isSoftKeyboardOpened && heightDiff > screenHeight / 4) {
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < screenHeight / 4) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        for (SoftKeyboardStateListener listener : listeners) {
            // add accepts null, so null entries are skipped here rather than called.
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
