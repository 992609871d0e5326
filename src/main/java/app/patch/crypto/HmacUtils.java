/*
 * Computes HMAC-SHA1 signatures over a file, a string or a byte array, using the UTF-8 bytes of a
 * string key, and returns them as lowercase hex. The file and byte variants each build their own
 * Mac, and all three share toHexChars. A missing file, null bytes, empty key or any exception
 * yields null rather than a thrown error.
 */
package app.patch.crypto;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String hmacSha1File(File file, String key) {
        if (file != null && file.exists() && !TextUtils.isEmpty(key)) {
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(file));
                Mac mac = Mac.getInstance("HmacSHA1");
                SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("utf-8"), "HmacSHA1");
                mac.init(secretKey);
                byte[] buffer = new byte[8192];
                // read is -1 only at end of file, so every chunk of the file is fed into the MAC
                // in order.
                for (int read = 0; (read = bis.read(buffer)) > -1; ) {
                    mac.update(buffer, 0, read);
                }
                char[] sign = toHexChars(mac.doFinal());
                // HMAC-SHA1 yields 20 bytes, so a successful result is a 40-character hex string.
                return (sign.length > 0) ? new String(sign) : null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                FileUtils.closeQuietly(bis);
            }
        } else {
            return null;
        }
    }

    public static String hmacSha1String(String content, String key) {
        try {
            // A null content throws inside the try and comes back as null.
            return hmacSha1Bytes(content.getBytes("utf-8"), key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String hmacSha1Bytes(byte[] bytes, String key) {
        if (bytes != null && !TextUtils.isEmpty(key)) {
            char[] sign;
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("utf-8"), "HmacSHA1");
                mac.init(secretKey);
                sign = toHexChars(mac.doFinal(bytes));
            } catch (Exception e) {
                return null;
            }
            return new String(sign);
        } else {
            return null;
        }
    }

    /**
     * Each byte becomes two hex digits, high nibble first, so the output is twice the input
     * length; an empty array gives an empty array.
     */
    public static char[] toHexChars(byte[] bytes) {
        int l = bytes.length;
        char[] out = new char[l << 1];
        int i = 0;
        for (int j = 0;i < l; i++) {
            // Masking with 240 before the unsigned shift removes the sign bits. For byte -81
            // (0xAF), 240 & -81 is 160, which shifts to 10 ('a'), and 15 & -81 is 15 ('f'), giving
            // "af".
            out[j++] = HEX_DIGITS[(240 & bytes[i]) >>> 4];
            out[j++] = HEX_DIGITS[15 & bytes[i]];
        }
        return out;
    }
}
