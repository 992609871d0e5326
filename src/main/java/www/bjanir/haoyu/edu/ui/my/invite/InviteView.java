/*
 * Callback contract through which invite data or an error code reaches the screen.
 */
package www.bjanir.haoyu.edu.ui.my.invite;

import www.bjanir.haoyu.edu.base.BaseView;

public interface InviteView<T> extends BaseView {
    @Override
    void onError(int errorCode);

    @Override
    void setData(Object t);
}
