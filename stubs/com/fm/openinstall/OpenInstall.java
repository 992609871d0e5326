// Stand-in for the OpenInstall SDK (install attribution and deep-link wake-up). Nothing is sent or
// fetched: init does nothing, getInstall reports empty install data, and getWakeUp hands the query
// parameters of the Intent's own link (pageType, pageNo, inviterCode, ...) to the adapter as a JSON
// string. Callbacks are posted on the main looper.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {

    public static void init(Context context) {
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        if (adapter == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData("", ""));
            }
        });
    }

    /**
     * Returns false, without a callback, when the Intent carries no hierarchical link.
     */
    public static boolean getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri == null || !uri.isHierarchical() || adapter == null) {
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                json.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            return false;
        }
        final AppData appData = new AppData("", json.toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.onWakeUp(appData);
            }
        });
        return true;
    }
}
