/*
 * Computes a lowercase hexadecimal MD5 string for a file's contents. It streams the file through a
 * file channel into a MessageDigest in chunks of up to 100 KB, then turns the 16 digest bytes into
 * 32 hex characters with toHex.
 */
package app.patch.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Util {
    public static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    public static String getFileMd5(File file){
        // Stays empty when the file is null, missing, unreadable or zero-length, or when hashing
        // throws.
        String value = "";
        if(file != null && file.exists() && file.canRead() && file.length() != 0L) {
            FileInputStream in = null;
            FileChannel ch = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                ch = in.getChannel();
                ByteBuffer byteBuffer = ByteBuffer.allocate(1024*100);
                int read;
                while ((read = ch.read(byteBuffer)) != -1) {
                    digest.update(byteBuffer.array(), 0, read);
                    ((Buffer) byteBuffer).position(0);
                }
                byte[] md5Bytes = digest.digest();
                value = toHex(md5Bytes);
            } catch (Exception e) {
                com.taobao.sophix.e.d_2.b("Md5Util", "getFileMD5", e);
            } finally {
                FileUtils.closeQuietly(in);
                FileUtils.closeQuietly(ch);
            }
        }
        return value;
    }
    public static String toHex(byte[] bytes) {
        char str[] = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte byte0 = bytes[i];
            // The 0xf mask drops the sign-extended bits left by the shift: byte 0xA5 gives index
            // 10 and then 5, producing "a5".
            str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
            str[k++] = HEX_DIGITS[byte0 & 0xf];
        }
        return new String(str);
    }
}
