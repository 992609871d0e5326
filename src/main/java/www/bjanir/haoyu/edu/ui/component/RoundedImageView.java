/*
 * Clips the image drawing to a rounded rectangle over the padded content area. Corner radii are
 * set in dp and kept in pixels in radii, which is read on every draw.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * ImageView whose content is clipped to a rectangle with separately rounded corners.
 */
public class RoundedImageView extends ImageView {

    /** Corner radii in pixels, as x/y pairs: top-left, top-right, bottom-right, bottom-left. */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the four corner radii in dp, clockwise from the top-left corner.
     */
    public void setCornerRadiiDP(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] dp = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Each corner's x and y radius get the same value, so every corner is a circular arc.
            // For example, (8, 8, 0, 0) rounds only the top corners: indices 0 to 3 hold 8 dp in
            // pixels and indices 4 to 7 hold 0.
            radii[i * 2] = radii[i * 2 + 1] = AndroidUtilities.dp(dp[i]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // An empty content area skips drawing the image. Before any setCornerRadiiDP call all
        // radii are 0, so the clip is a plain rectangle.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        // save/restore limits the clip to the image content and leaves later drawing unclipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
