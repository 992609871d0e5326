/*
 * Course detail view contract: receives loaded data as an Object or an error code.
 */
package www.bjanir.haoyu.edu.ui.home.course.detail;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * 课程详情.
 */
public interface CourseDetailView<T> extends BaseView {
    @Override
    void setData(Object data);

    @Override
    void onError(int errorCode);

}
