/*
 * Lays out content with a header above and a footer below, all shifted vertically by one offset,
 * and drives that offset from pulls or from setRefreshing and setLoadingMore. A signed status
 * tracks side and phase: a pull turns release-ready once the offset passes the header or footer
 * height, and a release either animates to that height and fires the callbacks or animates back to
 * zero. Finishing shows the complete state, waits, animates to zero and resets. Every offset
 * change goes through setOffset, and the header and footer hear each step through the notify
 * helpers.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.widget.refresh.listener.OnLoadMoreListener2;
import app.widget.refresh.listener.OnRefreshListener2;
import app.widget.refresh.listener.OnRefreshStateListener;

import www.bjanir.haoyu.edu.R;

/**
 * Pull-down-to-refresh / pull-up-to-load-more container. It is inflated from XML with three
 * children: the header (id swipe_refresh_header), the scrolling content (id swipe_target) and the
 * footer (id swipe_load_more_footer). The header sits above the content and the footer below it;
 * dragging moves all three together by one offset. Header and footer are told about every state
 * change when they implement OnRefreshStateListener / OnRefreshListener2 / OnLoadMoreListener2.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /* Negative states belong to the header side, positive ones to the footer side. */
    private static final int STATUS_REFRESH_RETURNING = -4;
    private static final int STATUS_REFRESHING = -3;
    private static final int STATUS_RELEASE_TO_REFRESH = -2;
    private static final int STATUS_SWIPING_TO_REFRESH = -1;
    /**
     * A new pull can start only from this state, as tryStartDrag checks it before anything else.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 1;
    private static final int STATUS_RELEASE_TO_LOAD_MORE = 2;
    private static final int STATUS_LOADING_MORE = 3;
    private static final int STATUS_LOAD_MORE_RETURNING = 4;

    private static final int INVALID_POINTER = -1;
    /** The content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of every offset animation, whether opening the header or footer or
     * scrolling back to zero.
     */
    private static final int SCROLL_DURATION = 250;
    /** How long the "complete" state stays visible before the header/footer scrolls away. */
    private static final int COMPLETE_DELAY = 300;

    private View headerView;
    private View targetView;
    private View footerView;
    /**
     * Heights include the child's vertical margins; each is both the pull distance that arms a
     * release and the offset held while refreshing or loading.
     */
    private int headerHeight;
    private int footerHeight;
    /** Greater than 0 while the header is pulled in, less than 0 while the footer is. */
    private int offset;
    private int status = STATUS_DEFAULT;
    /** True while scrolling back after a finished refresh / load, false after a cancelled pull. */
    private boolean returningComplete;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private final int touchSlop;
    /**
     * The pointer being followed; lastY tracks this pointer so a second finger can take over the
     * drag without a jump.
     */
    private int activePointerId = INVALID_POINTER;
    private float downY;
    private float lastY;
    /**
     * True once a pull has passed the slop; onInterceptTouchEvent returns it to take the gesture
     * away from the content.
     */
    private boolean dragging;

    private ValueAnimator scrollAnimator;
    /**
     * Delayed scroll-back queued by completeAndReturn; while it is set, onLayout leaves the offset
     * alone.
     */
    private Runnable pendingReturn;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children without one of the three ids are remembered so that a lone one can still serve
        // as content.
        View unnamed = null;
        int unnamedCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == R.id.swipe_refresh_header) {
                headerView = child;
            } else if (id == R.id.swipe_target) {
                targetView = child;
            } else if (id == R.id.swipe_load_more_footer) {
                footerView = child;
            } else {
                unnamed = child;
                unnamedCount++;
            }
        }
        // A layout with a single child that carries another id still gets that child as content.
        if (targetView == null && unnamedCount == 1) {
            targetView = unnamed;
        }
        // A plain view under the header id (not a refresh header) is treated as the content.
        if (targetView == null && headerView != null && !(headerView instanceof OnRefreshStateListener)) {
            targetView = headerView;
            headerView = null;
        }
        // bringToFront moves the header and footer to the end of the child list, so they are drawn
        // over the content where they overlap.
        if (headerView != null && headerView != targetView) {
            headerView.bringToFront();
        }
        if (footerView != null && footerView != targetView) {
            footerView.bringToFront();
        }
    }

    /* ---------------------------------------------------------------- public API */

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /**
     * true scrolls the header in and then calls onRefresh on the header and on the listener;
     * false shows the header's complete state, then scrolls it away.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Already refreshing: the callbacks are not fired a second time.
            if (status == STATUS_REFRESHING) {
                return;
            }
            // Coming from the footer side, the footer is reset here because the cancel below drops
            // its own scroll-back and reset.
            if (status > STATUS_DEFAULT) {
                notifyReset(footerView);
            }
            // Stops any queued return and running animation; a cancelled animator skips its end
            // action, so it can no longer set status to default over the new refresh.
            cancelPending();
            status = STATUS_REFRESHING;
            notifyPrepare(headerView);
            startRefresh();
        } else {
            // Ignored unless a refresh is running, e.g. during a pull or while loading more.
            if (status != STATUS_REFRESHING) {
                return;
            }
            completeAndReturn(STATUS_REFRESH_RETURNING, headerView);
        }
    }

    /** Shows the view's complete state, then scrolls back once COMPLETE_DELAY has passed. */
    private void completeAndReturn(int returningStatus, View view) {
        cancelPending();
        status = returningStatus;
        // Makes the scroll-back's onMove calls report complete as true.
        returningComplete = true;
        notifyComplete(view);
        // The runnable clears its own reference before scrolling, so onLayout and cancelPending
        // see nothing pending once it has run.
        pendingReturn = new Runnable() {
            @Override
            public void run() {
                pendingReturn = null;
                scrollBackToStart();
            }
        };
        // During this delay the header or footer stays open at its current offset, showing the
        // complete state.
        postDelayed(pendingReturn, COMPLETE_DELAY);
    }

    /**
     * true scrolls the footer in and then calls onLoadMore on the footer and on the listener;
     * false shows the footer's complete state, then scrolls it away.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == STATUS_LOADING_MORE) {
                return;
            }
            // Mirror of setRefreshing: coming from the header side, the header is reset because
            // its scroll-back is about to be cancelled.
            if (status < STATUS_DEFAULT) {
                notifyReset(headerView);
            }
            cancelPending();
            status = STATUS_LOADING_MORE;
            notifyPrepare(footerView);
            startLoadMore();
        } else {
            if (status != STATUS_LOADING_MORE) {
                return;
            }
            completeAndReturn(STATUS_LOAD_MORE_RETURNING, footerView);
        }
    }

    /* ---------------------------------------------------------------- measure / layout */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets only this layout's own size from the specs; the children are
        // measured below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int w = Math.max(0, width - lp.leftMargin - lp.rightMargin);
            int h = Math.max(0, height - lp.topMargin - lp.bottomMargin);
            // The content exactly fills the padded area minus its margins, so its size never
            // depends on the offset.
            targetView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (headerView != null && headerView != targetView) {
            // Header and footer are measured from their own layout params against the full specs;
            // their heights, margins included, become the pull thresholds.
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (footerView != null && footerView != targetView) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            footerHeight = footerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean animating = scrollAnimator != null && scrollAnimator.isRunning();
        // setRefreshing/setLoadingMore may have run before the header/footer had a height.
        if (!animating && pendingReturn == null) {
            // Forced only when nothing is animating or queued, so a scroll in flight is not jumped
            // to its end; e.g. setRefreshing(true) before the first measure animates from 0 to a
            // headerHeight of 0, which finishes at once, and this pass then opens the header
            // fully.
            if (status == STATUS_REFRESHING) {
                offset = headerHeight;
            } else if (status == STATUS_LOADING_MORE) {
                offset = -footerHeight;
            }
        }
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            // The content top moves by offset: down while the header is pulled in, up while the
            // footer is.
            int childTop = top + lp.topMargin + offset;
            targetView.layout(childLeft, childTop, childLeft + targetView.getMeasuredWidth(),
                    childTop + targetView.getMeasuredHeight());
        }
        if (headerView != null && headerView != targetView) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            // The header's bottom edge follows the offset from the padded top, so at offset 0 it
            // sits just above the visible area.
            int childBottom = top + offset - lp.bottomMargin;
            headerView.layout(childLeft, childBottom - headerView.getMeasuredHeight(),
                    childLeft + headerView.getMeasuredWidth(), childBottom);
        }
        if (footerView != null && footerView != targetView) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            // The footer's top follows the padded bottom plus offset, so it starts just below the
            // visible area and rises as the offset goes negative.
            int childTop = bottom + offset + lp.topMargin;
            footerView.layout(childLeft, childTop, childLeft + footerView.getMeasuredWidth(),
                    childTop + footerView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children must carry margin params, because measuring and layout cast them to
        // MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /* ---------------------------------------------------------------- touch */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without content there is nothing to test for scrollability, so touches are left to the
        // children.
        if (!isEnabled() || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                downY = lastY = ev.getY(0);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                tryStartDrag(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        // Returning true once tryStartDrag has begun a pull sends the rest of the gesture to
        // onTouchEvent instead of the content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                downY = lastY = ev.getY(0);
                dragging = false;
                // Claims the gesture so later moves arrive here; this path runs when no child
                // consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                if (!dragging) {
                    // Moves that arrive before any pull started must still pass the slop test
                    // here.
                    tryStartDrag(y);
                } else {
                    float dy = y - lastY;
                    lastY = y;
                    // The raw finger delta is scaled by DRAG_RATE; e.g. a 40 px move shifts the
                    // offset by 20 px.
                    dragBy(dy * DRAG_RATE);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                // The new finger takes over; lastY restarts from it so the offset does not jump by
                // the gap between fingers.
                activePointerId = ev.getPointerId(index);
                lastY = ev.getY(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts a drag once the finger has moved past the touch slop in a direction the content can
     * no longer scroll.
     */
    private void tryStartDrag(float y) {
        // Only one pull at a time, and none while refreshing, loading or scrolling back.
        if (dragging || status != STATUS_DEFAULT) {
            return;
        }
        // Measured from the down position rather than lastY, so the slop applies to the total
        // travel.
        float dy = y - downY;
        // A pull down starts only when the content cannot scroll further up, and a pull up only
        // when it cannot scroll further down; lastY is reset to y so the slop distance is not
        // added to the offset.
        if (dy > touchSlop && refreshEnabled && !targetView.canScrollVertically(-1)) {
            dragging = true;
            lastY = y;
            status = STATUS_SWIPING_TO_REFRESH;
            notifyPrepare(headerView);
        } else if (dy < -touchSlop && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            dragging = true;
            lastY = y;
            status = STATUS_SWIPING_TO_LOAD_MORE;
            notifyPrepare(footerView);
        }
    }

    private void dragBy(float delta) {
        if (status == STATUS_SWIPING_TO_REFRESH || status == STATUS_RELEASE_TO_REFRESH) {
            // Clamped at 0 so a header pull cannot cross into the footer side; with headerHeight
            // 120, an offset of 130 gives STATUS_RELEASE_TO_REFRESH and dragging back to 110
            // returns to swiping.
            setOffset(Math.max(0, Math.round(offset + delta)));
            status = offset >= headerHeight ? STATUS_RELEASE_TO_REFRESH : STATUS_SWIPING_TO_REFRESH;
            notifyMove(headerView, offset, false, false);
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE || status == STATUS_RELEASE_TO_LOAD_MORE) {
            // Mirror of the header case with a negative offset; the footer is told the positive
            // distance -offset.
            setOffset(Math.min(0, Math.round(offset + delta)));
            status = -offset >= footerHeight ? STATUS_RELEASE_TO_LOAD_MORE : STATUS_SWIPING_TO_LOAD_MORE;
            notifyMove(footerView, -offset, false, false);
        }
    }

    private void release() {
        switch (status) {
            case STATUS_RELEASE_TO_REFRESH:
                status = STATUS_REFRESHING;
                notifyRelease(headerView);
                startRefresh();
                break;
            case STATUS_RELEASE_TO_LOAD_MORE:
                status = STATUS_LOADING_MORE;
                notifyRelease(footerView);
                startLoadMore();
                break;
            case STATUS_SWIPING_TO_REFRESH:
                // Released short of the threshold: scroll back with returningComplete false, so
                // onMove reports complete as false.
                status = STATUS_REFRESH_RETURNING;
                returningComplete = false;
                scrollBackToStart();
                break;
            case STATUS_SWIPING_TO_LOAD_MORE:
                status = STATUS_LOAD_MORE_RETURNING;
                returningComplete = false;
                scrollBackToStart();
                break;
            default:
                break;
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == activePointerId) {
            // When the followed finger lifts, the other of the first two pointers becomes the
            // followed one, and lastY moves to it so the drag does not jump.
            int newIndex = index == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newIndex);
            lastY = ev.getY(newIndex);
        }
    }

    /* ---------------------------------------------------------------- state changes */

    private void startRefresh() {
        // The callbacks run only after the header is fully open; if the animation is cancelled by
        // cancelPending or another animateOffsetTo, they never run.
        animateOffsetTo(headerHeight, new Runnable() {
            @Override
            public void run() {
                if (headerView instanceof OnRefreshListener2) {
                    ((OnRefreshListener2) headerView).onRefresh();
                }
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
    }

    private void startLoadMore() {
        animateOffsetTo(-footerHeight, new Runnable() {
            @Override
            public void run() {
                if (footerView instanceof OnLoadMoreListener2) {
                    ((OnLoadMoreListener2) footerView).onLoadMore();
                }
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** Scrolls back to offset 0 from a returning state, then resets the header or footer. */
    private void scrollBackToStart() {
        // The side is captured now; the end action sets status to default before resetting that
        // view.
        final boolean header = status == STATUS_REFRESH_RETURNING;
        animateOffsetTo(0, new Runnable() {
            @Override
            public void run() {
                status = STATUS_DEFAULT;
                notifyReset(header ? headerView : footerView);
            }
        });
    }

    private void animateOffsetTo(int target, final Runnable endAction) {
        // Cancelling the previous animator marks it cancelled in its own listener, so its end
        // action is dropped.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // With no distance to cover, the end action runs at once and synchronously, e.g. while
        // headerHeight is still 0 before the first measure.
        if (offset == target) {
            scrollAnimator = null;
            endAction.run();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
                // complete is true only while scrolling back after a finished refresh or load, not
                // after a cancelled pull.
                boolean complete = returningComplete
                        && (status == STATUS_REFRESH_RETURNING || status == STATUS_LOAD_MORE_RETURNING);
                // The side is picked by the offset's sign, falling back to the status sign at
                // offset 0, so the last frame of a header scroll-back still goes to the header.
                if (offset > 0 || status < STATUS_DEFAULT) {
                    notifyMove(headerView, offset, complete, true);
                } else {
                    notifyMove(footerView, -offset, complete, true);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The field is cleared only if it still points to this animator, so a newer one
                // stored by a later call is kept.
                if (scrollAnimator == animator) {
                    scrollAnimator = null;
                }
                // A cancelled animator still gets onAnimationEnd after onAnimationCancel; the flag
                // stops it from running the end action.
                if (!canceled) {
                    endAction.run();
                }
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    private void cancelPending() {
        if (pendingReturn != null) {
            removeCallbacks(pendingReturn);
            pendingReturn = null;
        }
        if (scrollAnimator != null) {
            // The field is cleared before cancel so the end listener leaves it alone and, seeing
            // itself cancelled, skips its end action.
            ValueAnimator animator = scrollAnimator;
            scrollAnimator = null;
            animator.cancel();
        }
        // Any pull in progress is dropped; further moves must pass tryStartDrag again.
        dragging = false;
    }

    private void setOffset(int newOffset) {
        if (offset != newOffset) {
            offset = newOffset;
            // Children are repositioned directly rather than through requestLayout, so each
            // animation frame moves them without a measure pass.
            layoutChildren();
            invalidate();
        }
    }

    /* ---------------------------------------------------------------- header / footer callbacks */

    private static void notifyPrepare(View view) {
        // Views that do not implement OnRefreshStateListener, including a missing header or footer
        // where instanceof is false for null, are skipped.
        if (view instanceof OnRefreshStateListener) {
            ((OnRefreshStateListener) view).onPrepare();
        }
    }

    private static void notifyMove(View view, int distance, boolean complete, boolean automatic) {
        if (view instanceof OnRefreshStateListener) {
            ((OnRefreshStateListener) view).onMove(distance, complete, automatic);
        }
    }

    private static void notifyRelease(View view) {
        if (view instanceof OnRefreshStateListener) {
            ((OnRefreshStateListener) view).onRelease();
        }
    }

    private static void notifyComplete(View view) {
        if (view instanceof OnRefreshStateListener) {
            ((OnRefreshStateListener) view).onComplete();
        }
    }

    private static void notifyReset(View view) {
        if (view instanceof OnRefreshStateListener) {
            ((OnRefreshStateListener) view).onReset();
        }
    }
}
