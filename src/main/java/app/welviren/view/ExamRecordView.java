/*
 * View contract for exam records, redeclaring BaseView's onError and setData.
 */
package app.welviren.view;

import www.bjanir.haoyu.edu.base.BaseView;

public interface ExamRecordView<T> extends BaseView {
    @Override
    void onError(int msg);

    @Override
    void setData(Object data);
}
