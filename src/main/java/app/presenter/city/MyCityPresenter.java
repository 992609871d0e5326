/*
 * Requests the city list through the shared API client and forwards it to a MyCityListView. A
 * successful result passes its raw List to setData. Any other result sends its status to onError.
 */
package app.presenter.city;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.city.MyCityListView;

public class MyCityPresenter extends BasePresenter {

    public MyCityListView view;

    public MyCityPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // Keeps a typed reference so the callback can reach the list view's methods; a view of
        // another type throws ClassCastException here.
        this.view = (MyCityListView) view;
    }

    public void httpCityList() {
        AppApplication.apiClient.cityList(new CcApiClient.OnCcListener() {

            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // The list is raw, so checking element types is left to the view.
                    List list = (List) result.getData();
                    if (view != null)
                        view.setData(list);

                } else {
                    view.onError(result.getstatus());

                }
            }
        });
    }
}
