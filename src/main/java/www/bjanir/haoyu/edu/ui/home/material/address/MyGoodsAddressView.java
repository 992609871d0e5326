/*
 * View callbacks for the address list: modification result, errors and loaded data.
 */
package www.bjanir.haoyu.edu.ui.home.material.address;

import www.bjanir.haoyu.edu.base.BaseView;

public interface MyGoodsAddressView extends BaseView {
    void modifyAddress(int status);

    @Override
    void onError(int code);

    @Override
    void setData(Object data);
}
