// Stand-in for the QQ Open SDK's obfuscated util class k: i(String) gives the string's UTF-8 bytes.
package com.tencent.open.utils;

import java.nio.charset.Charset;

public class k {

    public static byte[] i(String s) {
        return s.getBytes(Charset.forName("UTF-8"));
    }
}
