/*
 * Fetches account info for a MyInfoView through the app-wide API client and passes the result back
 * to it. A successful reply's data is cast to UserInfoBean and passed to setData, and a failed one
 * passes its status to onError.
 */
package app.ui.mine;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.MyInfoView;

public class MyInfoPresenter extends BasePresenter {
    public MyInfoView view;

    public MyInfoPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        // Throws ClassCastException if the given view does not implement MyInfoView.
        view = (MyInfoView) baseView;
    }

    public void httpUserInfo ( ) {
        // The result comes back through this listener, not through a return value.
        AppApplication.apiClient.accountInfo(new CcApiClient.OnCcListener( ) {
            @Override public void onResponse ( CcApiResult response ) {
                if (response.isOk( )) {
                    UserInfoBean userInfo = (UserInfoBean) response.getData( );
                    if (view != null) { view.setData(userInfo); }
                } else {
                    view.onError(response.getstatus( ));
                }
            }
        });
    }
}
