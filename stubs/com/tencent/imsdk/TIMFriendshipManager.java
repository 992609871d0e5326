// Stand-in for the Tencent IM SDK's TIMFriendshipManager (not served): profiles (nickname, avatar URL) kept in
// memory per user id. Callbacks are posted on the main looper.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static TIMFriendshipManager instance;

    private final Map<String, Map<String, Object>> profiles = new HashMap<>();

    public static synchronized TIMFriendshipManager getInstance() {
        if (instance == null) {
            instance = new TIMFriendshipManager();
        }
        return instance;
    }

    /**
     * Stores the given profile fields for the login user and posts onSuccess; without a login user it posts
     * onError(6014).
     */
    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callback) {
        String self = TIMManager.getInstance().getLoginUser();
        final boolean ok = !TextUtils.isEmpty(self);
        if (ok && profile != null) {
            synchronized (profiles) {
                Map<String, Object> stored = profiles.get(self);
                if (stored == null) {
                    stored = new HashMap<>();
                    profiles.put(self, stored);
                }
                stored.putAll(profile);
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onError(6014, "not logged in");
                    }
                }
            });
        }
    }

    /**
     * Posts one profile per requested id, in order, with the stored avatar URL ("" when the user
     * never stored one). An empty id list posts onError(6017).
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate,
                                final TIMValueCallBack<List<TIMUserProfile>> callback) {
        final List<TIMUserProfile> result = new ArrayList<>();
        if (users != null) {
            for (String id : users) {
                result.add(new TIMUserProfile(valueOf(id, TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACE_URL)));
            }
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isEmpty()) {
                    callback.onError(6017, "invalid user list");
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    String nickNameOf(String id) {
        return valueOf(id, TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK);
    }

    private String valueOf(String id, String key) {
        synchronized (profiles) {
            Map<String, Object> stored = profiles.get(id);
            Object value = stored == null ? null : stored.get(key);
            return value == null ? "" : value.toString();
        }
    }

    /**
     * This test hook is not part of the SDK's TIMFriendshipManager. It drops the singleton, so the
     * next getInstance starts with no stored profiles.
     */
    public static synchronized void resetForTest() {
        instance = null;
    }
}
