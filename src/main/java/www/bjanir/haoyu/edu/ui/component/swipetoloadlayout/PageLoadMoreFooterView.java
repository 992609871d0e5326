/*
 * Load-more footer with centered status text, plus a success icon and a rotating spinner placed to
 * the left of that text. onMove shows the pull-up hint and hides both icons, and onLoadMore shows
 * and spins the spinner. onComplete stops the spinner and shows the success icon with the done
 * text. onPrepare and onReset hide the icons again, so each new pull starts from the hint state.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class PageLoadMoreFooterView extends SwipeLoadMoreFooterLayout {


    public Context mContext;
    public int mFooterHeight;
    public TextView tvLoadMore;
    public ImageView loading;
    public ImageView ivSuccess;
    public Animation loadingAnim;

    public PageLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public PageLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are not created here but in onFinishInflate, so every callback that touches them needs
     * the view to have been inflated first.
     */
    public PageLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mFooterHeight = AndroidUtilities.dp(40);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        RelativeLayout layout = new RelativeLayout(mContext);
        layout.setLayoutParams(LayoutParamsFactory.createLinear(-1, 40));
        addView(layout);
        tvLoadMore = new TextView(mContext);
        tvLoadMore.setGravity(Gravity.CENTER);
        // The id must be set before the LEFT_OF rules below, since they place both icons by this
        // id.
        tvLoadMore.setId(R.id.refresh_load_more_no_id);
        tvLoadMore.setTextSize(14);
        RelativeLayout.LayoutParams textParams = LayoutParamsFactory.createRelative(60, -2);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(tvLoadMore, textParams);
        ivSuccess = new ImageView(mContext);
        ivSuccess.setBackgroundResource(R.mipmap.refresh_state_icon);
        RelativeLayout.LayoutParams successIconParams = LayoutParamsFactory.createRelative(-2, -2, 0, 0, 0, 0);
        successIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        successIconParams.addRule(RelativeLayout.LEFT_OF, tvLoadMore.getId());
        layout.addView(ivSuccess, successIconParams);
        loading = new ImageView(mContext);
        loading.setVisibility(GONE);
        loading.setBackgroundResource(R.drawable.refresh_loading_anim);
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRelative(-2, -2, 0, 0, 20, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.LEFT_OF, tvLoadMore.getId());
        layout.addView(loading, params);
        // Loaded once and reused by every onLoadMore; the 800 ms duration replaces the resource's
        // own duration.
        loadingAnim = AnimationUtils.loadAnimation(mContext, 2130771992);
        loadingAnim.setDuration(800);
    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText("加载更多");
        loading.setVisibility(VISIBLE);
        // startAnimation restarts the shared animation from its beginning each time more is
        // loaded.
        loading.startAnimation(loadingAnim);
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // Once the load has completed, further moves leave the done state on screen; before that,
        // each move resets the footer to the idle hint.
        if (!isComplete) {
            ivSuccess.setVisibility(View.GONE);
            loading.clearAnimation();
            loading.setVisibility(GONE);
            tvLoadMore.setText("上拉加载");
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        loading.clearAnimation();
        tvLoadMore.setText("完成");
        loading.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {

        // Returns to the state onPrepare leaves: both icons hidden and the spinner stopped, with
        // the text left as it is.
        ivSuccess.setVisibility(View.GONE);
        loading.clearAnimation();
        loading.setVisibility(GONE);
    }

}
