/*
 * ScrollView that reports every change of scroll position to a listener, along with whether a
 * finger is dragging, and can also measure its height to fit its content. The touch handler keeps
 * isScroll true between MOVE and UP. onScrollChanged forwards the new and old Y offsets with that
 * flag, and UP also triggers onComputeScroll. setMaxHeight does not request a layout, so it takes
 * effect at the next measure pass.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CusScrollView extends ScrollView {
    public boolean isScroll;
    /**
     * When true, onMeasure drops the parent's height limit so the view grows to the height of its
     * content.
     */
    public boolean maxHeight;
    public OnScrollChangeListener onScrollChangeListener;

    public CusScrollView(Context context) {
        this(context, null);
    }

    public CusScrollView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr means no default style attribute is looked up from the theme.
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With maxHeight set, the height becomes AT_MOST 536,870,911 so the child is measured at
        // full height; otherwise the parent's spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, maxHeight ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            // t and oldt are the new and previous vertical offsets in pixels, so t - oldt > 0
            // means scrolling down; the horizontal offsets l and oldl are not forwarded.
            onScrollChangeListener.onChange(t, oldt, isScroll);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Cleared before the callback, so a listener calling back into this view sees isScroll
            // false.
            isScroll = false;
            if (onScrollChangeListener != null) {
                onScrollChangeListener.onComputeScroll();
            }
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            isScroll = true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }


    /**
     * Call before layout, or request a layout afterwards, because this setter does not trigger a
     * new measure.
     */
    public void setMaxHeight(boolean maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {

        /**
         * 滚动变化
         *
         * @param scrollY    当前y坐标
         * @param oldScrollY 之前y坐标
         * @param isScroll   是否滚动
         */
        void onChange(int scrollY, int oldScrollY, boolean isScroll);

        /**
         * 滚动静止
         */
        void onComputeScroll();
    }

    public interface OnScrollOrientaionChangeListener {

    }
}
