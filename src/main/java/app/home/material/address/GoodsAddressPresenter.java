/*
 * Sends add, update and delete address requests through the shared API client and forwards only
 * each reply's status code to the GoodsAddressView. The constructor ignores its DataLoader
 * argument and passes null to the base class. Each method returns at once, and the result reaches
 * the view later inside the listener.
 */
package app.home.material.address;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.address.GoodsAddressView;

/**
 * 物品地址相关的实现
 */

public class GoodsAddressPresenter extends BasePresenter {
    public GoodsAddressView view;

    public GoodsAddressPresenter(BaseView view, DataLoader dataLoader) {
        // The view must be a GoodsAddressView; any other BaseView fails the cast below with a
        // ClassCastException.
        super(view, null);
        this.view = (GoodsAddressView) view;
    }

    /**
     * 添加地址
     */
    public void addAddress(LocalAddressEntity entity) {
        AppApplication.apiClient.addAddress(entity, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                // No success check is made here; the view receives the raw status and decides what
                // it means, as the update and delete callbacks also do.
                view.addAddress(ccApiResult.getstatus());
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
                view.modifyAddress(status);
            }
        });
    }
    /**
     * 删除地址
     */
    public void deleteAddress(String addressNo) {
        AppApplication.apiClient.deleteAddress(addressNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                view.deleteAddress(ccApiResult.getstatus());
            }
        });
    }
}
