/*
 * Declares view callbacks for error codes and loaded data, redeclaring both BaseView methods.
 */
package www.bjanir.haoyu.edu.ui.home.material.shoppingcart;

import www.bjanir.haoyu.edu.base.BaseView;

public interface ShoppingCartView extends BaseView {
    @Override
    void onError(int code);

    @Override
    void setData(Object data);
}
