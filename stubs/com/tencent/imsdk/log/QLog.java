// Stand-in for the Tencent IM SDK's logger QLog (not served): forwards to android.util.Log.
package com.tencent.imsdk.log;

import android.util.Log;

public class QLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
