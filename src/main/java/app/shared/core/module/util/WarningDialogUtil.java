/*
 * Shows a one-button alert explaining that the exam reminder needs calendar access.
 */
package app.shared.core.module.util;

import android.app.AlertDialog;
import android.content.Context;

public class WarningDialogUtil {

    /**
     * Tells the user that the exam reminder needs the calendar permission.
     */
    public static void showWaringDialog(Context context) {
        // A null listener on the positive button just closes the dialog, so the permission must
        // then be granted in system settings.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("添加开考提醒需要日历权限，请在系统设置中允许本应用读写日历后重试。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
