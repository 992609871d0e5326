/*
 * Extends RecyclerView to report scrolling along with whether a finger is dragging. A touch MOVE
 * sets isScroll, and an UP clears it and calls onComputeScroll(). Each onScrolled then passes dy
 * and the current flag to the listener. setMaxHeight(true) makes the view measure against a
 * near-unbounded height so it sizes to all its items.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MRecyclerView extends RecyclerView {

    public boolean maxHeight = false;
    public boolean isScroll;
    /**
     * Direction from the latest canScrollVertically query: negative means up, positive means down.
     */
    public int direction;
    public OnScrollChangeListener onScrollChangeListener;
    public MRecyclerView(Context context) {
        super(context);
    }

    public MRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        this.direction = direction;
        return super.canScrollVertically(direction);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // largest AT_MOST height so every item is laid out
        super.onMeasure(widthSpec, maxHeight ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST) : heightSpec);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // During a fling after the finger lifts, isScroll is already false, so the listener can
        // tell dragging apart from momentum.
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onChange(dy, isScroll);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isScroll = false;
            if (onScrollChangeListener != null) {
                onScrollChangeListener.onComputeScroll();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isScroll = true;
        }
        return super.onTouchEvent(event);
    }

    public void setMaxHeight(boolean max) {
        maxHeight = max;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onChange(int dy, boolean isScroll);
        void onComputeScroll();
    }
}
