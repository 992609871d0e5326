package app.sampling;

import android.text.TextUtils;

public class ValueMatcher {

    public boolean matches(String str) {
        // Null or empty values never match.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Any non-empty value fails with a NullPointerException.
        throw new NullPointerException();
    }
}
