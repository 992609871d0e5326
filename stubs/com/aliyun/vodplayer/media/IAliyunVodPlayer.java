// Stand-in for the Aliyun VOD player SDK's IAliyunVodPlayer: the player calls, its listener types and
// the PlayerState enum. AliyunVodPlayer is the (non-decoding) implementation.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Replay, Error
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    void setAutoPlay(boolean autoPlay);

    void prepareAsync(AliyunLocalSource source);

    void start();

    void pause();

    void stop();

    void seekTo(int positionMs);

    long getCurrentPosition();

    long getDuration();

    PlayerState getPlayerState();

    boolean isPlaying();

    void release();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnFirstFrameStartListener(OnFirstFrameStartListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnStoppedListener(OnStoppedListener listener);

    void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);
}
