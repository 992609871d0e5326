/*
 * Fetches the about-app data through the shared API client and passes it to the view. The
 * constructor keeps the view typed as AboutAppView. httpAboutApp then sends an AboutAppBean to
 * setData on success, or sends the result status to onError otherwise.
 */
package app.presenter.about;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.AboutAppBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.about.AboutAppView;

public class AboutAppPresenter extends BasePresenter {

    public AboutAppView view;

    public AboutAppPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // If the view passed in is not an AboutAppView, this cast throws ClassCastException.
        this.view = (AboutAppView) view;
    }

    public void httpAboutApp() {
        AppApplication.apiClient.aboutApp(new CcApiClient.OnCcListener() {

            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // The result data is cast to AboutAppBean, so the client must deliver that
                    // type for this call.
                    AboutAppBean bean = (AboutAppBean) result.getData();
                    if (view != null)
                        view.setData(bean);

                } else {
                    view.onError(result.getstatus());

                }
            }
        });
    }
}
