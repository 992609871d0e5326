package app.login.onekey;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.login.LoginActivity;

/**
 * Account info fetched right after login: stores the full user and closes the login screen, which
 * returns the user to the screen that asked for login.
 */
public class UserInfoCallback implements CcApiClient.OnCcListener {

    public final LoginActivity activity;

    public UserInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            UserInfoBean bean = (UserInfoBean) result.getData();
            if (bean != null) {
                AccountController.getInstance().setUser(bean);
            }
            activity.showToast("登录成功");
            activity.finish();
        } else {
            activity.onError(result.getstatus());
        }
    }
}
