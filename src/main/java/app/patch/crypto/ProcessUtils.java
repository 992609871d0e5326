/*
 * Decides whether the running process is the app's main process. It finds this process's name by
 * matching its pid among the running app processes, then compares it with the application's
 * declared process name from the package manager. Both names are cached in static fields after the
 * first successful lookup, so later calls skip the system queries.
 */
package app.patch.crypto;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

public class ProcessUtils {
    public static String appProcessName;
    public static String currentProcessName;

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean isMainProcess(Application application) {
        try {
            if (TextUtils.isEmpty(currentProcessName)) {
                int pid = Process.myPid();
                ActivityManager activityManager
                        = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess
                            : activityManager.getRunningAppProcesses()) {
                        // No break follows a match, so if several entries share the pid the last
                        // one wins.
                        if (appProcess.pid == pid) {
                            currentProcessName = appProcess.processName;
                            com.taobao.sophix.e.d_2.a("ProcessUtils", "process name", currentProcessName);
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(appProcessName)) {
                appProcessName = application.getPackageManager()
                        .getPackageInfo(application.getBaseContext().getPackageName(),
                                0).applicationInfo.processName;
            }
        } catch (Throwable t) {
            // ignored
        }
        // Any failure above keeps whatever was cached; a missing app process name or a
        // non-matching current name yields false.
        return !TextUtils.isEmpty(appProcessName) && appProcessName.equals(currentProcessName);
    }
}
