/*
 * Clips an ImageView's drawing to a circle centred in the padded content area; the path is rebuilt
 * on every draw from the current size and padding.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to the largest circle that fits in its padded bounds. The
 * scale type defaults to CENTER_CROP, so avatars fill the circle.
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A scaleType given in XML is kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        // An empty content area, for example before layout or when padding exceeds the size, skips
        // drawing the image; the background is still drawn by View.draw.
        if (width <= 0 || height <= 0) {
            return;
        }
        clipPath.reset();
        // The radius is half the shorter side. A 100x60 content area with no padding gives a
        // circle of radius 30 centred at (50, 30), so the image is cut off at the left and right.
        clipPath.addCircle(left + width / 2f, top + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // save/restore limits the clip to the image content, so the foreground, which View.draw
        // paints after onDraw, is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
