/*
 * Wraps the OpenInstall SDK behind a lazily created singleton. init starts the SDK only in the
 * app's main process. getInstallInfo parses install-time JSON into an OpenInstallInfo for a
 * listener passed per call, while the wake-up methods send intent data to the listener stored by
 * setOnOpenResultListener. Install results and wake-up results therefore reach different
 * listeners.
 */
package www.bjanir.haoyu.edu.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import app.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import www.bjanir.haoyu.edu.bean.OpenInstallInfo;

public class OpenInstallController {


    /**
     * Read at the moment a wake-up fires; if it is unset then, that wake-up's data is dropped.
     */
    public OnOpenResultListener resultListener;
    public static OpenInstallController instance;



    // OpenInstall is only initialised in the main process
    public void  init(Context context){
        // Finds this process's entry by pid. It counts as main only if its name equals the package
        // name, and if no entry matches, OpenInstall is not initialised.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isMainProcess = false;
        for(ActivityManager.RunningAppProcessInfo appProcess: mActivityManager.getRunningAppProcesses()){
            if(appProcess.pid == pid){
                isMainProcess = context.getApplicationInfo().packageName.equals(appProcess.processName);
                break;
            }
        }
        if(isMainProcess){
            OpenInstall.init(context);
        }

    }


    /**
     * Double-checked lazy creation: the unlocked check skips locking once the instance exists, and
     * the check inside the lock stops two threads from both creating one.
     */
    public static OpenInstallController getIntance() {
        if (instance == null) {
            synchronized (OpenInstallController.class) {
                if (instance == null) {
                    instance = new OpenInstallController();
                }
            }
        }
        return instance;
    }


    public interface OnOpenResultListener {
        void onResult(OpenInstallInfo info);
    }


    /**
     * Wake-ups pass on the raw AppData; unlike install results, nothing is parsed from it.
     */
    public AppWakeUpAdapter wakeUpListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            if (resultListener != null) {
                OpenInstallInfo info = new OpenInstallInfo();
                info.setAppData(appData);
                resultListener.onResult(info);
            }
        }
    };


    /**
     * Both wake-up entry points hand the intent to the same adapter, so results from either go to
     * resultListener.
     */
    public void WakeUpInit(Intent intent){
        OpenInstall.getWakeUp(intent,wakeUpListener);
    }

    public void WakeUpNewIntent(Intent intent){
        OpenInstall.getWakeUp(intent,wakeUpListener);
    }

    /**
     * Reports to the listener passed here, not to resultListener.
     */
    public void getInstallInfo(OnOpenResultListener listener) {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String data = appData.getData();
                LogUtil.e("OpenInstallController", "OpenInstall bind:" + data);
                // Null or empty data produces no callback.
                if (data != null && !TextUtils.isEmpty(data)) {
                    try {
                        // A payload {"inviterCode":"a1","pageType":2} sets those two fields and
                        // leaves pageNo unset, because absent keys are skipped.
                        JSONObject jsonObject = new JSONObject(data);
                        OpenInstallInfo info = new OpenInstallInfo();
                        if (jsonObject.has("inviterCode")) {
                            info.setInviterCode(jsonObject.getString("inviterCode"));
                        }

                        if (jsonObject.has("pageType")) {
                            // If the value cannot be read as a number, getInt throws into the
                            // catch and the callback is skipped.
                            info.setPageType(jsonObject.getInt("pageType"));
                        }
                        if (jsonObject.has("pageNo")) {
                            info.setPageNo(jsonObject.getInt("pageNo"));
                        }
                        if (listener != null) {
                            listener.onResult(info);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed, and the listener is not called.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void setOnOpenResultListener(OnOpenResultListener listener) {
        this.resultListener = listener;
    }


}
