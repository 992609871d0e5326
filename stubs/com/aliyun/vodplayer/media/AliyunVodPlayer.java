// Stand-in for the Aliyun VOD player SDK's AliyunVodPlayer engine. It decodes and draws nothing and
// opens no connection: it keeps a playback state and a position clock, and reports prepared, first
// frame (started), seek complete, completed and stopped to the listeners on the main looper. The
// media length is unknown without decoding, so getDuration() is 0 and playback never completes on
// its own unless a test sets a length with setMediaDurationForTest.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener preparedListener;
    private OnFirstFrameStartListener firstFrameStartListener;
    private OnCompletionListener completionListener;
    private OnStoppedListener stoppedListener;
    /**
     * Stored but never invoked here, while the real player reports an expired playback URL through
     * it.
     */
    private OnUrlTimeExpiredListener urlTimeExpiredListener;
    private OnSeekCompleteListener seekCompleteListener;

    private PlayerState state = PlayerState.Idle;
    private AliyunLocalSource source;
    private boolean autoPlay;
    private boolean firstFrameShown;
    private long durationMs;
    /** Position at the last start, pause or seek. */
    private long positionMs;
    /** Uptime when playback last started; meaningful only in Started. */
    private long startedAtMs;

    /**
     * Preparing here is one post to the main looper with no loading. Prepared, and autoPlay's
     * start, follow on the next idle rather than after the media is fetched.
     */
    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            state = PlayerState.Prepared;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        }
    };

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            state = PlayerState.Completed;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * A null source or an empty URL puts the player in Error without a callback.
     */
    @Override
    public void prepareAsync(AliyunLocalSource source) {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        positionMs = 0;
        firstFrameShown = false;
        if (source == null || TextUtils.isEmpty(source.getSource())) {
            this.source = null;
            state = PlayerState.Error;
            return;
        }
        this.source = source;
        state = PlayerState.Idle;
        handler.post(prepareTask);
    }

    /**
     * Starts from Prepared, resumes from Paused, and plays again from 0 after Completed. Other
     * states are ignored.
     */
    @Override
    public void start() {
        if (state == PlayerState.Completed) {
            positionMs = 0;
        } else if (state != PlayerState.Prepared && state != PlayerState.Paused) {
            return;
        }
        state = PlayerState.Started;
        startedAtMs = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (firstFrameStartListener != null) {
                        firstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state != PlayerState.Started) {
            return;
        }
        positionMs = getCurrentPosition();
        state = PlayerState.Paused;
        handler.removeCallbacks(completionTask);
    }

    /**
     * Ignored when nothing has been prepared or the player is already stopped.
     */
    @Override
    public void stop() {
        if (source == null || state == PlayerState.Stopped) {
            return;
        }
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        positionMs = 0;
        state = PlayerState.Stopped;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    /**
     * Works in Prepared, Started, Paused and Completed; a seek after Completed leaves the player
     * Paused at the new position. Negative positions become 0, and positions past a known length
     * become the length.
     */
    @Override
    public void seekTo(int positionMs) {
        if (state != PlayerState.Prepared && state != PlayerState.Started
                && state != PlayerState.Paused && state != PlayerState.Completed) {
            return;
        }
        long target = Math.max(0, positionMs);
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        this.positionMs = target;
        if (state == PlayerState.Completed) {
            state = PlayerState.Paused;
        }
        if (state == PlayerState.Started) {
            startedAtMs = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (state != PlayerState.Started) {
            return positionMs;
        }
        // Position is clock arithmetic, not a decoder's report: started with positionMs 2000 at
        // uptime 1000, it reads 4500 at uptime 3500, capped at a known length.
        long position = positionMs + (SystemClock.uptimeMillis() - startedAtMs);
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    /**
     * Drops the source, pending callbacks and listeners; the player is Idle afterwards.
     */
    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        state = PlayerState.Idle;
        positionMs = 0;
        preparedListener = null;
        firstFrameStartListener = null;
        completionListener = null;
        stoppedListener = null;
        urlTimeExpiredListener = null;
        seekCompleteListener = null;
    }

    /**
     * Test hook: the length of the current media. A started player completes when its clock
     * reaches it; 0 means unknown (never completes by itself).
     */
    public void setMediaDurationForTest(long durationMs) {
        this.durationMs = Math.max(0, durationMs);
        if (state == PlayerState.Started) {
            positionMs = getCurrentPosition();
            startedAtMs = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        if (durationMs > 0) {
            // Completion is a delayed post of the remaining time instead of the end of a stream:
            // length 10000 at position 4000 completes 6000 ms later.
            handler.postDelayed(completionTask, Math.max(0, durationMs - positionMs));
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        firstFrameStartListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnStoppedListener(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    @Override
    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener) {
        urlTimeExpiredListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }
}
