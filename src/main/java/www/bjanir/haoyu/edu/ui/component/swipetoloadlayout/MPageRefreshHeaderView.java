/*
 * Pull-to-refresh header with an arrow, a success icon and a frame-by-frame loading drawable
 * stacked in one frame, plus a status text beside them. onMove switches the hint text as the drag
 * crosses mHeaderHeight, and onRefresh shows and starts the loading drawable. onComplete sets the
 * done text and then swaps the loader for the success icon, either at once or after one second.
 * onReset returns all icons to their hidden idle state. rotated records which side of the
 * threshold the last drag was on, and showRefreshCount together with messg lets callers show a
 * custom completion message.
 */
package www.bjanir.haoyu.edu.ui.component.swipetoloadlayout;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MPageRefreshHeaderView extends SwipeRefreshHeaderLayout {
    public TextView tvRefresh;
    public ImageView loading;
    public ImageView ivSuccess;
    public ImageView ivArrow;
    public AnimationDrawable loadingAnim;
    public Context mContext;
    public int mHeaderHeight;
    /**
     * True once a drag has passed mHeaderHeight; it is set back to false by onMove below the
     * threshold, by onComplete and by onReset.
     */
    public boolean rotated = false;
    public boolean showRefreshCount = false;
    public String messg;


    public MPageRefreshHeaderView(Context context) {
        this(context, null);
    }

    public MPageRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MPageRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Threshold that onMove compares the drag distance against.
        mHeaderHeight = AndroidUtilities.dp(80);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(LayoutParamsFactory.createLinear(-1, -2));
        addView(layout);
        LinearLayout main = new LinearLayout(mContext);
        main.setOrientation(LinearLayout.HORIZONTAL);
        main.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(main, LayoutParamsFactory.createFrame(-2, -1, Gravity.CENTER));
        // The three icons share this frame at the same size, so only their visibility decides
        // which one is seen.
        FrameLayout frameLayout = new FrameLayout(mContext);
        main.addView(frameLayout, LayoutParamsFactory.createLinear(-2, -2));
        ivArrow = new ImageView(mContext);
        ivArrow.setImageResource(R.mipmap.refresh_state_icon);
        ivArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        frameLayout.addView(ivArrow, LayoutParamsFactory.createFrame(35, 35.0F));

        ivSuccess = new ImageView(mContext);
        ivSuccess.setVisibility(View.INVISIBLE);
        ivSuccess.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivSuccess.setBackgroundResource(R.mipmap.refresh_state_icon);
        frameLayout.addView(ivSuccess, LayoutParamsFactory.createFrame(35, 35.0F));

        loading = new ImageView(mContext);
        loading.setVisibility(View.INVISIBLE);
        loading.setBackgroundResource(R.drawable.refresh_loading_anim);
        loading.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        frameLayout.addView(loading, LayoutParamsFactory.createFrame(35, 35.0F));

        tvRefresh = new TextView(mContext);
        tvRefresh.setGravity(Gravity.CENTER);
        tvRefresh.setId(R.id.refresh_loading_no_id);
        tvRefresh.setTextSize(14);
        tvRefresh.setHint("");
        // Starts GONE, so it takes no room in the row; the methods here change its text but not
        // its visibility.
        tvRefresh.setVisibility(View.GONE);
        tvRefresh.setTypeface(Typeface.DEFAULT_BOLD);
        tvRefresh.setGravity(Gravity.LEFT);
        main.addView(tvRefresh, LayoutParamsFactory.createLinear(-2, -2, 0.0F, 0.0F, 0.0F, 0.0F));
        // Read after setBackgroundResource so the cast receives the drawable built from
        // refresh_loading_anim; that resource must be an animation-list, or this cast throws
        // ClassCastException.
        loadingAnim = (AnimationDrawable) loading.getBackground();

    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        // With showRefreshCount set, the custom message stays up for 1000 ms before the icons
        // switch; a null or empty messg falls back to the default done text. Otherwise the icons
        // switch immediately.
        rotated = false;
        if (showRefreshCount) {
            tvRefresh.setText(messg != null && !messg.isEmpty() ? messg : "完成");
            // Handler() binds to the calling thread's Looper, so onComplete must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    complete();
                }
            }, 1000);
        } else {
            tvRefresh.setText("完成");
            complete();
        }
    }

    /**
     * Shows the success icon and hides both arrow and loader, stopping the drawable so it does not
     * keep cycling while invisible.
     */
    private void complete() {
        ivSuccess.setVisibility(View.VISIBLE);
        ivArrow.setImageResource(R.mipmap.refresh_state_icon);
        ivArrow.setVisibility(View.INVISIBLE);
        loadingAnim.stop();
        loading.setVisibility(View.INVISIBLE);

    }

    /**
     * Matches complete() except that the success icon is hidden as well, so all three icons end up
     * hidden.
     */
    @Override
    public void onReset() {
        rotated = false;
        ivSuccess.setVisibility(View.INVISIBLE);
        ivArrow.setImageResource(R.mipmap.refresh_state_icon);
        ivArrow.setVisibility(View.INVISIBLE);
        loadingAnim.stop();
        loading.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onRefresh() {
        tvRefresh.setText("加载中...");
        ivSuccess.setVisibility(View.INVISIBLE);
        ivArrow.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        loadingAnim.start();
    }

    /**
     * Reacts only before the refresh completes; each call shows the arrow and hides the other
     * icons. With mHeaderHeight at 160, yScrolled 200 clears the text and sets rotated, 100 shows
     * the pull-down hint and clears rotated, and exactly 160 changes neither.
     */
    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            ivArrow.setVisibility(VISIBLE);
            ivSuccess.setVisibility(INVISIBLE);
            loadingAnim.stop();
            loading.setVisibility(INVISIBLE);
            if (yScrolled > mHeaderHeight) {
                tvRefresh.setText("");
                if (!rotated) {
                    ivArrow.setImageResource(R.mipmap.refresh_state_icon);
                    rotated = true;
                }
            } else if (yScrolled < mHeaderHeight) {
                if (rotated) {
                    ivArrow.setImageResource(R.mipmap.refresh_state_icon);
                    rotated = false;

                }
                tvRefresh.setText("下拉刷新");
            }
        }
    }


    /**
     * Turns on the delayed custom completion message, which takes effect on the next onComplete.
     */
    public void setShouRefreshCount(boolean show) {
        showRefreshCount = show;
    }

    /**
     * Message that onComplete shows when showRefreshCount is true.
     */
    public void setRefreshMessg(String str) {
        messg = str;
    }

}
