/*
 * Reports the phone's active network state through the platform ConnectivityManager. Every query
 * goes through getActiveInfo, which returns null when the context is null or the lookup throws,
 * and each caller treats null as no usable network instead of failing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检测当前手机的网络情况
 * 
 */

public class NetworkUtils {

	public static NetworkInfo getActiveInfo(Context context) {
		NetworkInfo active = null;
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			try {
				// Any Throwable from the lookup is swallowed, so active stays null and callers
				// answer false or an empty name.
				active = mConnectivityManager.getActiveNetworkInfo();
			} catch (Throwable e) {
			}
		}
		return active;
	}

	public static String getNetworkTypeName(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info != null && info.isConnected()) {
			return info.getTypeName();
		}
		// An empty name covers a null context, a failed lookup and a network that exists but is
		// not connected.
		return "";
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isAvailable(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// Unlike isConnected, this can be true while the network is still connecting.
		return info != null && info.isAvailable();
	}

	/**
	 * 是否连接网络
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isConnectedMobile(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static boolean isConnectedWifi(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
