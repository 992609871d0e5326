/*
 * Declares the search screen's callbacks for error codes and loaded data, redeclaring both
 * BaseView methods.
 */
package www.bjanir.haoyu.edu.ui.home.search;

import www.bjanir.haoyu.edu.base.BaseView;

public interface HomeSearchView<T> extends BaseView {
    @Override
    void onError(int code);

    @Override
    void setData(Object data);
}
