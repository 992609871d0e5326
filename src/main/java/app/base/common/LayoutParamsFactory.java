package app.base.common;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Builds layout params for views created in code. Sizes and margins are given in dp and converted
 * with {@link AndroidUtilities#dp(float)}; negative sizes (-1 MATCH_PARENT, -2 WRAP_CONTENT) are
 * passed through unchanged.
 */
public class LayoutParamsFactory {

    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    private static int getSize(float size) {
        return (int) (size < 0 ? size : AndroidUtilities.dp(size));
    }

    //region FrameLayout

    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, float leftMargin, float topMargin,
                                                       float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getSize(width), getSize(height));
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float leftMargin,
                                                       float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }

    /**
     * Params for the child of a ScrollView (ScrollView uses FrameLayout params).
     */
    public static FrameLayout.LayoutParams createScroll(int width, int height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }

    //endregion

    //region LinearLayout

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int gravity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float leftMargin, float topMargin,
                                                         float rightMargin, float bottomMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, float leftMargin,
                                                         float topMargin, float rightMargin, float bottomMargin) {
        LinearLayout.LayoutParams layoutParams = createLinear(width, height, leftMargin, topMargin, rightMargin,
                bottomMargin);
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, float leftMargin,
                                                         float topMargin, float rightMargin, float bottomMargin) {
        LinearLayout.LayoutParams layoutParams = createLinear(width, height, leftMargin, topMargin, rightMargin,
                bottomMargin);
        layoutParams.weight = weight;
        return layoutParams;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int gravity,
                                                         float leftMargin, float topMargin, float rightMargin,
                                                         float bottomMargin) {
        LinearLayout.LayoutParams layoutParams = createLinear(width, height, leftMargin, topMargin, rightMargin,
                bottomMargin);
        layoutParams.weight = weight;
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    //endregion

    //region RelativeLayout

    public static RelativeLayout.LayoutParams createRelative(int width, int height) {
        return new RelativeLayout.LayoutParams(getSize(width), getSize(height));
    }

    public static RelativeLayout.LayoutParams createRelative(int width, int height, int rule) {
        RelativeLayout.LayoutParams layoutParams = createRelative(width, height);
        layoutParams.addRule(rule);
        return layoutParams;
    }

    public static RelativeLayout.LayoutParams createRelative(int width, int height, int leftMargin, int topMargin,
                                                             int rightMargin, int bottomMargin) {
        RelativeLayout.LayoutParams layoutParams = createRelative(width, height);
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }

    /**
     * Margins first, then the rule. A rule of 0 adds no rule.
     */
    public static RelativeLayout.LayoutParams createRelative(int width, int height, int leftMargin, int topMargin,
                                                             int rightMargin, int bottomMargin, int rule) {
        RelativeLayout.LayoutParams layoutParams = createRelative(width, height, leftMargin, topMargin, rightMargin,
                bottomMargin);
        if (rule > 0) {
            layoutParams.addRule(rule);
        }
        return layoutParams;
    }

    //endregion
}
