/*
 * Debounces taps with one shared timestamp: isFastClick returns true within 600 ms of the previous
 * call, and every call resets the timestamp.
 */
package app.util;

public class ClickUtil {
    public static long lastClickTime;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = false;
        if ( time - lastClickTime < 600) {
            flag = true;
        }
        lastClickTime = time;
        return flag;
    }
}
