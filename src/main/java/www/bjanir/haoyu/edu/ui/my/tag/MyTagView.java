/*
 * Callback contract through which the tag presenter delivers the tag list or an error code.
 */
package www.bjanir.haoyu.edu.ui.my.tag;

import www.bjanir.haoyu.edu.base.BaseView;

public interface MyTagView extends BaseView {
    @Override
    void setData(Object object);
    //请求异常
    @Override
    void onError(int errorCode);
}
