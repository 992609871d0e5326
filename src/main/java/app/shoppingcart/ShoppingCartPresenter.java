/*
 * Requests a student's shopping cart from the API client and passes the outcome to the cart view.
 * The last successful ShoppingCartList is kept in the public cart field and then sent to setData.
 * A failure sends the status code to onError. Each view call is guarded by a null check on
 * cartView.
 */
package app.shoppingcart;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.ShoppingCartList;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartView;

public class ShoppingCartPresenter extends BasePresenter{

    /**
     * The cast throws if a non-null view is not a ShoppingCartView.
     */
    public ShoppingCartView cartView;
    public ShoppingCartList cart;
    public ShoppingCartPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // With a null view, cartView stays null and responses reach no view. A successful result is
        // still kept in cart.
        if (view != null) {
            cartView = (ShoppingCartView) view;
        }
    }

    public void getShoppingCart(String studentNo) {
        AppApplication.apiClient.shoppingCar(studentNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    cart = (ShoppingCartList) result.getData();
                    if (cartView !=null) {
                        cartView.setData(cart);
                    }
                } else {
                    // A failure leaves cart at its previous value.
                    if (cartView !=null) {
                        cartView.onError(result.getstatus());
                    }
                }
            }
        });
    }
}
