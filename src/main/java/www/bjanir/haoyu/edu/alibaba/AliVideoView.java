/*
 * Video player view built on AliyunVodPlayerView that routes player and control-bar events to one
 * OnVideoListener, normally the hosting Activity. The constructor takes that listener from the
 * Context when the Context implements OnVideoListener. initPlayer then configures playback and
 * registers one wrapper per event. Each wrapper holds the listener only through a WeakReference,
 * so the player keeps no strong hold on the host, and events that arrive after the host is
 * collected are dropped. startPlay supplies a URL and title as the source, and initPlayer must run
 * before it so the callbacks are in place.
 */
package www.bjanir.haoyu.edu.alibaba;

import android.content.Context;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.edge.pcdn.PcdnManager;

import java.lang.ref.WeakReference;

import www.bjanir.haoyu.edu.alibaba.view.control.ControlView;
import www.bjanir.haoyu.edu.alibaba.widget.AliyunScreenMode;
import www.bjanir.haoyu.edu.alibaba.widget.AliyunVodPlayerView;

/**
 * 阿里云点播播放器视图
 */
public class AliVideoView extends AliyunVodPlayerView {
    /**
     * Null when the Context does not implement OnVideoListener; the wrappers then hold an empty
     * reference and every callback is ignored. The field is read only in initPlayer, so changing
     * it later does not retarget wrappers that are already registered.
     */
    public OnVideoListener mContext;

    public AliVideoView(Context context) {
        super(context);
        if (context instanceof OnVideoListener) {
            mContext = (OnVideoListener) context;
        }
    }

    public void initPlayer() {
        // 保持屏幕常亮
        setKeepScreenOn(true);
        // 播放器初始设置Url播放方式的缓存
        // 需要确保sd卡权限
        setPlayingCache(false, null, 3600, 50);
        // 设置主题
        setTheme(Theme.Blue);

        setAutoPlay(true);

        // 设置prepare监听
        setOnPreparedListener(new WeakPreparedListener(mContext));

        // 设置网络监听
        setNetConnectedListener(new WeakNetConnectedListener(mContext));

        // 播放完成监听
        setOnCompletionListener(new WeakCompletionListener(mContext));

        // 首帧显示监听
        setOnFirstFrameStartListener(new WeakFirstFrameListener(mContext));

        // 停止监听
        setOnStoppedListener(new WeakStoppedListener(mContext));

        // 横竖屏切换监听
        setOrientationChangeListener(new WeakOrientationListener(mContext));

        // url过期监听
        setOnUrlTimeExpiredListener(new WeakUrlTimeExpiredListener(mContext));

        // 显示更多按钮点击监听
        setOnShowMoreClickListener(new WeakShowMoreListener(mContext));

        // 播放暂停监听
        setOnPlayStateBtnClickListener(new WeakPlayStateListener(mContext));

        // 拖拽完成监听
        setOnSeekCompleteListener(new WeakSeekCompleteListener(mContext));

        // 拖拽开始监听
        setOnSeekStartListener(new WeakSeekStartListener(mContext));

        // 下一个视频监听
        setOnNextVideoListener(new WeakNextVideoListener(mContext));
        // 设置投屏按钮点击监听
        setmOnCast2TvClickListener(new WeakCast2TvListener(mContext));
        // Registered through setOnPortraitShareListener; this wrapper forwards download clicks to
        // showMore.
        setOnPortraitShareListener(new WeakDownloadClickListener(mContext));// 设置下载按钮点击监听
    }

    public void showMode(boolean mode){
        modeGone(mode);
    }

    /**
     * The URL is passed through PcdnManager.PCDNAddress with the "vod" type. The returned address
     * and the title are built into an AliyunLocalSource, which is handed to setLocalSource.
     */
    public void startPlay(String url, String title) {
        isPlaying();
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(PcdnManager.PCDNAddress("vod",url));
        alsb.setTitle(title);
        setLocalSource(alsb.build());
    }

