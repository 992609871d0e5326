// Stand-in for the Aliyun player SDK's logger VcPlayerLog: forwards to android.util.Log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
