/*
 * Base activity for screens that host an AliVideoView. It forwards lifecycle and key events to the
 * player, resizes the player and switches fullscreen whenever orientation, configuration or window
 * focus changes, and supplies empty OnVideoListener callbacks for subclasses to override.
 * Subclasses assign videoView, since createView returns null here, and every forwarding step
 * checks it for null. The share menu needs a login, builds one ShareShowMoreDialog lazily and
 * sends each choice to an overridable onShare hook.
 */
package www.bjanir.haoyu.edu.base;

import android.content.res.Configuration;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import www.bjanir.haoyu.edu.utils.ScreenUtils;
import app.login.onekey.OneKeyLoginHelper;

import www.bjanir.haoyu.edu.alibaba.AliVideoView;
import www.bjanir.haoyu.edu.alibaba.OnVideoListener;
import www.bjanir.haoyu.edu.alibaba.widget.AliyunScreenMode;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;

public class BaseVideoActivity extends BaseActivity implements OnVideoListener {


    /**
     * Created on the first logged-in showMore call and reused afterwards; its listener is replaced
     * on every show.
     */
    public ShareShowMoreDialog shareDialog;
    /**
     * Set by subclasses; it is null until they assign it and again after onDestroy, and every
     * lifecycle forward checks for that.
     */
    public AliVideoView videoView;

    @Override
    public View createView() {
        // Returns no view; hosting subclasses override this and set videoView.
        return null;
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // Records a checkpoint keyed by the concrete subclass name before the player is torn down.
        AppApplication.apiClient.saveCheckPoint(this.getClass().getName(), "2", null);
        if (videoView != null) {
            videoView.onDestroy();
            // Clearing the field turns later null-guarded calls, such as updatePlayerViewMode,
            // into no-ops.
            videoView = null;
        }
        super.onDestroy();

    }


    @Override
    public void finish()  {
        super.finish();
    }

    @Override
    public void onReNetConnected(boolean isReNetConnected) {
    }

    @Override
    public void onNetUnConnected() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onUrlTimeExpired(String videoId, String quality) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onSeekStart() {
    }

    @Override
    public void onFirstFrameStart() {
    }

    @Override
    public void onPlayStateSwitch(IAliyunVodPlayer.PlayerState playerState) {
    }

    @Override
    public void onNext() {
    }

    @Override
    public void orientationChange(boolean isLandscape, AliyunScreenMode currentMode) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the player may consume the key event
        if (videoView != null && !videoView.onKeyDown(keyCode, event)) {
            // A false from the player is returned as-is and the superclass is skipped, so the
            // activity's default key handling does not run; a true falls through to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The orientation layout is re-applied before the player resumes, so it comes back with
        // the right size and window flags.
        updatePlayerViewMode();
        if (videoView != null) {
            videoView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            // Only pauses playback; the player's own stop is forwarded separately in onStop.
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (videoView != null) {
            videoView.onStop();
        }
        super.onStop();
    }

    @Override
    public void showMore() {
        // Sharing needs a login; otherwise the one-key login SDK is initialised with mContext and
        // no dialog appears.
        if (AccountController.getInstance().isLogin()) {
            if (shareDialog == null) {
                shareDialog = new ShareShowMoreDialog(this);
            }
            // Each choice calls a hook that is empty here, so a subclass must override onShareQQ,
            // onShareFriend or onShareCircle for that option to do anything.
            shareDialog.setOnShareListener(new ShareShowMoreDialog.OnShareListener() {
                @Override
                public void onQQ() {
                    BaseVideoActivity.this.onShareQQ();
                }

                @Override
                public void onFriend() {
                    BaseVideoActivity.this.onShareFriend();
                }

                @Override
                public void onCircleFriend() {
                    BaseVideoActivity.this.onShareCircle();
                }
            });
            shareDialog.show();
        } else {
            OneKeyLoginHelper helper=new OneKeyLoginHelper();
            helper.sdkInit(mContext);
        }
    }

    public void onShareQQ() {

    }

    public void onShareFriend() {

    }

    public void onShareCircle() {

    }

    @Override
    public void onCast2Tv() {
    }

    @Override
    public void onCompletion() {
    }

    /**
     * 屏幕改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        super.onConfigurationChanged(newConfig);
        // A rotation the activity handles itself arrives here, so the player is resized for the
        // new orientation.
        updatePlayerViewMode();
    }

    /**
     * 监听焦点
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied whenever focus is gained or lost, for example when shareDialog opens or
        // closes.
        updatePlayerViewMode();
    }

    /**
     * 当屏幕发生改变
     */
    public void   updatePlayerViewMode() {
        // Does nothing until videoView is set; an orientation that is neither portrait nor
        // landscape leaves the layout unchanged.
        if (videoView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Leaving fullscreen and resetting the view's system UI flags to 0 brings the
                // status bar back.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(0);
                // Portrait keeps a 16:9 box at full width: a 1080 px wide screen gives 1080 * 9 /
                // 16 = 607.5, truncated to a height of 607.
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                //竖屏时的布局参数
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.f / 16.f);


                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                //坚
                orientationChange(true, AliyunScreenMode.Small);
                return;
            }

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                boolean isStrange =false;
                // Matched devices skip the fullscreen flags below but still get the full-size
                // layout; && binds tighter than ||, so only V4 and m1metal also need a
                // manufacturer match.
                if("mx5".equalsIgnoreCase(Build.DEVICE)
                        || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                        || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                        || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                        || "hermes".equalsIgnoreCase(Build.DEVICE)
                        ||"V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                        ||"m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
                    isStrange = true;
                } else {
                    isStrange = false;

                }
                VcPlayerLog.e("lfj1115 "," Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);

                if(!isStrange) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoView.setSystemUiVisibility(5894);
                }
                // Landscape stretches the player to fill its parent in both directions.
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                //横屏时的布局参数
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                orientationChange(true, AliyunScreenMode.Full);
            }
        }
    }

    public void showModeIcon(boolean isShow){
        // Unlike the lifecycle forwards, this has no null check, so call it only while videoView
        // is set.
        videoView.modeGone(isShow);
    }

}
