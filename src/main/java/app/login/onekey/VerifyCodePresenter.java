package app.login.onekey;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.LoginResult;
import www.bjanir.haoyu.edu.bean.VerifyCode;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.login.VerfyView;

/**
 * Presenter of the phone login screen: sends the SMS code and logs in with phone and code.
 * A reply without a message (unreadable answer) goes to onError, any other failure to failed(msg).
 */
public class VerifyCodePresenter extends BasePresenter {

    public VerfyView view;

    public VerifyCodePresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        view = (VerfyView) baseView;
    }

    public void getDataFromServer(String tel) {
        AppApplication.apiClient.VerifyCode(tel, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (view == null) {
                    return;
                }
                if (result.isOk()) {
                    VerifyCode bean = (VerifyCode) result.getData();
                    view.setData(bean);
                } else {
                    onFailure(result);
                }
            }
        });
    }

    public void getLoginServer(String tel, String code, String inviterCode) {
        AppApplication.apiClient.loginUser(tel, code, inviterCode, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (view == null) {
                    return;
                }
                if (result.isOk()) {
                    LoginResult loginResult = (LoginResult) result.getData();
                    view.loginSuccess(loginResult);
                } else {
                    onFailure(result);
                }
            }
        });
    }

    public void onFailure(CcApiResult result) {
        if (result.getMessage() == null) {
            view.onError(result.getstatus());
        } else {
            view.failed(result.getMessage());
        }
    }
}
