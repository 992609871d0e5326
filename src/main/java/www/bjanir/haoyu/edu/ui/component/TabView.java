/*
 * Builds a bottom navigation bar of four tabs under a 1-pixel divider, each tab an icon above a
 * label. A click on a tab calls curSelected, which resets whichever other tab is marked selected
 * and plays a shrink-then-grow animation on the clicked one, then reports the index to
 * OnTabItemClickListener. The shared isClicking flag drops further clicks from the moment a tab is
 * clicked until the shrink half of that animation ends, 200 ms later.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.util.LogUtil;
import www.bjanir.haoyu.edu.R;

public class TabView extends LinearLayout {
    public OnTabItemClickListener onItemClickListener;
    /**
     * Has room for five tabs, but the constructor fills only indexes 0 to 3; curSelected skips the
     * empty slot.
     */
    public TabItemView[] itemViews = new TabItemView[5];
    /**
     * Set by a tab click and cleared when that tab's shrink animation ends; clicks in between
     * return at once.
     */
    public boolean isClicking;

    public TabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View view = new View(context);
        view.setBackgroundColor(0xffe3e3e5);
        // A width of -1 and a height of 1 pixel give a full-width hairline divider above the tabs.
        addView(view, new LinearLayout.LayoutParams(-1, 1));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout, LayoutParamsFactory.createLinear(-1, -1));
        TabItemView main = new TabItemView(context, "首页", R.mipmap.tab_home_normal, R.mipmap.tab_home_selected);
        main.setBackgroundDrawable(SelectorDrawables.createSelectorNoLimitDrawable());
        main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores this click while an earlier tab animation is still in its shrink half.
                if (isClicking) {
                    return;
                }
                isClicking = true;
                curSelected(0);
                if (onItemClickListener != null)
                    onItemClickListener.onClick(0);
            }
        });
        itemViews[0] = main;
        // Zero width with weight 1 gives each of the four tabs an equal share of the row.
        layout.addView(main, LayoutParamsFactory.createLinear(0, -1, 1f));

        TabItemView paper = new TabItemView(context, "学习", R.mipmap.tab_learn_normal, R.mipmap.tab_learn_selected);
        paper.setBackgroundDrawable(SelectorDrawables.createSelectorNoLimitDrawable());
        paper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClicking) {
                    return;
                }
                isClicking = true;
                curSelected(1);
                if (onItemClickListener != null)
                    onItemClickListener.onClick(1);
            }
        });
        itemViews[1] = paper;
        layout.addView(paper, LayoutParamsFactory.createLinear(0, -1, 1f));

        TabItemView helper = new TabItemView(context, "圈子", R.mipmap.tab_circle_normal, R.mipmap.tab_circle_selected);
        helper.setBackgroundDrawable(SelectorDrawables.createSelectorNoLimitDrawable());
        helper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClicking) {
                    return;
                }
                isClicking = true;
                curSelected(2);
                if (onItemClickListener != null)
                    onItemClickListener.onClick(2);
            }
        });
        itemViews[2] = helper;
        layout.addView(helper, LayoutParamsFactory.createLinear(0, -1, 1f));
        TabItemView me = new TabItemView(context, "我的", R.mipmap.tab_mine_normal, R.mipmap.tab_mine_selected);
        me.setBackgroundDrawable(SelectorDrawables.createSelectorNoLimitDrawable());
        me.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClicking) {
                    return;
                }
                isClicking = true;
                curSelected(3);
                if (onItemClickListener != null)
                    onItemClickListener.onClick(3);
            }
        });
        itemViews[3] = me;
        layout.addView(me, LayoutParamsFactory.createLinear(0, -1, 1f));
    }

    /**
     * Only a tab whose isSelected is true gets reset, so unaffected tabs are not redrawn; the
     * target is animated even when it was already selected, and that animation is what clears
     * isClicking.
     */
    public void curSelected(int page) {
        try {
            for (int i = 0; i < itemViews.length; i++) {
                if (itemViews[i] != null) {
                    if (i != page) {
                        if (itemViews[i].isSelected()) {
                            itemViews[i].setDefaultStatus();
                        }
                    } else {
                        itemViews[i].setSelected();
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is logged and not rethrown, so it never reaches the click handler.
            LogUtil.e("tabView", e);
        }
    }

    public void setOnItemClickListener(OnTabItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnTabItemClickListener {
        void onClick(int position);
    }

    /**
     * A single tab: an icon and a label stacked in a container, which is what the animation
     * scales.
     */
    public class TabItemView extends FrameLayout {
        public final LinearLayout container;
        public final ImageView icon;
        /**
         * Shadows View's own selection state; isSelected below reports this field instead.
         */
        public boolean selected;
        public int defaultIconRes;
        public int selectedIconRes;
        public final TextView label;

        public TabItemView(Context context, String title, int defaultIconRes, int selectedIconRes) {
            super(context);
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            addView(container, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER));
            icon = new ImageView(context);
            // Starts with the default icon; the label keeps the TextView's default colour until
            // setDefaultStatus or a selection runs.
            icon.setImageResource(defaultIconRes);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(icon, LayoutParamsFactory.createLinear(22, 22, Gravity.CENTER_HORIZONTAL));
            this.defaultIconRes = defaultIconRes;
            this.selectedIconRes = selectedIconRes;
            label = new TextView(context);
            label.setText(title);
            label.setTextSize(12);
            label.setTypeface(SelectorDrawables.defaultTypeface);
            container.addView(label, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER_HORIZONTAL));
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        /**
         * Switches back immediately, with no animation.
         */
        public void setDefaultStatus() {
            selected = false;
            icon.setImageResource(defaultIconRes);
            label.setTextColor(0xff3c424d);
        }

        public void setSelected() {
            // The flag changes at once, while the icon and colour wait for the shrink to finish.
            selected = true;
            anim();
        }

        public void anim() {
            // Shrinks the container from full size to nothing on both axes in 200 ms.
            final ObjectAnimator shrinkX = ObjectAnimator.ofFloat(container, "scaleX", 1f, 0f);
            final ObjectAnimator shrinkY = ObjectAnimator.ofFloat(container, "scaleY", 1f, 0f);
            final AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.setInterpolator(new LinearInterpolator());
            set.play(shrinkX).with(shrinkY);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing isClicking here reopens every tab to clicks 200 ms after the click,
                    // before the grow phase below ends.
                    isClicking = false;
                    // The icon and colour swap while the container is at zero scale, so the change
                    // itself is not seen.
                    icon.setImageResource(selectedIconRes);
                    label.setTextColor(0xff0079fe);
                    final ObjectAnimator _animator1 = ObjectAnimator.ofFloat(container, "scaleX", 0f, 1.1f);
                    final ObjectAnimator _animator2 = ObjectAnimator.ofFloat(container, "scaleY", 0f, 1.1f);
                    final ObjectAnimator _animator3 = ObjectAnimator.ofFloat(container, "scaleX", 1.1f, 1f);
                    final ObjectAnimator _animator4 = ObjectAnimator.ofFloat(container, "scaleY", 1.1f, 1f);
                    final AnimatorSet _set = new AnimatorSet();
                    _set.setDuration(200);
                    _set.setInterpolator(new AccelerateDecelerateInterpolator());
                    _set.play(_animator1).with(_animator2);
                    // Grows to 1.1 in 200 ms and then settles back to 1 in another 200 ms, which
                    // with the shrink gives 600 ms in total.
                    _set.play(_animator3).with(_animator4).after(_animator2);
                    _set.start();
                }
            });
            set.start();
        }
    }
}
