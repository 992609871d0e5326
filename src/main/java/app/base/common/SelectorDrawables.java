/*
 * Builds ripple touch-feedback drawables that all use one faint translucent black ripple colour
 * (0x10000000), and holds two typefaces filled in by loadResources. The circle and rectangle
 * shapes draw with one shared static Paint that each builder sets to white. Depending on the
 * method, the shape is passed as RippleDrawable's mask, which only bounds the ripple, or as its
 * content layer, which is drawn at rest and also bounds the ripple. RippleDrawable requires
 * Android 5.0 (API 21) or later.
 */
package app.base.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.NonNull;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class SelectorDrawables {

    public static Typeface boldTypeface;
    public static Typeface defaultTypeface;

    /**
     * Shared by every circle and rectangle drawable; they read it when they draw, so a later
     * colour change here alters drawables already created.
     */
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Uses radius 20, which the mask converts with AndroidUtilities.dp.
     */
    public static Drawable createBarSelectorDrawable() {
        return createBarSelectorDrawable(20);
    }

    /**
     * 圆形触摸反馈UI
     */
    public static Drawable createBarSelectorDrawable(final int size) {
        paint.setColor(0xffffffff);
        // The circle is centred in the bounds with radius dp(size), so for size 20 the ripple is
        // limited to a disc about dp(40) across, whatever the view's size.
        Drawable maskDrawable = new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                Rect bounds = getBounds();
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), AndroidUtilities.dp(size), paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };
        // One empty state set matches every state, so the ripple colour is the same whether
        // pressed, focused or idle.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{}},
                new int[]{0x10000000}
        );
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, maskDrawable);
        return rippleDrawable;
    }

    /**
     * With neither content nor mask, the ripple is not clipped to the view and can spread past its
     * bounds.
     */
    public static Drawable createSelectorNoLimitDrawable() {
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}},
                new int[]{0x10000000});
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, null);
        return rippleDrawable;
    }

    /**
     * 长方形触摸反馈UI
     *
     * @return
     */
    public static Drawable createSelectorRectDrawable() {
        paint.setColor(0xffffffff);
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{}},
                new int[]{0x10000000}
        );
        Drawable maskDrawable = new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                canvas.drawRect(getBounds(), paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };
        // The rectangle is the content layer here, so it is drawn with the shared white paint at
        // rest, and the ripple is bounded by it.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, maskDrawable, null);
        return rippleDrawable;
    }

    /**
     * 圆角长方形触摸反馈UI
     *
     * @return
     */
    public static Drawable createSelectorRectFDrawable(int ttl, int ttr, int trr, int trl, int color) {
        paint.setColor(0xffffffff);
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{}},
                new int[]{0x10000000}
        );
        // Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // matching ttl, ttr, trr, trl; null inset and inner radii give a solid shape.
        RoundRectShape rectShape = new RoundRectShape(new float[]{
                AndroidUtilities.dp(ttl), AndroidUtilities.dp(ttl),
                AndroidUtilities.dp(ttr), AndroidUtilities.dp(ttr),
                AndroidUtilities.dp(trr), AndroidUtilities.dp(trr),
                AndroidUtilities.dp(trl), AndroidUtilities.dp(trl)
        }, null, null);

        ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        // The filled shape is the content layer, so its colour shows at rest and its rounded
        // outline bounds the ripple.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, shapeDrawable, null);
        return rippleDrawable;
    }

    /**
     * 加载字体
     * @param context
     */
    public static void loadResources(Context context) {
        // Takes the platform default typefaces; the context argument is not read.
        boldTypeface = Typeface.DEFAULT_BOLD;
        defaultTypeface = Typeface.DEFAULT;
    }
}
