// Stand-in for the Aliyun VOD player SDK's QualityLanguage: the display name of a quality code.
// No name tables are shipped, so the code itself is the display name.
package com.aliyun.vodplayer.utils;

import android.content.Context;

public class QualityLanguage {

    public static String getMtsLanguage(Context context, String quality) {
        return quality;
    }

    public static String getSaasLanguage(Context context, String quality) {
        return quality;
    }
}
