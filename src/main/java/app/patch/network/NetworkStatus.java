/*
 * Keeps a process-wide snapshot of the current connection as a numeric type code and a name,
 * filled in by refresh and read back through the getters. refresh asks ConnectivityManager for the
 * active network and maps it to a code (1 Wi-Fi, 2/3/4 mobile generations, 0 other, 255 none or
 * error). It then sets the name to the Wi-Fi SSID or the SIM operator code. The shared instance
 * comes from the nested holder class. The Wi-Fi lookups use AppContextHolder.appContext rather
 * than the context passed to refresh.
 */
package app.patch.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.patch.sdk.env.AppContextHolder;

public class NetworkStatus {

    // 网络类型: 1 WIFI, 2 2G, 3 3G, 4 4G, 0 其他, 255 未连接或获取失败
    public int networkType = 0;
    /**
     * Starts as "UNKNOWN"; refresh never leaves it null or empty.
     */
    public String networkName = "UNKNOWN";

    public static NetworkStatus getInstance() {
        return NetworkStatus.InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, and JVM class
     * initialization runs that only once, even across threads.
     */
    public static final class InstanceHolder {
        public static final NetworkStatus INSTANCE = new NetworkStatus();
    }

    public void refresh(Context context) {
        // Starts at 255, so an exception from the system services leaves the code meaning "not
        // connected or failed".
        int networkType = 255;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // No active network, or one that is unavailable or not connected, counts as 255.
                if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                    networkType = 255;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = 1;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are grouped by generation: HSPAP gives 3, LTE gives 4, and
                    // any subtype not listed here falls to 0.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            networkType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            networkType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = 4;
                            break;
                        default:
                            networkType = 0;
                            break;
                    }
                } else {
                    networkType = 0;
                }
            } else {
                // A missing ConnectivityManager gives 0, not 255.
                networkType = 0;
            }
        } catch (Exception e) {
        }

        this.networkType = networkType;
        if (this.networkType == 1) {
            this.networkName = getWifiSsid();
            getWifiBssid();
        } else if (networkType == 2 || networkType == 3 || networkType == 4) {
            String simOperator = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                simOperator = telephonyManager.getSimOperator();
            } catch (Throwable t) {

            }
            if (TextUtils.isEmpty(simOperator)) {
                // An empty or unreadable operator code is reported as the string "0".
                simOperator = String.valueOf(0);
            }

            this.networkName = simOperator;
        }

        // A null SSID from getWifiSsid ends up here and becomes "UNKNOWN".
        if (TextUtils.isEmpty(this.networkName)) {
            this.networkName = "UNKNOWN";
        }
    }

    public NetworkStatus() {
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    /**
     * Reads the code of the shared instance, not of this object. 0, 255 and any other unmatched
     * code give "UNKNOWN".
     */
    public String getNetworkTypeName() {
        String netType = "UNKNOWN";
        int type = NetworkStatus.getInstance().getNetworkType();
        switch (type) {
            case 4:
                netType = "4G";
                break;
            case 3:
                netType = "3G";
                break;
            case 2:
                netType = "2G";
                break;
            case 1:
                netType = "WIFI";
                break;
        }
        return netType;
    }

    /**
     * Returns null when the connection info is missing or any step throws, including when
     * AppContextHolder.appContext is null.
     */
    public final String getWifiSsid() {
        String ssid = null;
        try {
            WifiManager wm = (WifiManager) AppContextHolder.appContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            if (info != null) ssid = info.getSSID();
        } catch (Throwable t) {

        }
        return ssid;
    }

    public final String getWifiBssid() {
        String bssid = null;
        try {
            WifiManager wm = (WifiManager) AppContextHolder.appContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            if (info != null) bssid = info.getBSSID();
        } catch (Throwable t) {

        }
        return bssid;
    }

}