    /**
     * Every wrapper below works the same way: it keeps the listener in a WeakReference, reads it
     * when the callback fires, and forwards the event only if the listener has not been garbage
     * collected, so a finished Activity is not kept alive by the player.
     */
    public static class WeakPreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakPreparedListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onPrepared() {
            // get() returns null once the host has been collected, and in that case the event is
            // skipped.
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onPrepared();
            }
        }
    }

    /**
     * Unlike most wrappers this is a non-static inner class, so it also holds an implicit strong
     * reference to the enclosing AliVideoView. It forwards both reconnect events, with their
     * reconnect flag, and disconnect events.
     */
    public class WeakNetConnectedListener implements NetConnectedListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakNetConnectedListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onNetUnConnected();
            }
        }
    }

    /**
     * Forwards the player's first-frame event with no arguments.
     */
    public static class WeakFirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakFirstFrameListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onFirstFrameStart() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onFirstFrameStart();
            }
        }
    }

    /**
     * Forwards the end-of-playback event from the player.
     */
    public static class WeakCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakCompletionListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onCompletion() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCompletion();
            }
        }

    }

    /**
     * Forwards the player's stop event.
     */
    public static class WeakStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        public WeakReference<OnVideoListener> listenerRef;


        public WeakStoppedListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);

        }

        @Override
        public void onStopped() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onStopped();
            }
        }

    }

    /**
     * The reference is final here. The orientation flag and the new AliyunScreenMode are forwarded
     * unchanged.
     */
    public static class WeakOrientationListener implements OnOrientationChangeListener {
        public final WeakReference<OnVideoListener> listenerRef;


        public WeakOrientationListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);

        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.orientationChange(from, currentMode);
            }
        }
    }

    /**
     * Forwards the vid and quality that the player reports with the expired URL.
     */
    public static class WeakUrlTimeExpiredListener implements IAliyunVodPlayer.OnUrlTimeExpiredListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakUrlTimeExpiredListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onUrlTimeExpired(String vid, String quality) {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUrlTimeExpired(vid, quality);
            }
        }

    }

    /**
     * Forwards the control bar's more-button click.
     */
    public static class WeakShowMoreListener implements ControlView.OnShowMoreClickListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakShowMoreListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void showMore() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.showMore();
            }
        }
    }

    /**
     * The control bar's onPlayBtnClick reaches the listener under a different name,
     * onPlayStateSwitch, and carries the PlayerState with it.
     */
    public static class WeakPlayStateListener implements OnPlayStateBtnClickListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakPlayStateListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onPlayStateSwitch(playerState);
            }
        }
    }

    /**
     * Seek completion comes from the IAliyunVodPlayer interface, while seek start below comes from
     * AliyunVodPlayerView's own interface.
     */
    public static class WeakSeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakSeekCompleteListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onSeekComplete() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSeekComplete();
            }
        }
    }

    /**
     * Forwards the start of a seek drag to onSeekStart.
     */
    public static class WeakSeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakSeekStartListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onSeekStart() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSeekStart();
            }
        }

    }


    /**
     * Like WeakNetConnectedListener, this is a non-static inner class that holds the enclosing
     * view. onNextVideo reaches the listener as onNext.
     */
    public class WeakNextVideoListener implements OnNextVideoListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakNextVideoListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onNextVideo() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onNext();
            }
        }

    }

    /**
     * Cast button clicks reach the listener as onCast2Tv.
     */
    public static class WeakCast2TvListener implements ControlView.OnCast2TvClickListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakCast2TvListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onCast2TvClick() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCast2Tv();
            }
        }
    }

    /**
     * Download clicks go to showMore, the same callback the more button uses, so the listener
     * cannot tell the two apart.
     */
    public static class WeakDownloadClickListener implements ControlView.OnDownloadClickListener {
        public WeakReference<OnVideoListener> listenerRef;

        public WeakDownloadClickListener(OnVideoListener listener) {
            listenerRef = new WeakReference<OnVideoListener>(listener);
        }

        @Override
        public void onDownloadClick() {
            OnVideoListener listener = listenerRef.get();
            if (listener != null) {
                listener.showMore();
            }
        }
    }
}
