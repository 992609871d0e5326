package app.login.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import www.bjanir.haoyu.edu.ui.login.LoginActivity;

/**
 * The login gate. The carrier one-key login SDK is not available to this app, so no one-key token
 * is ever obtained: a logged-out user is taken to the phone + SMS login screen.
 */
public class OneKeyLoginHelper {

    public void sdkInit(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
