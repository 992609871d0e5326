/*
 * Groups small static helpers that join values into strings or StringBuilders and, in several,
 * pass the result to a logging or monitoring call. Methods taking a builder append to the caller's
 * builder in place, so its earlier contents lead whatever is logged or returned; the newBuilder
 * methods start from an empty builder instead. A few helpers do arithmetic, build a Bundle, send
 * an error to a listener, or call RecyclerView's exceptionLabel through reflection.
 */
package app.text;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;

import com.tencent.imsdk.log.QLog;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.module.Monitor;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.open.utils.k;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.util.HashMap;

public class LogHelper {
    /**
     * Appends the four values in argument order with no separators; for example 3, "x", 7, "y"
     * adds "3x7y".
     */
    public static void appendIntStringIntString(StringBuilder builder, int a, String b, int c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static void appendIntStringTwoStrings(StringBuilder builder, int a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * The logged message is the whole builder after the append, not just the new value.
     */
    public static void logAppendLong(StringBuilder builder, long value, String tag) {
        builder.append(value);
        TXCLog.i(tag, builder.toString());
    }

    public static void logAppendString(StringBuilder builder, String value, String tag) {
        builder.append(value);
        TXCLog.i(tag, builder.toString());
    }

    public static void appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * A missing key makes map.get return null, which StringBuilder appends as the text "null".
     */
    public static void appendMapValue(HashMap map, String key, StringBuilder builder, String first, String second) {
        builder.append(map.get(key));
        builder.append(first);
        builder.append(second);
    }

    /**
     * A null prefix becomes the text "null"; for example (null, 5) gives "null5".
     */
    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatStringUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * The Fragment is inserted through its toString result.
     */
    public static String concatStringFragment(String first, Fragment f, String second) {
        return first + f + second;
    }

    public static String concatTwoStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Subtracts, scales, then shifts: a=5, b=2, c=1.5, d=10 gives 3 × 1.5 + 10 = 14.5.
     */
    public static float scaleOffset(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /**
     * Integer division runs before the multiply and truncates, so a=5, b=2, c=3, d=6 gives 7/3 =
     * 2, then 12 rather than 14; a c of 0 throws ArithmeticException.
     */
    public static int ratioTimes(int a, int b, int c, int d) {
        return (a + b) / c * d;
    }

    /**
     * Returns the whole builder text, including anything it held before this call.
     */
    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int i, String suffix) {
        builder.append(i);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static StringBuilder newBuilderString(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderMixedFour(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilderStringLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static Bundle createIntBundle(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /**
     * Builds a UiError from the three values and passes it straight to the listener's onError; a
     * null listener throws NullPointerException.
     */
    public static void reportUiError(int code, String message, String detail, IUiListener listener) {
        listener.onError(new UiError(code, message, detail));
    }

    /**
     * The instance's hashCode is appended to the builder, and the full builder text is passed to
     * Monitor.a with the other arguments.
     */
    public static void monitorLog(TRTCCloudImpl instance, StringBuilder builder, int level, String detail, int index) {
        builder.append(instance.hashCode());
        Monitor.a(level, builder.toString(), detail, index);
    }

    /**
     * The tag comes last among the parameters but is passed first to the log call; message and
     * value are joined with no separator.
     */
    public static void logDebugFloat(String message, float value, String tag) {
        TXCLog.d(tag, message + value);
    }

    public static void logInfoInt(String message, int value, String tag) {
        TXCLog.i(tag, message + value);
    }

    /**
     * Joins the four parts in order with no separators before passing them to QLog.e under the
     * tag.
     */
    public static void logErrorQLog(String a, int b, String c, String d, String tag) {
        QLog.e(tag, a + b + c + d);
    }

    public static void logErrorTuiKit(String a, int b, String c, String d, String tag) {
        TUIKitLog.e(tag, a + b + c + d);
    }

    /**
     * The input goes through k.i, the result is Base64-encoded with the given flags and appended
     * to builder, then the builder's entire contents, not only the new part, are appended to
     * buffer.
     */
    public static void appendBase64(String input, int flags, StringBuilder builder, StringBuffer buffer) {
        builder.append(Base64.encodeToString(k.i(input), flags));
        buffer.append(builder.toString());
    }

    /**
     * The Throwable enters the message only through its toString, so no stack trace is logged.
     */
    public static void logErrorThrowable(String message, Throwable error, String tag) {
        Log.e(tag, message + error);
    }

    public static void logInfoBoolean(String message, boolean value, String tag) {
        TXCLog.i(tag, message + value);
    }

    /**
     * String.format uses the default locale, and a mismatch between fmt and args throws an
     * IllegalFormatException.
     */
    public static void appendFormatted(String fmt, Object[] args, StringBuilder builder, String suffix) {
        builder.append(String.format(fmt, args));
        builder.append(suffix);
    }

    /**
     * getDeclaredMethod finds exceptionLabel on RecyclerView itself whatever its access,
     * setAccessible allows the call, and lookup or invocation failures propagate as
     * ReflectiveOperationException subclasses.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) throws ReflectiveOperationException {
        java.lang.reflect.Method exceptionLabel = RecyclerView.class.getDeclaredMethod("exceptionLabel");
        exceptionLabel.setAccessible(true);
        builder.append(exceptionLabel.invoke(view));
        return builder.toString();
    }

    /**
     * The builder's full text after the append goes to the instance's apiLog.
     */
    public static void apiLogAppend(StringBuilder builder, int value, TRTCCloudImpl instance) {
        builder.append(value);
        instance.apiLog(builder.toString());
    }

    public static void logInfoIntAppend(StringBuilder builder, int value, String tag) {
        builder.append(value);
        TXCLog.i(tag, builder.toString());
    }
}
