/*
 * Writes a debug-level logcat line of label and value; a null value prints as null.
 */
package support.debug.log.util;

import android.util.Log;

/**
 * Debug log of a labelled value: print("tag", 12, "直播编号") logs "直播编号: 12" under tag.
 */
public class DebugLog {

    public static void print(String tag, Object value, String label) {
        Log.d(tag, label + ": " + value);
    }
}
