/*
 * A RecyclerView measured the same way: Integer.MAX_VALUE >> 2 is 536870911, small enough for the
 * MeasureSpec size field, so the view takes its full content height.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NonScrollRecyclerView extends RecyclerView {
    public NonScrollRecyclerView(Context context) {
        super(context);
    }

    public NonScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // largest AT_MOST height so every item is measured
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Storing that height in the layout params makes the parent lay the view out at its full
        // content height rather than the original spec.
        getLayoutParams().height = getMeasuredHeight();
    }
}
