/*
 * Takes the API result of the no-search request and hands it to the presenter's searchView. On
 * success, the data is cast to HomeNoSearchBean and passed to setData. On failure, the status code
 * is passed to onError.
 */
package app.homesearch;

import www.bjanir.haoyu.edu.bean.HomeNoSearchBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

public class HomeSearchCallback implements CcApiClient.OnCcListener {
    public final HomeSearchPresenter presenter;

    public HomeSearchCallback(HomeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            HomeNoSearchBean data = (HomeNoSearchBean) result.getData();
            if (presenter.searchView !=null) {
                presenter.searchView.setData(data);
            }
        } else {
            presenter.searchView.onError(result.getstatus());
        }
    }
}
