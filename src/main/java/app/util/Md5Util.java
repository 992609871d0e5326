/*
 * Produces an MD5 signature by hashing the message concatenated with a key and rendering the
 * digest as lowercase hex.
 */
package app.util;

import java.security.MessageDigest;

public class Md5Util {

	public static String encode(String info, String secId) {
		return encode(info, secId, "UTF-8");
	}
	
	public static String encode(String info, String secId, String charset) {
		String encodeString = null;
		try {
			encodeString = new String(info + secId);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null or empty charset falls back to the platform default encoding.
			if(charset == null || "".equals(charset))
				encodeString = bytesToHex(md.digest(encodeString.getBytes()));
			else 
				encodeString = bytesToHex(md.digest(encodeString.getBytes(charset)));
		} catch (Exception e) {
		}
		return encodeString;

	}

	/**
	 * 功能描述：把字节数组转换成16进制字符串
	 */
	public static String bytesToHex(byte[] bArr) {
		StringBuffer sb = new StringBuffer();
		int iTmp = 0;
		for (int i = 0; i < bArr.length; i++) {
			iTmp = bArr[i];
			// Maps the signed byte into 0..255; for example, -1 becomes 255, which gives the
			// digits f and f.
			while (iTmp < 0) {
				iTmp += 256;
			}
			// Each byte yields exactly two characters, so a 16-byte digest becomes 32 hex
			// characters.
			int highDigit = iTmp / 16;
			int lowDigit = iTmp % 16;
			sb.append(HEX_DIGITS[highDigit] + HEX_DIGITS[lowDigit]);
		}
		return sb.toString();
	}

	public final static String[] HEX_DIGITS = { "0", "1", "2", "3", "4",
			"5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
}
