/*
 * Checks whether a string is a mainland mobile number.
 */
package app.util;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean checkMobile(String mobile) {
        // Surrounding spaces are trimmed first, so " 12345678901 " passes; null gives false.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
