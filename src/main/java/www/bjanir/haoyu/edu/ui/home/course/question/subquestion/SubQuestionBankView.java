/*
 * Contract through which a presenter hands this screen its loaded data or a numeric error code.
 */
package www.bjanir.haoyu.edu.ui.home.course.question.subquestion;

import www.bjanir.haoyu.edu.base.BaseView;

public interface SubQuestionBankView<T> extends BaseView {
    @Override
    void setData(Object datas);

    @Override
    void onError(int errorMsg);
}
