/*
 * Shows and updates one download progress notification under the fixed id 2. createNotification
 * must run first: it gets the NotificationManager and builds the progress builder. On Android O
 * and later, it also registers a channel whose id is the package name. notif then updates the same
 * builder's progress and reposts it, and cancel removes the notification. All state lives in one
 * lazily created shared instance.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;

public class NotificationHelper {
    public static NotificationHelper instance;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder = null;

    public static NotificationHelper getInstance() {
        // Double-checked locking creates the shared instance only on the first call.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public void cancel(){
        if (notificationManager != null) {
            notificationManager.cancel(2);
        }
    }

    @SuppressLint("WrongConstant")
    public void createNotification(){
        Context context = AppApplication.appContext;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 every notification needs a channel; the builder's channel id is the package
        // name, matching the channel created below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle("下载中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setTicker("下载中...")
                    .setPriority(NotificationCompat.PRIORITY_LOW)//设置该通知优先级
                    .setDefaults(Notification.FLAG_NO_CLEAR)
                    .setChannelId(context.getPackageName())
                    .setAutoCancel(true)                    //设置这个标志当用户单击面板就可以让通知将自动取消
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setProgress(100, 0, false);
            // Creating a channel with an existing id updates it rather than adding a second one.
            NotificationChannel channel = new NotificationChannel(AppApplication.appContext.getPackageName(),
                    "音频播放", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(2, builder.build());
        } else {
            // Before O, there are no channels; silence comes from the empty vibration pattern and
            // null sound set here.
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle("下载中...")
                    .setTicker("下载中...")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)  //设置该通知优先级
                    .setProgress(100, 0, false)
                    .setVibrate(new long[]{0})//无振动
                    .setOngoing(true)
                    .setSound(null);
            notificationManager.notify(2, builder.build());
        }
    }

    public void notif(int pres) {
        if (builder != null) {
            // The maximum is 100, so pres acts as a percentage; for example, 45 shows the bar 45%
            // full.
            builder.setProgress(100, pres, false);
        }
        if (notificationManager != null) {
            // Posting under the same id replaces the shown notification instead of adding a new
            // one.
            notificationManager.notify(2, builder.build());
        }
    }
}
