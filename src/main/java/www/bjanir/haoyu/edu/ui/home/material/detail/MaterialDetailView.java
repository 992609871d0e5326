/*
 * Callbacks through which the presenter hands the activity its result or an error code.
 */
package www.bjanir.haoyu.edu.ui.home.material.detail;

import www.bjanir.haoyu.edu.base.BaseView;

public interface MaterialDetailView<T> extends BaseView {
    void onError(int msg);

    void setData(Object t);
}
