/*
 * Handles the score request's reply: a successful result is cast to TestScoreBean and handed to
 * the presenter's view, otherwise the reply's status goes to that view's onError.
 */
package app.score.recent;

import www.bjanir.haoyu.edu.bean.TestScoreBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreView;

public class RecentScoreResponseListener implements CcApiClient.OnCcListener {

    public final RecentScorePresenter presenter;

    public RecentScoreResponseListener(RecentScorePresenter presenter) {
        this.presenter = presenter;

    }




    @Override
    public void onResponse(CcApiResult apiResult) {
        if (apiResult.isOk()) {
            TestScoreBean data = (TestScoreBean) apiResult.getData();
            RecentTestScoreView scoreView = presenter.scoreView;
            // The success path skips delivery when the presenter holds no view.
            if (scoreView != null) {
                scoreView.setData(data);
            }
        } else {
            presenter.scoreView.onError(apiResult.getstatus());
        }
    }

}
