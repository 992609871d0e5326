/*
 * Draws a single filled rectangle whose width is the clamped progress fraction of the view width.
 * The setters only store the value and invalidate; all range handling happens in onDraw.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Thin horizontal bar filled from the left in proportion to progress / maxProgress. With a
 * wrap_content height it is 2 dp tall.
 */
public class HorizontalProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF19B7D8);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only an EXACTLY height is used; wrap_content and AT_MOST fall back to 2 dp. The width
        // always takes the spec size, which under UNSPECIFIED can be 0.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : AndroidUtilities.dp(2);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative maximum would divide by zero in the fraction below, so nothing is
        // drawn.
        if (maxProgress <= 0) {
            return;
        }
        // Progress is clamped to [0, max]: 30 of 120 fills a quarter of the width, 150 fills all
        // of it and -5 fills nothing. The fill starts at x = 0 and ignores padding.
        float fraction = Math.max(0, Math.min(progress, maxProgress)) / (float) maxProgress;
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
