/*
 * Presenter for the daily sign screen. It sends signPointInfo and forwards a successful reply to
 * the attached DailySignView.
 */
package app.ui.sign;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.SignBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.sign.DailySignView;

/**
 * Loads the daily sign page (points, sign state, point drops) and hands it to a DailySignView.
 */
public class DailySignPresenter extends BasePresenter {

    public DailySignView view;

    public DailySignPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        // The cast throws ClassCastException unless the given view is a DailySignView.
        view = (DailySignView) baseView;
    }

    public void httpSignPoint() {
        // The request takes no arguments, and each call sends a new one.
        AppApplication.apiClient.signPointInfo(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // The data is cast to SignBean; null data is still passed to setData.
                    SignBean bean = (SignBean) result.getData();
                    if (view != null) {
                        view.setData(bean);
                    }
                } else {
                    view.onError(result.getstatus());
                }
            }
        });
    }
}
