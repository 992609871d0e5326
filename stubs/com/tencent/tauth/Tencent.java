// Stand-in for the QQ Open SDK's Tencent entry class. There is no QQ app to hand the share to, so
// every share ends in onError(-6, "QQ not installed") on the main looper and never in success.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    public final String appId;
    public final Context context;
    public final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, context, authorities);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        // params is never read here, while the SDK builds the shared content from it.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-6, "QQ not installed", null));
            }
        });
    }
}
