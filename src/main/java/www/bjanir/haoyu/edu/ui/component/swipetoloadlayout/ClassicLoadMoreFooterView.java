/*
 * Footer that shows a centered spinner image and rotates it while more items load. Child views are
 * built in onFinishInflate, onLoadMore starts the loaded animation on the spinner, and onComplete
 * clears it; the other callbacks do nothing.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    /**
     * Kept so onFinishInflate can build child views after the constructor has returned.
     */
    public final Context mContext;
    public final int mFooterHeight;
    public ImageView loading;
    public Animation animation;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attrs and a zero default style, so fields are
     * set the same way whether the view is created in code or from XML.
     */
    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mFooterHeight = AndroidUtilities.dp(40);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are added only here, so the spinner exists only once the view has been
        // inflated; until then loading is null, which is why onLoadMore and onComplete check it
        // first.
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(LayoutParamsFactory.createLinear(-1, -1));
        addView(layout);
        loading = new ImageView(mContext);
        loading.setImageResource(R.mipmap.load_more_spinner);
        loading.setLayoutParams(LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER));
        layout.addView(loading);
        animation = AnimationUtils.loadAnimation(mContext, 2130771992);
        // The fixed 800 ms duration replaces whatever duration the loaded resource defines.
        animation.setDuration(800);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onLoadMore() {
        if (loading != null) {
            loading.startAnimation(animation);
        }
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean finished) {
    }

    @Override
    public void onComplete() {
        if (loading != null) {
            loading.clearAnimation();
        }
    }

}
