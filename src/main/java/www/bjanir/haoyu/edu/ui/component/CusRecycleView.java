/*
 * RecyclerView that passes each scroll step's vertical delta to one listener, together with a flag
 * saying whether a finger is dragging. onTouchEvent sets isScroll on MOVE and clears it on UP, and
 * onScrolled forwards the current value. Deltas from a fling that continues after release
 * therefore arrive with isScroll false.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * 增加滑动距离接口
 */

public class CusRecycleView extends RecyclerView {
    /**
     * Written only by onTouchEvent; true from the first MOVE until the next UP.
     */
    public boolean isScroll;
    public OnScrollChangeListener onScrollChangeListener;

    public CusRecycleView(Context context) {
        super(context);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onScrollChangeListener != null) {
            // dy is the vertical change of this step in pixels, positive when content moves up;
            // the horizontal delta is not forwarded.
            onScrollChangeListener.onChange(dy, isScroll);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            isScroll = false;
            if (onScrollChangeListener != null) {
                // Fires when the finger lifts, which may happen before a fling has stopped moving
                // the list.
                onScrollChangeListener.onComputeScroll();
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            isScroll = true;
        }
        return super.onTouchEvent(e);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {

        /**
         * 滚动变化
         */
        void onChange(int dy, boolean isScroll);

        /**
         * 滚动静止
         */
        void onComputeScroll();
    }
}
