/*
 * Draws a spinner arc inside the padded, squared view area. startAnimation runs a repeating linear
 * 0..1 animator whose listener stores the position in the cycle and counts wraps; onDraw turns
 * those two values into the arc's start angle and sweep. When indeterminate is false the same
 * squared bounds get a fixed 270-degree arc starting at the top, and the animator values are
 * ignored.
 */
package www.bjanir.haoyu.edu.ui.component.circularProgress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Circular loading spinner: an arc that turns around the centre while it grows and shrinks. When
 * not indeterminate it draws a fixed three-quarter arc. startAnimation/stopAnimation start and stop
 * the turning.
 */
public class CircularProgressView extends View {

    /** One animation cycle: the arc turns a full circle while its length swings once. */
    private static final long CYCLE_DURATION = 1333;
    /**
     * Arc length limits in degrees; their 260-degree difference is also how far the start angle
     * moves on for each finished cycle in onDraw.
     */
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 280f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean indeterminate;
    private ValueAnimator animator;
    /** 0..1 position inside the current cycle, plus the number of finished cycles. */
    private float cycleFraction;
    private int cycles;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AndroidUtilities.dp(3));
        paint.setColor(0xFF19B7D8);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    /**
     * Starts turning the arc; a running animation is restarted from the beginning.
     */
    public void startAnimation() {
        // Cancelling first means only one animator ever feeds cycles and cycleFraction; the two
        // are then zeroed so the arc starts from the top.
        stopAnimation();
        cycles = 0;
        cycleFraction = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // A value smaller than the previous one means the repeating animator wrapped into
                // a new cycle; e.g. 0.98 followed by 0.02 counts one cycle.
                if (value < cycleFraction) {
                    cycles++;
                }
                cycleFraction = value;
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference makes later stop calls no-ops and lets startAnimation build a
            // fresh animator.
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here or it would keep invalidating a
        // view that has left its window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the stroke width keeps the
        // round-capped stroke inside the padding.
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        // Square the drawing area around the centre.
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        bounds.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        // The squared bounds are shared by both modes, so a non-square view draws a centred circle
        // either way.
        if (!indeterminate) {
            canvas.drawArc(bounds, -90f, 270f, false, paint);
            return;
        }
        // The sweep grows during the first half of the cycle and shrinks during the second, while
        // the start angle keeps turning, so the arc appears to chase its own tail.
        float swing = (float) (1 - Math.cos(cycleFraction * 2 * Math.PI)) / 2f;
        // swing goes 0 to 1 and back to 0 over one cosine period, so the sweep goes 20, 280, 20;
        // at cycleFraction 0.25 swing is 0.5 and the sweep is 150.
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * swing;
        // The start turns 360 degrees per cycle plus 260 per finished cycle, and in the second
        // half it also gains what the sweep has lost, so the leading end keeps a steady pace while
        // the tail catches up; at a wrap the angle matches the next cycle's start, modulo 360.
        // E.g. cycles 1, fraction 0.75: sweep 150, start = -90 + 260 + 270 + 130 = 570.
        float start = -90f + (cycles * (long) (MAX_SWEEP - MIN_SWEEP)) % 360 + cycleFraction * 360f + (cycleFraction > 0.5f ? (MAX_SWEEP - sweep) : 0f);
        // Float % keeps the sign, so the angle lands in (-360, 360); the 570 above is drawn from
        // 210.
        canvas.drawArc(bounds, start % 360f, sweep, false, paint);
    }
}
