/*
 * Base footer that gives every refresh-state and load-more callback an empty body, so subclasses
 * override only the steps they react to. As a LinearLayout, it can hold whatever child views a
 * subclass builds.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.widget.refresh.listener.OnLoadMoreListener2;
import app.widget.refresh.listener.OnRefreshStateListener;

public class SwipeLoadMoreFooterLayout extends LinearLayout implements OnRefreshStateListener, OnLoadMoreListener2 {


    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here with null attrs and a zero default style.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {
    }
}
