/*
 * Draws adapter strings as a vertical list whose scroll state is one float in pixels, and turns
 * drags, flings and snaps into changes of that float. onTouchEvent moves it directly while a
 * finger is down and hands the release velocity to an OverScroller; computeScroll copies the
 * scroller's position back each frame and, once a fling stops between rows, starts a short snap to
 * the nearest row. onDraw derives every row's y from scrollPosition, so the selection is simply
 * the row nearest the middle. Row height follows the text size, and the view height follows row
 * height and offset.
 */
package www.bjanir.haoyu.edu.ui.component.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import www.bjanir.haoyu.edu.ui.component.pickers.adapter.WheelAdapter;
import www.bjanir.haoyu.edu.ui.component.pickers.common.LineConfig;

/**
 * Vertical wheel list used by the popup pickers. It shows offset rows above and below the
 * selected row, which sits in the middle between two divider lines. Dragging and flinging scroll
 * the list; when it stops it settles on the nearest row. In wheel mode rows shrink and fade with
 * their distance from the middle. With loop on, the list repeats endlessly.
 */
public class WheelView extends View {

    /**
     * Duration in milliseconds of the settling scroll started by snap.
     */
    private static final int SNAP_DURATION = 200;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private WheelAdapter<String> adapter;
    private LineConfig lineConfig = new LineConfig();
    private String label;
    /**
     * Rows shown on each side of the middle; setOffset keeps it at least 1, and the measured
     * height fits 2 * offset + 1 rows.
     */
    private int offset = 2;
    private boolean canLoop;
    private boolean wheelMode = true;
    private int selectedTextColor = 0xFF333333;
    private int unSelectedTextColor = 0xFFAAAAAA;
    private int itemHeight;

    /** Scroll position in pixels: row i is in the middle when scrollPosition == i * itemHeight. */
    private float scrollPosition;
    private int selectedIndex;
    private float lastY;
    private VelocityTracker velocityTracker;
    /**
     * Set once snap has started a settling scroll, so computeScroll does not restart it every
     * frame; cleared by a touch-down, a new fling or setSelectedIndex.
     */
    private boolean snapping;

