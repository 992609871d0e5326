/*
 * Tells remote addresses from local paths by their scheme prefix.
 */
package app.util;

import java.util.Locale;

public class UrlUtils {

    /**
     * True for an http:// or https:// address (for example an image that is already uploaded),
     * false for a local path.
     */
    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.trim().toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
