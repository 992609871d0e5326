package app.login.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The login gate. The carrier one-key login SDK is not available to this app, so no one-key token
 * is ever obtained: a logged-out user is taken to the phone + SMS login screen.
 */
public class OneKeyLoginHelper {

    public static final String LOGIN_ACTIVITY = "www.bjanir.haoyu.edu.ui.login.LoginActivity";

    public void sdkInit(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
