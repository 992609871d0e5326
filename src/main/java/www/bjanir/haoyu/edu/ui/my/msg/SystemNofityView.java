/*
 * Redeclares the base view's data and error callbacks for the system message screen.
 */
package www.bjanir.haoyu.edu.ui.my.msg;

import www.bjanir.haoyu.edu.base.BaseView;

public interface SystemNofityView<T> extends BaseView {

    @Override
    public void setData(Object data);

    @Override
    public void onError(int failFlag);
}
