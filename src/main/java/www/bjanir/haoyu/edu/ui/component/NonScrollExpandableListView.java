/*
 * An ExpandableListView that measures against a near-unbounded AT_MOST height, so its measured
 * height covers every visible group and child row.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NonScrollExpandableListView extends ExpandableListView {
    public NonScrollExpandableListView(Context context) {
        super(context);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // largest AT_MOST height so every row is measured
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
        // Writing the measured height into the layout params fixes the height the parent uses
        // afterwards to that full content height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
