/*
 * Callback set for the player host: AliVideoView's weak wrappers forward prepare, network,
 * completion, first-frame, stop, orientation, URL-expiry, seek and control-bar button events to
 * whichever Context implementing it created the view.
 */
package www.bjanir.haoyu.edu.alibaba;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import www.bjanir.haoyu.edu.alibaba.widget.AliyunScreenMode;

public interface OnVideoListener {

    void onPrepared();

    void onReNetConnected(boolean isReconnect);

    void onNetUnConnected();

    void onCompletion();

    void onFirstFrameStart();

    void onStopped();

    void orientationChange(boolean from, AliyunScreenMode currentMode);

    void onUrlTimeExpired(String vid, String quality);

    void showMore();

    void onPlayStateSwitch(IAliyunVodPlayer.PlayerState playerState);

    void onSeekStart();

    void onSeekComplete();

    void onNext();

    void onCast2Tv();

}
