/*
 * Lazily created singleton that forwards sign-in to the IM SDK's TIMManager and keeps no state of
 * its own.
 */
package www.bjanir.haoyu.edu.ui.home.live.im;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Signs the viewer in to the IM service that carries the live room's messages.
 */
public class ImLoginManager {

    private static ImLoginManager instance;

    /**
     * synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized ImLoginManager getInstance() {
        if (instance == null) {
            instance = new ImLoginManager();
        }
        return instance;
    }

    /**
     * The result arrives through callback: onSuccess once signed in, onError otherwise.
     */
    public void login(String userId, String userSig, TIMCallBack callback) {
        // userId and userSig are passed through unchecked.
        TIMManager.getInstance().login(userId, userSig, callback);
    }
}