    public WheelView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter<String> adapter) {
        this.adapter = adapter;
        // Re-applying the current index clamps it to the new adapter's item count and re-aligns
        // the scroll position.
        setSelectedIndex(selectedIndex);
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    /** Text drawn after every item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        invalidate();
    }

    public void setWheelModeEnable(boolean wheelMode) {
        this.wheelMode = wheelMode;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
        invalidate();
    }

    /** Text size in sp; the row height follows it. */
    public void setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Row height is 2.2 times the font's line height, rounded; e.g. ascent -15 and descent 4
        // give 19 * 2.2 = 41.8, so 42 px.
        itemHeight = Math.round((fm.descent - fm.ascent) * 2.2f);
        // Rescales the pixel position so the same row stays in the middle with the new row height.
        scrollPosition = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setSelectedIndex(int index) {
        int count = getCount();
        // Out-of-range indices are clamped, not wrapped, even in loop mode; with no items the
        // index becomes 0.
        selectedIndex = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        // Any running fling or snap is stopped first, or computeScroll would overwrite the new
        // position on the next frame.
        scroller.forceFinished(true);
        snapping = false;
        scrollPosition = selectedIndex * itemHeight;
        invalidate();
    }

    /** Index of the row currently nearest to the middle. */
    public int getSelectedIndex() {
        int count = getCount();
        if (count == 0) {
            return -1;
        }
        // Rounds to the nearest row and wraps it into 0..count-1, which matters in loop mode where
        // the position can be negative or past the last row; e.g. row -1 with 5 items gives 4.
        return normalize(Math.round(scrollPosition / itemHeight), count);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private static int normalize(int row, int count) {
        // Java's % keeps the dividend's sign, so -1 % 5 is -1 and needs count added back.
        int index = row % count;
        return index < 0 ? index + count : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height always fits 2 * offset + 1 rows plus padding, adjusted by resolveSize to the
        // spec's limits; the width is taken from the spec's size whatever its mode.
        int height = itemHeight * (offset * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (count > 0 && itemHeight > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float position = scrollPosition / itemHeight;
            // One row beyond offset on each side covers rows partly scrolled into view; the
            // distance check below then drops any that are too far out.
            int first = (int) Math.floor(position) - offset - 1;
            int last = (int) Math.ceil(position) + offset + 1;
            for (int row = first; row <= last; row++) {
                int index;
                // In loop mode every row number maps onto an item, so the list repeats; otherwise
                // rows outside 0..count-1 stay empty.
                if (canLoop) {
                    index = normalize(row, count);
                } else if (row < 0 || row >= count) {
                    continue;
                } else {
                    index = row;
                }
                // Row centre in view coordinates: row i is exactly at centerY when scrollPosition
                // equals i * itemHeight.
                float y = centerY + row * itemHeight - scrollPosition;
                float distance = Math.abs(y - centerY) / itemHeight;
                // Rows more than offset + 0.5 rows from the middle are skipped, keeping the drawn
                // rows inside the measured height.
                if (distance > offset + 0.5f) {
                    continue;
                }
                // Only a row within half a row of the middle, that is inside the divider band,
                // gets the selected colour.
                textPaint.setColor(distance < 0.5f ? selectedTextColor : unSelectedTextColor);
                String text = adapter.getItem(index);
                if (text == null) {
                    text = "";
                }
                if (label != null) {
                    text = text + label;
                }
                // Centres the glyphs on y; e.g. ascent -15 and descent 4 put the baseline 5.5 px
                // below y.
                float baseline = y - (fm.ascent + fm.descent) / 2f;
                int save = canvas.save();
                if (wheelMode) {
                    // Scale drops 0.12 per row of distance down to 0.6, and alpha falls linearly
                    // toward 0 at offset + 1 rows, floored at 60; with offset 2 and distance 1 the
                    // row is drawn at scale 0.88 and alpha round(255 * 2/3) = 170.
                    float scale = Math.max(0.6f, 1f - 0.12f * distance);
                    canvas.scale(scale, scale, centerX, y);
                    textPaint.setAlpha(Math.max(60, Math.round(255 * (1f - distance / (offset + 1f)))));
                }
                canvas.drawText(text, centerX, baseline, textPaint);
                canvas.restoreToCount(save);
                // The alpha lives on the shared paint, so it is restored to full before the next
                // row and the dividers.
                textPaint.setAlpha(255);
            }
        }
        if (lineConfig != null && lineConfig.isVisible()) {
            linePaint.setColor(lineConfig.getColor());
            linePaint.setAlpha(lineConfig.getAlpha());
            linePaint.setStrokeWidth(Math.max(1f, lineConfig.getThick()));
            // The dividers bracket the middle row's band, one row high and centred on centerY.
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches fall through to default View handling and nothing scrolls.
        if (getCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                snapping = false;
                lastY = event.getY();
                // Once the wheel has the down event, scrolling parents are asked not to take over
                // the gesture.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                // A finger moving down lowers the position and brings earlier rows to the middle;
                // clamp keeps it between the first and last row unless looping.
                scrollPosition = clamp(scrollPosition - (y - lastY));
                lastY = y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Velocity in pixels per second, capped at the system maximum; it is negated for
                // the fling because the scroll position runs opposite to finger movement.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Looping flings get bounds around half the int range, in effect unbounded;
                    // otherwise the fling stays between the first and last row positions.
                    int min = canLoop ? Integer.MIN_VALUE / 2 : 0;
                    int max = canLoop ? Integer.MAX_VALUE / 2 : (getCount() - 1) * itemHeight;
                    scroller.fling(0, Math.round(scrollPosition), 0, -velocity, 0, 0, min, max);
                    snapping = false;
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, its integer position replaces scrollPosition each frame.
        if (scroller.computeScrollOffset()) {
            scrollPosition = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (!snapping && velocityTracker == null && itemHeight > 0 && scrollPosition % itemHeight != 0) {
            snap();
        }
    }

    /** Scrolls to the nearest row. */
    private void snap() {
        if (itemHeight <= 0) {
            return;
        }
        // Pixel position of the nearest row, clamped; e.g. itemHeight 42 and position 100 give row
        // round(2.38) = 2, target 84 and a scroll of -16 px.
        int target = Math.round(clamp(Math.round(scrollPosition / itemHeight) * (float) itemHeight));
        int start = Math.round(scrollPosition);
        snapping = true;
        if (target != start) {
            scroller.startScroll(0, start, 0, target - start, SNAP_DURATION);
        } else {
            // Already on a row: the float is set to the exact integer so no fraction is left over.
            scrollPosition = target;
        }
        postInvalidateOnAnimation();
    }

    private float clamp(float position) {
        if (canLoop) {
            return position;
        }
        // Without looping the position runs from 0 to the last row; Math.max covers an empty
        // adapter, where (0 - 1) * itemHeight would be negative.
        float max = Math.max(0, (getCount() - 1) * itemHeight);
        return Math.max(0, Math.min(position, max));
    }
}
