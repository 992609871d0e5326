package www.bjanir.haoyu.edu.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.common.SelectorDrawables;
import app.edu.api.EduApiClient;

/**
 * The application: holds the process-wide objects that screens reach statically (context, main
 * handler, worker pool, image loader and the API client).
 */
public class AppApplication extends Application {

    public static AppApplication instance;
    public static Context appContext;
    public static EduApiClient apiClient;
    public static EduApiClient httpManager;
    public static ExecutorService executor;
    public static Handler mainHandler;
    public static RequestManager glideManager;
    public static RequestManager requestManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        SelectorDrawables.loadResources(this);
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newCachedThreadPool();
        glideManager = Glide.with(appContext);
        requestManager = glideManager;
        apiClient = EduApiClient.instance(this);
        httpManager = apiClient;
        OpenInstallController.getIntance().init(this);
    }
}
