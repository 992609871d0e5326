/*
 * Holds the view passed to BasePresenter, cast to SubQuestionBankView, so SubQuestionBankCallback
 * can call its data and error methods through the public field.
 */
package app.subquestion.bank;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.home.course.question.subquestion.SubQuestionBankView;

public class SubQuestionBankPresenter extends BasePresenter {
    public SubQuestionBankView view;

    public SubQuestionBankPresenter(BaseView view, DataLoader mDataLoader) {
        super(view, mDataLoader);
        // A view that does not implement SubQuestionBankView makes this cast throw
        // ClassCastException.
        this.view = (SubQuestionBankView) view;
    }

}
