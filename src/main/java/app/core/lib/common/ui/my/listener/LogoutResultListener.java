package app.core.lib.common.ui.my.listener;

import android.content.Intent;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.my.settings.UserSettingsActivity;

/**
 * Reply to loginout: on success the account and token are cleared and the main screen starts in a
 * fresh task, as after an expired session; otherwise the error is handled or shown.
 */
public class LogoutResultListener implements CcApiClient.OnCcListener {

    public final UserSettingsActivity activity;

    public LogoutResultListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        activity.dissLoading();
        if (result.isOk()) {
            AccountController.getInstance().clear();
            CcApiClient.setAccessToken("");
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else if (!activity.handlerError(result.getstatus())) {
            activity.showToast(result.getMessage() == null ? "网络异常" : result.getMessage());
        }
    }
}
