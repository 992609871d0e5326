/*
 * Material list screen contract; only restates BaseView's onError and setData.
 */
package www.bjanir.haoyu.edu.ui.home.material.list;

import www.bjanir.haoyu.edu.base.BaseView;

public interface MaterialListView<T> extends BaseView {

    @Override
    void onError(int status);

    @Override
    void setData(Object data);
}
