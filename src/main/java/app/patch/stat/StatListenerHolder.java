/*
 * Holds one static listener; report passes a PatchStat to it, or does nothing if none is set.
 */
package app.patch.stat;

import com.taobao.sophix.c.a_2;

public class StatListenerHolder {

    public static a_2 listener;

    public static void setListener(a_2 listener) {
        StatListenerHolder.listener = listener;
    }

    public static void report(PatchStat stat) {
        // One read, so check and call see the same listener.
        a_2 current = listener;
        if (current != null) {
            current.a(stat);
        }
    }
}
