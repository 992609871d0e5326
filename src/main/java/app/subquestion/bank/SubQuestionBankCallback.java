/*
 * Routes a sub-question bank response to the presenter's SubQuestionBankView. The result data is
 * cast to a raw List and sent to setData when the view is non-null, and a failed result's status
 * is sent to onError.
 */
package app.subquestion.bank;

import java.util.List;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.question.subquestion.SubQuestionBankView;

public class SubQuestionBankCallback implements CcApiClient.OnCcListener {
    public final SubQuestionBankPresenter presenter;

    public SubQuestionBankCallback(SubQuestionBankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            List listData = (List)result.getData();
            // Read at response time, so this reflects the presenter's current view rather than the
            // one present when the request was made.
            SubQuestionBankView view = presenter.view;
            if (view != null) {
                view.setData(listData);
            }
        } else {
            presenter.view.onError(result.getstatus());
        }
    }
}
