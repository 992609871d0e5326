/*
 * Lazily created singleton around one TXLivePlayer. Callers reach the player through the public
 * field or its getter, so every screen shares its state.
 */
package www.bjanir.haoyu.edu.ui.home.live.imp;

import android.content.Context;

import com.tencent.rtmp.TXLivePlayer;

/**
 * The live room shared by the whole app. It owns the one player that plays the room's stream, so
 * the player outlives the screen that shows it.
 */
public class MLVBLiveRoomImpl {

    private static MLVBLiveRoomImpl instance;

    public final TXLivePlayer mTXLivePlayer;

    private MLVBLiveRoomImpl(Context context) {
        mTXLivePlayer = new TXLivePlayer(context);
    }

    /**
     * The player is built with the application context, so it holds no activity.
     */
    public static synchronized MLVBLiveRoomImpl sharedInstance(Context context) {
        if (instance == null) {
            // Only the first call's context matters; later calls get the existing instance
            // whatever context they pass.
            instance = new MLVBLiveRoomImpl(context.getApplicationContext());
        }
        return instance;
    }

    public TXLivePlayer getmTXLivePlayer() {
        return mTXLivePlayer;
    }
}
