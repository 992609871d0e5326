/*
 * Owns one Aliyun VOD engine and one ControlView. The constructor gives each engine event a
 * listener that first refreshes the play button label through updatePlayState and then calls the
 * host's listener if one is set. It also wires the control buttons to switchPlayState,
 * changeScreenMode and the share listeners. Playback begins with setLocalSource, which prepares
 * the source, and the host must forward its lifecycle to onResume, onStop and onDestroy.
 * currentScreenMode and userPaused are the state these paths share.
 */
package www.bjanir.haoyu.edu.alibaba.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import www.bjanir.haoyu.edu.alibaba.view.control.ControlView;

/**
 * 点播播放器视图: the Aliyun VOD player engine under a control bar (back, title, share,
 * play/pause, full screen). The view keeps the screen mode and forwards the engine events to the
 * listeners set on it.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    /**
     * Created once in the constructor and released in onDestroy; this class never recreates it.
     */
    public IAliyunVodPlayer aliyunVodPlayer;
    public ControlView controlView;
    /**
     * Remembered so that a stopped video can be prepared again from switchPlayState.
     */
    public AliyunLocalSource localSource;
    /**
     * Changed by changeScreenMode, which also rotates the activity, and by onConfigurationChanged,
     * which only records a rotation that has already happened.
     */
    public AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    public Theme theme;
    /**
     * Set when playback was paused with the play button, so onResume does not start it again.
     */
    public boolean userPaused;
    /**
     * Copied to the engine by setAutoPlay and again on every setLocalSource.
     */
    public boolean autoPlay;

    //缓存设置; the engine here keeps no cache, the values are only held
    public boolean cacheEnable;
    public String cacheSaveDir;
    public int cacheMaxDuration;
    public long cacheMaxSize;
    public boolean nativeLogEnabled = true;

    /**
     * Host listeners; each may be null, and a null one is simply skipped when its event arrives.
     */
    public IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    public IAliyunVodPlayer.OnCompletionListener onCompletionListener;
    public IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    public IAliyunVodPlayer.OnStoppedListener onStoppedListener;
    public IAliyunVodPlayer.OnUrlTimeExpiredListener onUrlTimeExpiredListener;
    public IAliyunVodPlayer.OnSeekCompleteListener onSeekCompleteListener;
    public NetConnectedListener netConnectedListener;
    public OnOrientationChangeListener orientationChangeListener;
    public ControlView.OnShowMoreClickListener onShowMoreClickListener;
    public OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    public OnSeekStartListener onSeekStartListener;
    public OnNextVideoListener onNextVideoListener;
    public ControlView.OnCast2TvClickListener mOnCast2TvClickListener;
    public ControlView.OnDownloadClickListener onPortraitShareListener;

    public AliyunVodPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        aliyunVodPlayer = new AliyunVodPlayer(context);
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The label is refreshed before the host hears of the event, so a host reading
                // controlView already sees the new state.
                updatePlayState();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                updatePlayState();
                if (onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onFirstFrameStart();
                }
            }
        });
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion turns the label to 重播 before the host is told.
                updatePlayState();
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        aliyunVodPlayer.setOnStoppedListener(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                updatePlayState();
                if (onStoppedListener != null) {
                    onStoppedListener.onStopped();
                }
            }
        });
        aliyunVodPlayer.setOnUrlTimeExpiredListener(new IAliyunVodPlayer.OnUrlTimeExpiredListener() {
            @Override
            public void onUrlTimeExpired(String vid, String quality) {
                // Only forwarded: an expired URL does not refresh the play button.
                if (onUrlTimeExpiredListener != null) {
                    onUrlTimeExpiredListener.onUrlTimeExpired(vid, quality);
                }
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // A seek can change the engine state, so the label is refreshed here too.
                updatePlayState();
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });

        controlView = new ControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全屏时返回小窗, 小窗时关闭页面
                if (currentScreenMode == AliyunScreenMode.Full) {
                    changeScreenMode(AliyunScreenMode.Small);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        controlView.shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the small window, share goes to onPortraitShareListener through its
                // onDownloadClick method; in full screen the same button calls showMore instead.
                if (currentScreenMode == AliyunScreenMode.Small) {
                    if (onPortraitShareListener != null) {
                        onPortraitShareListener.onDownloadClick();
                    }
                } else if (onShowMoreClickListener != null) {
                    onShowMoreClickListener.showMore();
                }
            }
        });
        controlView.playStateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch runs first, so the listener receives the state read right after it,
                // not the one before the tap.
                switchPlayState();
                if (onPlayStateBtnClickListener != null) {
                    onPlayStateBtnClickListener.onPlayBtnClick(aliyunVodPlayer.getPlayerState());
                }
            }
        });
        controlView.screenModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two modes; changeScreenMode does the rotation and tells the
                // listener.
                changeScreenMode(currentScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small);
            }
        });
    }

    /**
     * Playing pauses; paused, prepared or completed plays; stopped prepares the source again.
     */
    public void switchPlayState() {
        // Trace: Started pauses and sets userPaused; Paused, Prepared or Completed start and clear
        // it; Stopped prepares localSource again; any other state, or Stopped with no source,
        // changes nothing but the label.
        IAliyunVodPlayer.PlayerState state = aliyunVodPlayer.getPlayerState();
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            aliyunVodPlayer.pause();
            userPaused = true;
        } else if (state == IAliyunVodPlayer.PlayerState.Paused
                || state == IAliyunVodPlayer.PlayerState.Prepared
                || state == IAliyunVodPlayer.PlayerState.Completed) {
            aliyunVodPlayer.start();
            userPaused = false;
        } else if (state == IAliyunVodPlayer.PlayerState.Stopped && localSource != null) {
            userPaused = false;
            // Autoplay is forced on so the replay starts by itself once prepared, whatever
            // autoPlay holds; the engine keeps this setting until setAutoPlay or setLocalSource
            // sets it again.
            aliyunVodPlayer.setAutoPlay(true);
            aliyunVodPlayer.prepareAsync(localSource);
        }
        // Refreshes at once; the engine listeners refresh again when the state really changes, for
        // example on prepare or first frame.
        updatePlayState();
    }

    public void updatePlayState() {
        controlView.setPlayState(aliyunVodPlayer.getPlayerState());
    }

    /**
     * Turns the host activity to landscape for Full and back to portrait for Small, then tells the
     * orientation listener.
     */
    public void changeScreenMode(AliyunScreenMode mode) {
        // Asking for the current mode does nothing, so the listener is not called twice for one
        // switch.
        if (mode == currentScreenMode) {
            return;
        }
        currentScreenMode = mode;
        // Outside an Activity the mode changes without any rotation request.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientationChangeListener != null) {
            // The first argument is always true here.
            orientationChangeListener.orientationChange(true, mode);
        }
    }

    /**
     * A rotation of the device also changes the mode.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the field is updated, with no orientation request and no listener call; an
        // undefined orientation leaves the mode as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentScreenMode = AliyunScreenMode.Full;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            currentScreenMode = AliyunScreenMode.Small;
        }
    }

    /**
     * Returns false when the key was used here (back in full screen goes to the small window),
     * true when the host should handle it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentScreenMode == AliyunScreenMode.Full && keyCode == KeyEvent.KEYCODE_BACK) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        cacheEnable = enable;
        cacheSaveDir = saveDir;
        cacheMaxDuration = maxDuration;
        cacheMaxSize = maxSize;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
        // Blue is the only theme; setting null stores it but leaves the play text colour as it
        // was.
        if (theme == Theme.Blue) {
            controlView.setThemeColor(0xff0079fe);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Setting the engine now affects the next preparation; setLocalSource applies the field
        // again anyway.
        aliyunVodPlayer.setAutoPlay(autoPlay);
    }

    /**
     * A new source replaces the current one and is prepared at once; with autoPlay it starts when
     * prepared.
     */
    public void setLocalSource(AliyunLocalSource source) {
        localSource = source;
        // Cleared so that onResume may restart the new source after a host pause.
        userPaused = false;
        // A null source gives an empty title.
        controlView.setTitle(source != null ? source.getTitle() : "");
        // Reapplies the field, undoing any forced autoplay that a replay in switchPlayState left
        // on the engine.
        aliyunVodPlayer.setAutoPlay(autoPlay);
        aliyunVodPlayer.prepareAsync(source);
        updatePlayState();
    }

    public boolean isPlaying() {
        return aliyunVodPlayer.isPlaying();
    }

    public void pause() {
        // Unlike the play button, this sets no userPaused, so a later onResume starts playback
        // again.
        aliyunVodPlayer.pause();
        updatePlayState();
    }

    /**
     * Goes on playing what the host's pause stopped, unless the user paused it.
     */
    public void onResume() {
        // Trace: the user taps pause, then the host calls onStop and onResume; userPaused is true,
        // so playback stays paused. Only the Paused state is ever resumed here.
        if (!userPaused && aliyunVodPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.start();
        }
        updatePlayState();
    }

    public void onStop() {
        // Pauses like pause() and leaves userPaused alone, which is what lets onResume resume.
        aliyunVodPlayer.pause();
        updatePlayState();
    }

    public void onDestroy() {
        // Stop comes before release; the engine is built only in the constructor, so this ends
        // playback for this view.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
    }

    public void seekTo(int position) {
        // The start listener runs before the seek is requested; the end arrives through the
        // engine's seek-complete callback, which also refreshes the label.
        if (onSeekStartListener != null) {
            onSeekStartListener.onSeekStart();
        }
        aliyunVodPlayer.seekTo(position);
    }

    public int getCurrentPosition() {
        // The engine's long position is narrowed to int, so a value above Integer.MAX_VALUE would
        // wrap to a negative number.
        return (int) aliyunVodPlayer.getCurrentPosition();
    }

    public void disableNativeLog() {
        nativeLogEnabled = false;
    }

    public void setShareImageRes(int res) {
        controlView.setShareImageRes(res);
    }

    public void showBackBtn(boolean show) {
        controlView.showBackBtn(show);
    }

    public void showShareBtn(boolean show) {
        controlView.showShareBtn(show);
    }

    /**
     * 是否显示全屏切换按钮
     */
    public void modeGone(boolean show) {
        // true shows the full screen button, and false removes it from the layout.
        controlView.showScreenModeBtn(show);
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * The player watches no network state itself; the listener is kept only.
     */
    public void setNetConnectedListener(NetConnectedListener listener) {
        netConnectedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        orientationChangeListener = listener;
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
        onUrlTimeExpiredListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        onSeekStartListener = listener;
    }

    /**
     * This player has no next button; the listener is kept for a caller that plays a list.
     */
    public void setOnNextVideoListener(OnNextVideoListener listener) {
        onNextVideoListener = listener;
    }

    /**
     * This player has no cast button; the listener is kept only.
     */
    public void setmOnCast2TvClickListener(ControlView.OnCast2TvClickListener listener) {
        mOnCast2TvClickListener = listener;
    }

    /**
     * The share button in the small window reports through this listener.
     */
    public void setOnPortraitShareListener(ControlView.OnDownloadClickListener listener) {
        onPortraitShareListener = listener;
    }

    /**
     * 播放器主题色
     */
    public enum Theme {
        Blue
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnOrientationChangeListener {
        /**
         * changeScreenMode always passes from as true, and currentMode is the mode just set.
         */
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnPlayStateBtnClickListener {
        /**
         * Called after switchPlayState, with the state the engine reports at that moment.
         */
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }

    public interface OnNextVideoListener {
        void onNextVideo();
    }

    public interface OnSeekStartListener {
        void onSeekStart();
    }
}
