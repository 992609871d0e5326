/*
 * Keeps a list of drop views, each holding its own bob animator in its view tag. setModelList
 * rebuilds the drops and starts their animators, and onLayout overrides FrameLayout placement to
 * put them in two rows. collectAnimator cancels a drop's bobbing and runs a one-shot fly-out that
 * removes the drop when it ends. Window attach and detach restart and stop the bobbing. The drops
 * list, not the child list, decides which views are laid out as drops, their order, and which can
 * still be collected.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.bean.SignBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Floating point "drops" of the daily sign page. Each PointGetList entry becomes a round bubble
 * showing "+point" with its viewName below; the bubbles bob up and down, alternating between an
 * upper and a lower row across the width. A tap reports the entry and its bubble to the
 * listener, and collectAnimator(bubble) flies the bubble to the anchor point and removes it.
 */
public class WaterFlake extends FrameLayout {

    /**
     * The view passed to onItemClick is the drop itself, so handing it back to collectAnimator
     * starts its collection.
     */
    public interface OnWaterItemListener {
        void onItemClick(SignBean.PointGetList item, View view);
    }

    /**
     * This is the base period of one full bob; startFloating adds 0, 250 or 500 ms depending on
     * the index, so neighbouring drops drift out of step.
     */
    private static final long FLOAT_DURATION = 1600;
    private static final long COLLECT_DURATION = 800;

    /**
     * Drops still on screen, in creation order. A drop leaves the list when its collect animation
     * ends or when setModelList clears it.
     */
    private final List<View> drops = new ArrayList<>();
    private OnWaterItemListener onWaterItemListener;
    /** Screen position the collected drops fly to (their top-left corner ends there). */
    private float anchorX;
    private float anchorY;

    public WaterFlake(Context context) {
        this(context, null);
    }

    public WaterFlake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWaterItemListener(OnWaterItemListener listener) {
        onWaterItemListener = listener;
    }

    /**
     * Replaces the drops with one per entry of list. anchorX/anchorY are screen coordinates of the
     * point collected drops fly to.
     */
    public void setModelList(List<SignBean.PointGetList> list, float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        // Old drops lose their infinite animators before removal. A drop that is mid-collection
        // keeps its fly-out, and its end callback's remove calls then find nothing to remove.
        for (View drop : drops) {
            stopFloating(drop);
            removeView(drop);
        }
        drops.clear();
        // A null list leaves no drops, but the anchor is still updated.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View drop = createDrop(list.get(i));
            addView(drop, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            drops.add(drop);
            // Bobbing starts at once, with a period and delay taken from the index, even if the
            // view is not attached yet.
            startFloating(drop, i);
        }
        // The drops are placed by onLayout, so a layout pass is requested after adding them.
        requestLayout();
    }

