// Stand-in for the Tencent LiteAV live player SDK's TXLivePlayer (not served): a renderer that draws nothing and
// opens no connection. startPlay with a non-empty URL reports event 2001 (connected) and then 2004 (play begin)
// on the main looper; pause/resume/stopPlay only change the playing state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private static final int PLAY_EVT_CONNECT_SUCC = 2001;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private boolean playing;
    /**
     * Counts startPlay/stopPlay calls, so events of an earlier start are not reported after a stop.
     */
    private int session;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        // Stored but never read, so config settings have no effect here, unlike the SDK's player,
        // which applies them.
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    /**
     * Returns 0 and posts events 2001 then 2004 for a non-empty URL; returns -1 for an empty one.
     */
    public int startPlay(String url, int type) {
        // type is never read, so RTMP and FLV requests behave alike, while the SDK plays with that
        // protocol.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        playing = true;
        final int started = ++session;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                report(started, PLAY_EVT_CONNECT_SUCC);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                report(started, PLAY_EVT_PLAY_BEGIN);
            }
        });
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        session++;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void report(int started, int event) {
        if (started == session && playListener != null) {
            playListener.onPlayEvent(event, new Bundle());
        }
    }
}
