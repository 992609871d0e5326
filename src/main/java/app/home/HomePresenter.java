/*
 * Fetches the home tab categories through the shared API client and reports them to the view given
 * at construction. That view must implement HomeView, because the constructor casts it.
 */
package app.home;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.HomeTabsBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.HomeView;

public class HomePresenter extends BasePresenter {
    public HomeView homeView;

    public HomePresenter(BaseView view, DataLoader loader) {
        super(view, loader);
        this.homeView = (HomeView) view;
    }

    public void getCommonTabs() {
        // The reply arrives through the listener. On success the data list goes to tabData;
        // otherwise the status code goes to tabDataError.
        AppApplication.apiClient.homeTabs(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // This is an unchecked cast of the payload to a list of HomeTabsBean. The list
                    // may be null, and tabData handles that case.
                    List<HomeTabsBean> homeTabsBeans = (List<HomeTabsBean>) result.getData();
                    if (view != null) {
                        homeView.tabData(homeTabsBeans);
                    }
                } else {
                    homeView.tabDataError(result.getstatus());
                }
            }
        });
    }
}
