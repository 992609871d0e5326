/*
 * Shows a re-login prompt when a request fails with account error code -2003, and clears the
 * stored session whichever button is pressed. One lazily created shared instance holds the current
 * Context; callers must set it through setContext first, because handlerError returns false while
 * it is null. Both dialog buttons clear AccountController, blank the API access token and start
 * the one-key login SDK again with the stored context.
 */
package app.base.common;

import android.content.Context;

import app.login.onekey.OneKeyLoginHelper;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;

/**
 * 处理账号出现的错误
 */
public class AccountErrorHandler {

    public static AccountErrorHandler instance;
    public Context context;

    /**
     * Creates the instance on first call and checks again inside the lock, so two threads arriving
     * together build only one.
     */
    public static AccountErrorHandler getInstance() {
        if (instance == null) {
            synchronized (AccountErrorHandler.class) {
                if (instance == null) {
                    instance = new AccountErrorHandler();
                }
                return instance;
            }
        }
        return instance;
    }

    public ConfirmDialog confirmDialog;

    /**
     * Returns true only when a context is set and code is -2003, meaning the prompt was shown; any
     * other code returns false so the caller handles it.
     */
    public boolean handlerError(int code) {
        if (context == null) {
            return false;
        }
        switch (code) {
            case -2003:
                // The dialog is built once per context and reused until setContext changes the
                // context.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(context);
                }
                confirmDialog.setTipText("您的登录状态已失效,请重新登录!");
                // The listener is replaced on every call, and it reads the context field when a
                // button is clicked, not when it is set.
                confirmDialog.setOnComfirmDialogListener(new ConfirmDialog.OnComfirmDialogListener() {
                    @Override
                    public void onCancle() {
                        AccountController.getInstance().clear();//clear it
                        CcApiClient.setAccessToken("");
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                        oneKeyLoginHelper.sdkInit(context);
                    }

                    @Override
                    public void onOkClick() {
                        AccountController.getInstance().clear();//clear it
                        CcApiClient.setAccessToken("");
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                        oneKeyLoginHelper.sdkInit(context);
                    }
                });
                confirmDialog.show();
                return true;
            default:
                return false;
        }

    }

    public void setContext(Context context) {
        // Passing the same object again keeps the existing dialog; a different one, including
        // null, discards it.
        if (this.context != context) {
            confirmDialog = null;
        }
        this.context = context;
    }
}
