/*
 * Adds a second pair to BaseView's setData and onError, onBrowseInfo and onBrowseInfoError, for
 * the result of a separate request.
 */
package www.bjanir.haoyu.edu.ui.my.customer;

import www.bjanir.haoyu.edu.base.BaseView;

public interface OnlineView<T> extends BaseView {
    @Override
    void setData(Object data);

    @Override
    void onError(int code);

    void onBrowseInfo(Object data);

    void onBrowseInfoError(int code);
}
