/*
 * Holds process-wide, mutable server settings: a URL scheme plus a host chosen either from the
 * preset list by index or from a caller-supplied name.
 */
package app.patch.net;

import android.text.TextUtils;

import com.taobao.sophix.e.d_2;

/**
 * 配置服务端机器地址
 */
public class ConnectConfig {

    public static final String[] presetHosts = {
            "hotfix-api.aliyuncs.com",
            "staging.example",
            "10.101.84.136"
    };
    public static String scheme = "https://";
    public static String host;
    public static boolean defaultHost = true;

    /**
     * host已设置时不生效
     * @param env 0为线上环境，1为预发环境
     * @param debug true为https，为false为http
     */
    public static void setPresetHost(int env, boolean debug) {
        // A host set earlier, by either method, wins; presets never overwrite it.
        if (!TextUtils.isEmpty(host)) {
            d_2.d("ConnectConfig", "fail to set env because host is already set");
            return;
        }
        // Indices outside 0 to 2 change nothing, matching the three presets.
        if (env >= 0 && env <= 2) {
            host = presetHosts[env];
            scheme = debug ? "https://" : "http://";
        }
    }

    /**
     * @param customHost 自定义host
     * @param debug true为https，为false为http
     */
    public static void setHost(String customHost, boolean debug) {
        if (!TextUtils.isEmpty(customHost)) {
            host = customHost;
            scheme = debug ? "https://" : "http://";
            // Only this path clears defaultHost; choosing a preset leaves it true.
            defaultHost = false;
            d_2.b("ConnectConfig", "setHost", "host", customHost, "https", debug);
        }
    }

}
