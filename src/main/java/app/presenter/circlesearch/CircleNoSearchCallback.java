/*
 * Receives the reply of the no-search-results screen's request and forwards it to the view held by
 * the presenter. The reply is read through presenter.view each time, so it reaches whichever view
 * is attached when it arrives.
 */
package app.presenter.circlesearch;

import www.bjanir.haoyu.edu.bean.CircleNoSearchBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

/**
 * Passes the circle's hot words and search history to the presenter's view. On success, nothing is
 * delivered when no view is attached.
 */
public class CircleNoSearchCallback implements CcApiClient.OnCcListener {
    /**
     * The view is read through this presenter at reply time, not copied at construction.
     */
    public final CircleNoSearchPresenter presenter;

    public CircleNoSearchCallback(CircleNoSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            // The data is cast to CircleNoSearchBean, so this listener fits only a request that
            // returns that type; null data is still handed to setData.
            CircleNoSearchBean data = (CircleNoSearchBean) result.getData();
            if (presenter.view != null) {
                presenter.view.setData(data);
            }
        } else {
            // On failure only the status code reaches the view.
            presenter.view.onError(result.getstatus());
        }
    }
}
