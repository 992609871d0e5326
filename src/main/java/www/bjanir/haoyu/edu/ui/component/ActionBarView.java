/*
 * Wraps an inflated title-bar layout made of a left back area, a center title, a right text, a
 * right icon and a bottom line, and exposes setters for their text, colors, sizes, icons and
 * visibility. The constructor looks up each child by id and attaches click handlers that forward
 * to one OnActionBarItemClickListener: the back area calls onBackClick, the title calls
 * onTitleClick, and the right text and icon both call onRightClick. The listener can be set at any
 * time after construction, because each handler reads the field when the click happens and ignores
 * the click while it is null.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ActionBarView extends LinearLayout {
    public LinearLayout llBack;
    public TextView tvCenterTitle;
    public View viewBottomLine;
    public View container;
    public ImageView ivTitleBack;

    public ImageView ivRight;
    public TextView tvRightTitle;
    public TextView tvBackTitle;

    public ActionBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // With a null parent the layout's root layout attributes are not applied, so the params
        // passed to addView below decide how the container is sized in this bar.
        container = LayoutInflater.from(context).inflate(R.layout.layout_action_bar, null);
        addView(container, LayoutParamsFactory.createLinear(-1, 0, 1.0f));
        // Each lookup casts to the type layout_action_bar is expected to hold there; a different
        // type throws ClassCastException, and a missing id for a view that gets a listener below
        // fails with a NullPointerException.
        llBack = (LinearLayout) container.findViewById(R.id.iv_title_left);
        ivTitleBack = (ImageView) container.findViewById(R.id.iv_title_back);
        tvBackTitle = (TextView) container.findViewById(R.id.tv_back_title);
        tvCenterTitle = (TextView) container.findViewById(R.id.tv_center_title);
        tvRightTitle = (TextView) container.findViewById(R.id.tv_right_title);
        ivRight = (ImageView) container.findViewById(R.id.iv_right);
        viewBottomLine = container.findViewById(R.id.view_bottom_line);
        llBack.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (onActionBarItemClickListener != null) {
                    onActionBarItemClickListener.onBackClick();
                }
            }
        });
        tvCenterTitle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (onActionBarItemClickListener != null) {
                    onActionBarItemClickListener.onTitleClick();
                }
            }
        });
        // The right text and right icon share one callback, so a listener cannot tell which of the
        // two was tapped.
        tvRightTitle.setOnClickListener(view -> {
            if (onActionBarItemClickListener != null) {
                onActionBarItemClickListener.onRightClick();
            }
        });
        ivRight.setOnClickListener(view -> {
            if (onActionBarItemClickListener != null) {
                onActionBarItemClickListener.onRightClick();
            }
        });
    }

    public void backLlIsShow(boolean isShow) {
        // GONE removes the back area's space entirely, unlike the right icon and right title,
        // which use INVISIBLE and keep theirs.
        this.llBack.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void bottomLineIsShow(boolean isShow) {
        viewBottomLine.setVisibility(isShow ? VISIBLE : GONE);
    }

    public TextView getTvRightTitle() {
        return tvRightTitle;
    }

    public void rightIconIsShow(boolean isShow) {
        ivRight.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void rightTitleIsShow(boolean isShow) {
        tvRightTitle.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setBackViewIcon(int resID) {
        ivTitleBack.setImageResource(resID);
    }

    /**
     * Public, so it can also be assigned directly; the setter below has the same effect.
     */
    public OnActionBarItemClickListener onActionBarItemClickListener;

    public interface OnActionBarItemClickListener {
        void onBackClick();

        void onTitleClick();

        void onRightClick();
    }

    public void setOnActionBarItemClickListener(OnActionBarItemClickListener onActionBarItemClickListener) {
        this.onActionBarItemClickListener = onActionBarItemClickListener;
    }

    public void setRightIcon(int resID) {
        ivRight.setImageResource(resID);
    }

    public void setRightIconBackground(int resID) {
        ivRight.setBackgroundResource(resID);
    }

    public void setRightIconSize(int widthDp, int heightDp) {
        // The cast requires ivRight's parent in layout_action_bar to be a RelativeLayout; both
        // arguments are dp values converted to pixels with AndroidUtilities.dp before being
        // applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRight.getLayoutParams();
        layoutParams.width = AndroidUtilities.dp(widthDp);
        layoutParams.height = AndroidUtilities.dp(heightDp);
        ivRight.setLayoutParams(layoutParams);
    }

    public void setTitleBarBackTitle(String content) {
        tvBackTitle.setText(content);
    }

    public void setTitleBarBackTitleBold() {
        // Applies a shared bold typeface held by SelectorDrawables instead of a text style flag.
        tvBackTitle.setTypeface(SelectorDrawables.boldTypeface);
    }

    public void setTitleBarBackTitleColor(int color) {
        tvBackTitle.setTextColor(color);
    }

    public void setTitleBarBackTitleSize(float size) {
        // TextView.setTextSize(float) reads the size as sp, the same as setTitleBarTitleSize.
        tvBackTitle.setTextSize(size);
    }

    public void setTitleBarBgColor(int color) {
        // Colors the inflated container, not this outer LinearLayout, so any background set on the
        // outer view stays as it is.
        container.setBackgroundColor(color);
    }

    public void setTitleBarRightTextColor(int color) {
        tvRightTitle.setTextColor(color);
    }

    public void setTitleBarRightTitle(String content) {
        tvRightTitle.setText(content);
    }

    public void setTitleBarTitle(String content) {
        tvCenterTitle.setText(content);
    }

    public void setTitleBarTitleColor(int color) {
        tvCenterTitle.setTextColor(color);
    }

    public void setTitleBarTitleSize(float size) {
        tvCenterTitle.setTextSize(size);
    }

    public void titleBarIsShow(boolean isShow) {
        // Hides the whole bar, bottom line included, and uses GONE so it takes no space in its
        // parent.
        setVisibility(isShow ? VISIBLE : GONE);
    }
}
