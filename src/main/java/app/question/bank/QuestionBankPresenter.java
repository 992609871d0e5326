/*
 * Keeps the view given to BasePresenter, narrowed to QuestionBankView, in a public field so
 * QuestionBankCallback can reach setData and onError.
 */
package app.question.bank;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.home.course.question.QuestionBankView;

public class QuestionBankPresenter extends BasePresenter {
    public QuestionBankView view;

    public QuestionBankPresenter(BaseView view, DataLoader mDataLoader) {
        super(view, mDataLoader);
        // Throws ClassCastException for a view that does not implement QuestionBankView.
        this.view = (QuestionBankView) view;
    }

}
