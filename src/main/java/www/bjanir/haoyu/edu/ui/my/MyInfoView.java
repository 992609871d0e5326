/*
 * View contract for the "my info" screen; declares data and error callbacks.
 */
package www.bjanir.haoyu.edu.ui.my;

import www.bjanir.haoyu.edu.base.BaseView;

public interface MyInfoView<T> extends BaseView {
    @Override
    void setData(Object data);

    @Override
    void onError(int message);
}
