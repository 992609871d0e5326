/*
 * Delivers a question bank response to the view held by QuestionBankPresenter. On success the data
 * is cast to a raw List and passed to setData when the view is non-null; on failure the status
 * goes to onError.
 */
package app.question.bank;

import java.util.List;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.question.QuestionBankView;

public class QuestionBankCallback implements CcApiClient.OnCcListener {
    public final QuestionBankPresenter presenter;

    public QuestionBankCallback(QuestionBankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            List listData = (List)result.getData();
            // The view is read from the presenter when the response arrives, so whatever the
            // presenter holds at that moment receives the data.
            QuestionBankView view = presenter.view;
            if (view != null) {
                view.setData(listData);
            }
        } else {
            presenter.view.onError(result.getstatus());
        }
    }
}
