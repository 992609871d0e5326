/*
 * Provides the logging calls used across the app, but every body is empty, so all messages and
 * throwables are discarded.
 */
package app.util;

public class LogUtil {

    public static void debug(String tag, String message) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(String tag, String message) {
    }

    public static void error(String tag, Throwable throwable) {
    }

    public static void error(String tag, String message, Throwable throwable) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, Throwable throwable) {
    }

    public static void d(String tag, String msg) {
    }
}
