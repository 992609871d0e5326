package www.bjanir.haoyu.edu.ui.my.about;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * View contract for the About screen; declares data and error callbacks.
 */
public interface AboutAppView<T> extends BaseView {
    @Override
    void setData(Object data);

    @Override
    void onError(int message);
}
