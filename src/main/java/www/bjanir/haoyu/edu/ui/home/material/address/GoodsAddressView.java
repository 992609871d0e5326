/*
 * Callbacks reporting a status code after adding, modifying or deleting an address.
 */
package www.bjanir.haoyu.edu.ui.home.material.address;

import www.bjanir.haoyu.edu.base.BaseView;

public interface GoodsAddressView extends BaseView {
    void addAddress(int status);
    void modifyAddress(int status);
    void deleteAddress(int status);
}
