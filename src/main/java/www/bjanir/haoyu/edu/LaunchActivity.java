/*
 * Startup screen that shows a full-screen launch layout, drops a saved login whose account has no
 * phone number, settles storage permissions, then opens MainActivity or GuidePagesActivity and
 * finishes itself. onCreate runs the login check and then calls checkPermissionsAndLaunch. That
 * method either requests permissions, whose answer comes back through onRequestPermissionsResult,
 * or posts launchRunnable on AppApplication.mainHandler with a one-second delay. onDestroy removes
 * the posted runnable so a pending launch cannot start another screen after this one is gone.
 */
package www.bjanir.haoyu.edu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.ui.GuidePagesActivity;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.component.dialog.AlterDialog;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LaunchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The flags are applied to the decor view before super.onCreate and setContentView, so the
        // launch layout is laid out full-screen with the navigation bar hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        super.onCreate(savedInstanceState);

        // Adds this activity to the shared BaseActivity list even though it extends
        // AppCompatActivity rather than BaseActivity; when the list is null the activity is simply
        // not added.
        List<AppCompatActivity> baseActivityList = BaseActivity.baseActivityList;
        if (baseActivityList != null) {
            baseActivityList.add(this);
        }
        setContentView(R.layout.activity_launch);

        UserInfoBean user = AccountController.getInstance().getUser();

        //已登录但没有手机号时清除登录信息
        if (AccountController.getInstance().isLogin()
                && user != null
                && TextUtils.isEmpty(user.getAccountTel())) {
            // The stored account is cleared and the login flag is reset, so isLogin() reads false
            // for the rest of startup.
            AccountController.getInstance().clear();
            AccountController.getInstance().setIsLogin(false);
        }

        //动态检查权限
        checkPermissionsAndLaunch();
    }

    public final void checkPermissionsAndLaunch() {
        // Below API 23 permissions are granted at install time, so the launch is scheduled
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // A request is made only when neither storage permission is granted; if either one is
            // already granted, the launch is posted without asking. Request code 100 must match
            // the one checked in onRequestPermissionsResult.
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                AppApplication.mainHandler.postDelayed(launchRunnable, 1000);
            }
        } else {
            AppApplication.mainHandler.postDelayed(launchRunnable, 1000);
        }
    }

    public Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    // A true result from showGuide() leads to MainActivity and false leads to
                    // GuidePagesActivity. finish() takes the launch screen off the back stack.
                    if (AccountController.getInstance().showGuide()) {
                        intent = new Intent(LaunchActivity.this, MainActivity.class);
                    } else {
                        intent = new Intent(LaunchActivity.this, GuidePagesActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        // Cancels a launch that is still waiting out its one-second delay.
        if (launchRunnable != null) {
            AppApplication.mainHandler.removeCallbacks(launchRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first result, READ_EXTERNAL_STORAGE, is examined. On a grant,
            // checkPermissionsAndLaunch runs again, finds read access granted and posts the
            // delayed launch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndLaunch();
            } else {
                // The dialog is created once and reused if permission is refused again. Its click
                // handler navigates the same way as launchRunnable, so a refusal still leads into
                // the app, only without the delay.
                if (alterDialog == null) {
                    alterDialog = new AlterDialog(this);
                }
                alterDialog.setTipText("需要权限才能继续!");
                alterDialog.setOnAlterDialogClickListener(new AlterDialog.OnAlterDialogClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent;
                        if (AccountController.getInstance().showGuide()) {
                            intent = new Intent(LaunchActivity.this, MainActivity.class);
                        } else {
                            intent = new Intent(LaunchActivity.this, GuidePagesActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                });
                alterDialog.show();

            }
        }
    }

    public AlterDialog alterDialog;
}
