/*
 * Builds a settings-style row with a single-line title on the left, a right-aligned horizontal
 * group of avatar, value text and arrow, and a divider underneath. The avatar starts visible and
 * the value text starts hidden. setValue switches the row to value mode by hiding the avatar, and
 * setAvatar shows the avatar again and loads an image address into it. The child views are public
 * final fields set once in the constructor, so callers may also adjust them directly.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class AccountInfoItem extends LinearLayout {

    public final CircleImageView avatarView;
    public final ImageView gotoicon;
    public final TextView titleView;
    public final TextView valueView;

    public AccountInfoItem(final Context context, String title) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(AndroidUtilities.dp(15), 0, 0, 0);
        setBackgroundDrawable(SelectorDrawables.createSelectorRectDrawable());
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The row itself pads only its left side by 15dp, so the divider added at the end is
        // indented along with the title; vertical padding goes on this inner layout so it
        // surrounds the content but not the divider.
        relativeLayout.setPadding(0, AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15));
        addView(relativeLayout, LayoutParamsFactory.createLinear(-1, -2));
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // A long title stays on one line and is cut with an ellipsis once it reaches 200dp.
        titleView.setMaxWidth(AndroidUtilities.dp(200));
        relativeLayout.addView(titleView, LayoutParamsFactory.createRelative(-2, -2, RelativeLayout.CENTER_VERTICAL));

        LinearLayout rightLinearLayout = new LinearLayout(context);
        rightLinearLayout.setOrientation(HORIZONTAL);
        RelativeLayout.LayoutParams rightParams = LayoutParamsFactory.createRelative(-2, -2, 11);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(rightLinearLayout, rightParams);

        avatarView = new CircleImageView(context);
        avatarView.setImageResource(R.mipmap.avatar_placeholder);
        rightLinearLayout.addView(avatarView, LayoutParamsFactory.createLinear(45, 45));

        valueView = new TextView(context);
        valueView.setTextSize(15);
        valueView.setTextColor(Color.parseColor("#FF888888"));
        valueView.setSingleLine(true);
        // Hidden with GONE at first, so until setValue is called the right group shows only the
        // placeholder avatar and the arrow.
        valueView.setVisibility(GONE);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setMaxWidth(AndroidUtilities.dp(230));
        rightLinearLayout.addView(valueView, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL));

        gotoicon = new ImageView(context);
        gotoicon.setScaleType(ImageView.ScaleType.CENTER);
        gotoicon.setImageResource(R.mipmap.item_goto_arrow);
        rightLinearLayout.addView(gotoicon, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 0, 0, 5, 0));
        addView(new DivLinView(context), LayoutParamsFactory.createLinear(-1, -2));
    }


    public String getTextValue() {
        // Returns the displayed text with surrounding whitespace trimmed; an empty value gives ""
        // rather than null.
        return valueView.getText().toString().trim() + "";

    }


    public TextView getValueView() {
        return valueView;
    }

    //设置头像
    public void setAvatar(String avatar) {
        // Visibility is restored because setValue may have hidden the avatar, but the value text
        // is left as it is; the placeholder image shows while the image loads and again if loading
        // fails.
        avatarView.setVisibility(VISIBLE);
        AppApplication.glideManager.load(avatar)
                .dontAnimate()
                .placeholder(R.mipmap.avatar_placeholder)
                .error(R.mipmap.avatar_placeholder)
                .into(avatarView);
    }

    //   设置标题
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        // Value mode hides the avatar so the text takes its place beside the arrow.
        valueView.setVisibility(VISIBLE);
        avatarView.setVisibility(GONE);
        valueView.setText(value);
    }

    public void showGotoIcon(boolean show) {
        // INVISIBLE rather than GONE keeps the arrow's space reserved, so the avatar or value does
        // not move sideways when the arrow is toggled.
        gotoicon.setVisibility(show ? VISIBLE : INVISIBLE);
    }

}
