/*
 * View contract through which a presenter hands this screen either its loaded data or an integer
 * error code.
 */
package www.bjanir.haoyu.edu.ui.circle.search;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * 圈子未搜索数据
 */
public interface CircleNoSearchView<T> extends BaseView {

    @Override
    void setData(Object data);

    @Override
    void onError(int errorCode);
}
