/*
 * Returns the screen width and height in pixels from a context's display metrics; getWidth and
 * getHeight only forward to getScreenWidth and getScreenHeight, so all four methods read the same
 * two values.
 */
package www.bjanir.haoyu.edu.utils;

import android.content.Context;

/**
 * Screen size in px, from the display metrics of the given context (system bars excluded; see
 * {@link AndroidUtilities#getRealScreenSize()} for the full size).
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }
}
