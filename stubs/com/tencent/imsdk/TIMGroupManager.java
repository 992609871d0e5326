// Stand-in for the Tencent IM SDK's TIMGroupManager (not served): joining a group always works for a non-empty
// group id; nothing leaves the process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TIMGroupManager {
    private static TIMGroupManager instance;

    public static synchronized TIMGroupManager getInstance() {
        if (instance == null) {
            instance = new TIMGroupManager();
        }
        return instance;
    }

    /**
     * Posts onSuccess for a non-empty group id and onError(6017) otherwise.
     */
    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(groupId)) {
                    callback.onError(6017, "invalid group id");
                } else {
                    callback.onSuccess();
                }
            }
        });
    }
}
