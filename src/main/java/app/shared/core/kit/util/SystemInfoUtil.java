/*
 * Static helpers that read the app's name and version from PackageManager and the device's brand,
 * model and OS release from android.os.Build. Only the version readers can fall back to a default.
 */
package app.shared.core.kit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App and device facts shown on the about screen.
 */
public class SystemInfoUtil {

    public static String getAppName(Context context) {
        // loadLabel returns the manifest label, or the package name when the app has no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * versionName of the installed app, "" if it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of the installed app as text, "0" if it cannot be read.
     */
    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The integer versionCode is turned into text, so the caller always gets a string.
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getDeviceBrand() {
        // These Build fields are fixed for the device, so repeated calls return the same values.
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request only the basic PackageInfo, which already holds versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
