/*
 * Base header that gives every refresh and refresh-state callback an empty body, so subclasses
 * such as MPageRefreshHeaderView override only the steps they need. It adds no views or state of
 * its own.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.widget.refresh.listener.OnRefreshListener2;
import app.widget.refresh.listener.OnRefreshStateListener;

public class SwipeRefreshHeaderLayout extends LinearLayout implements OnRefreshListener2, OnRefreshStateListener {


    public SwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here with null attrs and a zero default style.
     */
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {
    }
}
