// Stand-in for the Umeng common SDK's debug log util UMLogUtils: makeUrl returns the URL unchanged.
package com.umeng.commonsdk.debug;

public class UMLogUtils {

    public static String makeUrl(String url) {
        return url;
    }
}
