/*
 * Callbacks the question bank screen implements: the loaded category list, or an error status.
 */
package www.bjanir.haoyu.edu.ui.home.course.question;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * View of the question bank categories: setData receives the category list, onError the status
 * code.
 */
public interface QuestionBankView<T> extends BaseView {
    @Override
    void setData(Object datas);

    @Override
    void onError(int errorMsg);
}
