package app.core.lib.common.ui.my.listener;

import java.util.List;

import www.bjanir.haoyu.edu.bean.MyGoodsAddress;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.settings.UserSettingsActivity;

/**
 * Address list fetched after adding an address from the settings screen: the default address (or
 * the first one) is shown in the address row.
 */
public class GoodsAddressListener implements CcApiClient.OnCcListener {

    public final UserSettingsActivity activity;

    public GoodsAddressListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (!result.isOk()) {
            activity.handlerError(result.getstatus());
            return;
        }
        MyGoodsAddress goodsAddress = (MyGoodsAddress) result.getData();
        List<PostAddress> list = goodsAddress == null ? null : goodsAddress.getPostAddress();
        activity.hasPostAddress = list != null && !list.isEmpty();
        if (!activity.hasPostAddress) {
            return;
        }
        PostAddress address = list.get(0);
        for (PostAddress item : list) {
            if (item.getIsDefault() == 1) {
                address = item;
                break;
            }
        }
        activity.addressItem.setValue(address.getAddress() + address.getStreet());
    }
}
