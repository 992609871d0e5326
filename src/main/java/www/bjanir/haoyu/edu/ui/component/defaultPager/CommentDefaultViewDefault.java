/*
 * Builds the empty-comment placeholder: a fixed-size image, a grey prompt and an outlined rounded
 * button, stacked vertically and centred horizontally. Tapping the button forwards to the listener
 * held by the base class, so whoever set it decides what happens. setData replaces both texts and
 * showCommentBtn toggles the button, so callers can reuse the panel for other empty states.
 */
package www.bjanir.haoyu.edu.ui.component.defaultPager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class CommentDefaultViewDefault extends BaseDefaultPageView {
    public final TextView descView;
    public final TextView commentBtn;

    public CommentDefaultViewDefault(Context context) {
        super(context);
        // Vertical, so image, prompt and button stack in the order they are added.
        setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.empty_comment_image);
        addView(imageView, LayoutParamsFactory.createLinear(215, 154, Gravity.CENTER_HORIZONTAL));

        descView = new TextView(context);
        descView.setTextSize(16);
        descView.setTextColor(0xffb3b3b3);
        descView.setText("还没有评论，赶紧来占领");
        addView(descView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0));

        commentBtn = new TextView(context);
        commentBtn.setTextSize(14);
        commentBtn.setTextColor(0xffba9d64);
        commentBtn.setText("我要发布评价");
        commentBtn.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(5), AndroidUtilities.dp(15), AndroidUtilities.dp(5));

        // Only a stroke and a corner radius are set, so the button is an outline over whatever is
        // behind it.
        GradientDrawable radius = new GradientDrawable();
        radius.setStroke(1, 0xffcfbe84);
        radius.setCornerRadius(AndroidUtilities.dp(15));
        commentBtn.setBackground(radius);
        commentBtn.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                // The listener may be set after construction or never, hence the check at click
                // time.
                if (onDefaultPageClickListener != null) {
                    onDefaultPageClickListener.onClick();
                }
            }
        });

        addView(commentBtn, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 30, 0, 0));
    }

    public void setData(String desc, String btnTxt) {
        descView.setText(desc);
        commentBtn.setText(btnTxt);
    }

    public void showCommentBtn(boolean b) {
        // GONE rather than INVISIBLE frees the button's space, so the prompt becomes the panel's
        // last item.
        commentBtn.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