    /**
     * Flies the given drop to the anchor while it shrinks and fades, then removes it. A drop is
     * collected only once.
     */
    public void collectAnimator(final View drop) {
        // Null views, views that are not drops, and drops already disabled are ignored.
        // setEnabled(false) below marks a drop as collected, which also silences its click
        // listener and keeps onAttachedToWindow from restarting it.
        if (drop == null || !drops.contains(drop) || !drop.isEnabled()) {
            return;
        }
        drop.setEnabled(false);
        stopFloating(drop);
        // The anchor is in screen coordinates, while translation is relative to the drop's layout
        // position, so this view's screen position and the drop's left and top are subtracted.
        // With the anchor at (300, 100), this view at screen (0, 400) and the drop at left 120,
        // top 50, this gives dx 180 and dy -350.
        int[] location = new int[2];
        getLocationOnScreen(location);
        float dx = anchorX - location[0] - drop.getLeft();
        float dy = anchorY - location[1] - drop.getTop();
        AnimatorSet set = new AnimatorSet();
        // The translations start from their current values, so a drop stopped mid-bob moves on
        // smoothly instead of jumping back to 0.
        set.playTogether(
                ObjectAnimator.ofFloat(drop, View.TRANSLATION_X, drop.getTranslationX(), dx),
                ObjectAnimator.ofFloat(drop, View.TRANSLATION_Y, drop.getTranslationY(), dy),
                ObjectAnimator.ofFloat(drop, View.SCALE_X, 1f, 0.3f),
                ObjectAnimator.ofFloat(drop, View.SCALE_Y, 1f, 0.3f),
                ObjectAnimator.ofFloat(drop, View.ALPHA, 1f, 0f));
        set.setDuration(COLLECT_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal waits until the animation ends. The set is referenced nowhere else, so
                // onDetachedFromWindow does not cancel it.
                drops.remove(drop);
                removeView(drop);
            }
        });
        set.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children first, and the loop below then moves every drop to its
        // computed position.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int count = drops.size();
        for (int i = 0; i < count; i++) {
            View drop = drops.get(i);
            int w = drop.getMeasuredWidth();
            int h = drop.getMeasuredHeight();
            // Evenly spread across the width; even drops in the upper row, odd ones lower.
            int x = getPaddingLeft() + Math.round(width * (i + 1f) / (count + 1f) - w / 2f);
            x = Math.max(getPaddingLeft(), Math.min(x, getPaddingLeft() + width - w));
            // free is the vertical slack left after the drop and an 8 dp margin. With a height of
            // 400, h 100 and 8 dp = 24 px, free is 276, so even drops get y 41 and odd drops y
            // 207.
            int free = Math.max(0, height - h - AndroidUtilities.dp(8));
            int y = getPaddingTop() + Math.round(free * (i % 2 == 0 ? 0.15f : 0.75f));
            drop.layout(x, y, x + w, y + h);
        }
    }

    /**
     * The click listener captures item, so the listener receives the entry directly. Its isEnabled
     * check stops taps on drops that are already being collected.
     */
    private View createDrop(final SignBean.PointGetList item) {
        LinearLayout drop = new LinearLayout(getContext());
        drop.setOrientation(LinearLayout.VERTICAL);
        drop.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView bubble = new TextView(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFC94D);
        circle.setStroke(AndroidUtilities.dp(2), 0x66FFFFFF);
        bubble.setBackground(circle);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(0xFFFFFFFF);
        bubble.setTextSize(14);
        bubble.setTypeface(Typeface.DEFAULT_BOLD);
        bubble.setText("+" + item.getPoint());
        drop.addView(bubble, new LinearLayout.LayoutParams(AndroidUtilities.dp(46), AndroidUtilities.dp(46)));

        TextView name = new TextView(getContext());
        name.setTextColor(0xFFFF9A2C);
        name.setTextSize(11);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        name.setText(item.getViewName() == null ? "" : item.getViewName());
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = AndroidUtilities.dp(2);
        drop.addView(name, nameParams);

        drop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled() && onWaterItemListener != null) {
                    onWaterItemListener.onItemClick(item, v);
                }
            }
        });
        return drop;
    }

    private void startFloating(View drop, int index) {
        // The keyframes 0, 6 dp, 0 make one full bob per cycle, repeated until stopFloating
        // cancels it. Index 5 gets a period of 1600 + 2 × 250 = 2100 ms and a start delay of 1 ×
        // 200 = 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(drop, View.TRANSLATION_Y, 0f, AndroidUtilities.dp(6), 0f);
        animator.setDuration(FLOAT_DURATION + (index % 3) * 250);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay((index % 4) * 200);
        animator.start();
        // The view tag is the only reference to the animator; stopFloating and onAttachedToWindow
        // both rely on it, so the drop's tag must not be used for anything else.
        drop.setTag(animator);
    }

    private void stopFloating(View drop) {
        Object tag = drop.getTag();
        // cancel leaves translationY where it stopped, and clearing the tag marks the drop as not
        // floating.
        if (tag instanceof Animator) {
            ((Animator) tag).cancel();
            drop.setTag(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < drops.size(); i++) {
            View drop = drops.get(i);
            // Only enabled drops that lost their animator on detach are restarted. i is the
            // current list position, so after collections the timing can differ from the original.
            if (drop.getTag() == null && drop.isEnabled()) {
                startFloating(drop, i);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Infinite bob animators are cancelled so they do not keep running while the view is
        // off-window.
        for (View drop : drops) {
            stopFloating(drop);
        }
        super.onDetachedFromWindow();
    }
}
