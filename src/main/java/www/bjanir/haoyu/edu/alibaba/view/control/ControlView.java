/*
 * Builds the player's overlay in code: a top bar and a bottom bar, each 44 high, pinned to the
 * frame's top and bottom edges. Public fields expose the buttons so the owner can attach
 * listeners, while the setters change texts, colour and visibility. Share visibility depends on
 * two values, shareShown and shareImageRes, and both setters route through updateShareButton so
 * neither one overrides the other.
 */
package www.bjanir.haoyu.edu.alibaba.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 播放器控制栏: 顶部为返回、标题和分享按钮, 底部为播放/暂停和全屏切换按钮. It only shows state;
 * AliyunVodPlayerView wires the clicks.
 */
public class ControlView extends FrameLayout {

    /**
     * Left public so the player view can set click listeners on them.
     */
    public ImageView backButton;
    public TextView titleText;
    public ImageView shareButton;
    public TextView playStateButton;
    public ImageView screenModeButton;

    /**
     * Share stays hidden until showShareBtn(true), and needs an image set by setShareImageRes.
     */
    public boolean shareShown;
    /**
     * A value of 0 means no image; updateShareButton keeps the button gone then, even when
     * shareShown is true.
     */
    public int shareImageRes;

    public ControlView(Context context) {
        super(context);
        // 顶部栏
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(topBar, LayoutParamsFactory.createFrame(MATCH_PARENT, 44, Gravity.TOP));

        backButton = new ImageView(context);
        backButton.setImageResource(R.mipmap.back_white_icon);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        topBar.addView(backButton, LayoutParamsFactory.createLinear(44, 44));

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(15);
        titleText.setSingleLine(true);
        // Width 0 with weight 1 lets the title take all the space between back and share, keeping
        // share at the right edge; long titles stay on one line.
        topBar.addView(titleText, LayoutParamsFactory.createLinear(0, WRAP_CONTENT, 1.0F));

        shareButton = new ImageView(context);
        shareButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Hidden from the start; only updateShareButton makes it visible.
        shareButton.setVisibility(View.GONE);
        topBar.addView(shareButton, LayoutParamsFactory.createLinear(44, 44));

        // 底部栏
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bottomBar, LayoutParamsFactory.createFrame(MATCH_PARENT, 44, Gravity.BOTTOM));

        playStateButton = new TextView(context);
        playStateButton.setTextColor(Color.WHITE);
        playStateButton.setTextSize(14);
        playStateButton.setGravity(Gravity.CENTER);
        // Horizontal padding widens the text button beyond its label.
        playStateButton.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        // This is the starting label until setPlayState is first called.
        playStateButton.setText("播放");
        bottomBar.addView(playStateButton, LayoutParamsFactory.createLinear(WRAP_CONTENT, MATCH_PARENT));

        // The weighted spacer pushes the screen mode button to the right edge.
        View space = new View(context);
        bottomBar.addView(space, LayoutParamsFactory.createLinear(0, 1, 1.0F));

        screenModeButton = new ImageView(context);
        screenModeButton.setImageResource(R.mipmap.ic_live_full);
        screenModeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bottomBar.addView(screenModeButton, LayoutParamsFactory.createLinear(44, 44));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The button offers the opposite action: 暂停 while playing, otherwise 播放 (重播 after
     * completion or stop).
     */
    public void setPlayState(IAliyunVodPlayer.PlayerState state) {
        // Trace: Started gives 暂停, Completed or Stopped give 重播, and every other state, Paused and
        // Prepared included, gives 播放.
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            playStateButton.setText("暂停");
        } else if (state == IAliyunVodPlayer.PlayerState.Completed || state == IAliyunVodPlayer.PlayerState.Stopped) {
            playStateButton.setText("重播");
        } else {
            playStateButton.setText("播放");
        }
    }

    /**
     * Only the play-state text takes the theme colour; the icons keep their images.
     */
    public void setThemeColor(int color) {
        playStateButton.setTextColor(color);
    }

    public void setShareImageRes(int res) {
        shareImageRes = res;
        // Resource 0 clears the image instead of being loaded.
        if (res != 0) {
            shareButton.setImageResource(res);
        } else {
            shareButton.setImageDrawable(null);
        }
        updateShareButton();
    }

    public void showShareBtn(boolean show) {
        shareShown = show;
        updateShareButton();
    }

    public void showBackBtn(boolean show) {
        // GONE rather than INVISIBLE, so the weighted title widens into the freed space.
        backButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showScreenModeBtn(boolean show) {
        screenModeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateShareButton() {
        // Trace: showShareBtn(true) with image 0 keeps the button gone, and a later
        // setShareImageRes with a real id then shows it; the result is the same in either call
        // order.
        shareButton.setVisibility(shareShown && shareImageRes != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 更多按钮点击
     */
    public interface OnShowMoreClickListener {
        void showMore();
    }

    /**
     * 投屏按钮点击
     */
    public interface OnCast2TvClickListener {
        void onCast2TvClick();
    }

    /**
     * 下载按钮点击
     */
    public interface OnDownloadClickListener {
        void onDownloadClick();
    }
}
