// Stand-in for the Tencent LiteAV SDK's Monitor (not served): its report call a(level, msg, detail, index) is
// written to android.util.Log instead of being uploaded.
package com.tencent.liteav.basic.module;

import android.util.Log;

public class Monitor {
    public static void a(int level, String msg, String detail, int index) {
        Log.i("Monitor", "level=" + level + " index=" + index + " " + msg + " " + detail);
    }
}
