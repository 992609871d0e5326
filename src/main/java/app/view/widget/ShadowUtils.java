/*
 * setShadowDrawable builds the drawable from the given colours and sizes and installs it as the
 * view's background. The drawable recomputes its card rectangle whenever its bounds change and
 * paints that rectangle in two passes.
 */
package app.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Card-like background with a soft shadow around it.
 */
public class ShadowUtils {

    /**
     * @param view         gets the background; it is switched to a software layer, which the
     *                     shadow layer needs
     * @param bgColor      fill colour of the card
     * @param radius       corner radius in px
     * @param shadowColor  colour of the shadow
     * @param shadowRadius blur radius of the shadow in px; the card is inset by this much
     * @param offsetX      horizontal shadow offset in px
     * @param offsetY      vertical shadow offset in px
     */
    public static void setShadowDrawable(View view, int bgColor, int radius, int shadowColor, int shadowRadius,
                                         int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(drawable);
    }

    private static class ShadowDrawable extends Drawable {

        private final Paint shadowPaint;
        private final Paint bgPaint;
        private final int radius;
        private final int shadowRadius;
        private final RectF rect = new RectF();

        ShadowDrawable(int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
            this.radius = radius;
            this.shadowRadius = shadowRadius;
            shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shadow paint fills with the card colour, since setShadowLayer draws the blur
            // beneath whatever shape this paint draws.
            shadowPaint.setColor(bgColor);
            shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
            bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setColor(bgColor);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Only the blur radius is inset, not the offsets: bounds 0,0,200,100 with shadowRadius
            // 10 give a card from 10,10 to 190,90.
            rect.set(bounds.left + shadowRadius, bounds.top + shadowRadius,
                    bounds.right - shadowRadius, bounds.bottom - shadowRadius);
        }

        @Override
        public void draw(Canvas canvas) {
            // The first pass draws the card with its shadow, and the second redraws the same shape
            // with the plain paint on top.
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter go to both paints, so the card and its shadow change
            // together.
            shadowPaint.setAlpha(alpha);
            bgPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            shadowPaint.setColorFilter(colorFilter);
            bgPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Rounded corners and the blur leave transparent pixels, so the drawable is reported
            // translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
