package app.core.lib.common.ui.my.listener;

import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.ui.my.settings.UserSettingsActivity;

/**
 * Buttons of the log-out confirmation on the settings screen: OK closes the dialog and logs out.
 */
public class LogoutClickListener implements BaseDialogFragment.CusDialogClickListener {

    public final UserSettingsActivity activity;

    public LogoutClickListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(String string) {
        activity.logoutDialog.dismiss();
        UserSettingsActivity.logout(activity);
    }

    @Override
    public void onCancelClick() {
        activity.logoutDialog.dismiss();
    }
}
