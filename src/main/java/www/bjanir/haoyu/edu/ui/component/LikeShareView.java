/*
 * Lays out a centred row of two equal-width, grey-outlined rounded pills: one holds a like icon
 * and count, the other a share icon and count. Both counts are fixed text set here. The view acts
 * as its own click listener but is registered only on the share pill, so onShareClick() is the
 * only event it forwards. The like pill has its own listener with an empty body, so taps on it do
 * nothing.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class LikeShareView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept as fields so onClick can tell by identity which pill was tapped.
     */
    public LinearLayout layoutLike,layoutShare;
    public OnClickListenet onClickListenet;
    public Context context;

    public LikeShareView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(0, AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20));
        layoutLike = new LinearLayout(context);
        layoutLike.setOnClickListener(v -> {

        });
        layoutLike.setGravity(Gravity.CENTER);
        layoutLike.setOrientation(HORIZONTAL);
        // Both pills get the same stroke, colour and eight equal radii, so they look alike.
        AndroidUtilities.setStrokeBackground(layoutLike, 1, 0xffB3B3B3, new float[]{20, 20, 20, 20, 20, 20, 20, 20}, Color.WHITE);
        // A width of 0 with weight 1 splits the row evenly between the two pills, each with 10 of
        // horizontal margin on both sides.
        addView(layoutLike, LayoutParamsFactory.createLinear(0, 35, 1f, 10, 0, 10, 0));
        TextView likeCountView = new TextView(context);
        likeCountView.setText("100");
        likeCountView.setTextColor(Color.BLACK);
        // The like icon is drawn as a left compound drawable, while the share pill uses a separate
        // 18 by 18 ImageView.
        likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_count_icon,0,0,0);
        likeCountView.setTextSize(13);
        layoutLike.addView(likeCountView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5f, 0f, 0f, 0f));

        layoutShare = new LinearLayout(context);
        layoutShare.setOnClickListener(this);
        layoutShare.setGravity(Gravity.CENTER);
        layoutShare.setOrientation(HORIZONTAL);
        AndroidUtilities.setStrokeBackground(layoutShare, 1, 0xffB3B3B3, new float[]{20, 20, 20, 20, 20, 20, 20, 20}, Color.WHITE);
        addView(layoutShare, LayoutParamsFactory.createLinear(0, 35, 1f, 10, 0, 10, 0));
        ImageView imageView = new ImageView(context);
        // generateViewId gives the icon an id that does not clash with resource ids.
        imageView.setId(View.generateViewId());
        imageView.setImageResource(R.mipmap.circle_share_icon);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutShare.addView(imageView, LayoutParamsFactory.createLinear(18, 18));
        TextView textView = new TextView(context);
        textView.setText("200");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(13);
        layoutShare.addView(textView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5f, 0f, 0f, 0f));
    }

    @Override
    public void onClick(View v) {
        if (onClickListenet == null) {
            return;
        }
        if (v == layoutShare) {
            onClickListenet.onShareClick();
        }
    }

    /**
     * Callback for taps on the share pill.
     */
    public interface OnClickListenet{
        void onShareClick();
    }

    public void setOnClickListenet(OnClickListenet onClickListenet) {
        this.onClickListenet = onClickListenet;
    }
}
