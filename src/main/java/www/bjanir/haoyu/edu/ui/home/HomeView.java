/*
 * Contract for a home view that receives tab data of type T or an error code.
 */
package www.bjanir.haoyu.edu.ui.home;

import www.bjanir.haoyu.edu.base.BaseView;

public interface HomeView<T> extends BaseView {
    void tabData(T t);

    void tabDataError(int code);
}
