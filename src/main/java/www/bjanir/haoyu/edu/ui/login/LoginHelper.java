/*
 * Each call creates a fresh OneKeyLoginHelper and runs its SDK initialisation with the given
 * context.
 */
package www.bjanir.haoyu.edu.ui.login;

import android.content.Context;

import app.login.onekey.OneKeyLoginHelper;

/**
 * Older entry to the login gate, kept for its caller: it goes through the same gate as
 * OneKeyLoginHelper. The flag has no meaning without the one-key SDK.
 */
public class LoginHelper {

    public void initLogin(Context context, boolean relogin) {
        new OneKeyLoginHelper().sdkInit(context);
    }
}
