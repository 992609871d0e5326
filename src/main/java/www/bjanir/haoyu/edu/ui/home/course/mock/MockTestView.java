/*
 * Contract through which the mock exam list presenter hands back data or an error status.
 */
package www.bjanir.haoyu.edu.ui.home.course.mock;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * @describe 模考大赛View
 */
public interface MockTestView<T> extends BaseView {
    @Override
    void setData(Object object);

    @Override
    void onError(int status);
}
