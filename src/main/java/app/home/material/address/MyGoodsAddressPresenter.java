/*
 * Loads the user's goods address and can update one address, both through the shared API client.
 * getData hands a successful reply's MyGoodsAddress to setData and otherwise passes the status to
 * onError. modifyAddress passes only the status on. A null view is accepted by the constructor,
 * and getData then drops the reply.
 */
package app.home.material.address;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.bean.MyGoodsAddress;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.address.MyGoodsAddressView;

/**
 * 物品地址相关的实现
 */

public class MyGoodsAddressPresenter extends BasePresenter {
    public MyGoodsAddressView view;

    public MyGoodsAddressPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // With a null view the field stays null, which getData checks before each callback.
        if (view != null) {
            this.view = (MyGoodsAddressView) view;
        }
    }

    /**
     * 获取地址
     */
    public void getData() {
        AppApplication.apiClient.goodsAddress(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                if (ccApiResult.isOk()) {
                    // The payload is cast unchecked to MyGoodsAddress and used only when the reply
                    // reports success.
                    MyGoodsAddress myGoodsAddress = (MyGoodsAddress) ccApiResult.getData();
                    if (view != null) {
                        view.setData(myGoodsAddress);
                    }
                } else {
                    if (view != null) {
                        view.onError(ccApiResult.getstatus());
                    }
                }
            }
        });
    }

    /**
     * 更新地址
     */
    public void modifyAddress(LocalAddressEntity entity) {
        AppApplication.apiClient.updateAddress(entity, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                int status = ccApiResult.getstatus();
                // The status is passed on whether or not the update succeeded, leaving the view to
                // interpret it.
                view.modifyAddress(status);
            }
        });
    }
}
