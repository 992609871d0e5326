/*
 * Fills the shopping-cart screen's receiver name, phone and address fields from the user's address
 * list returned by the API. On success it stores the result in the activity's goodsAddress and
 * picks one address to show, writing addressNo and hasAddress straight into the activity. With no
 * addresses it shows a prompt, clears phone and address, and sets hasAddress to false. A failed
 * result is only logged, leaving every activity field as it was.
 */
package app.shoppingcart;

import app.text.LogHelper;

import app.util.LogUtil;

import www.bjanir.haoyu.edu.bean.MyGoodsAddress;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartActivity;

public class AddressCallback implements CcApiClient.OnCcListener {
    public final ShoppingCartActivity activity;

    public AddressCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            activity.goodsAddress = (MyGoodsAddress) result.getData();
            // A null result and an empty list both count as having no address; the null check
            // comes first so getPostAddress is never called on null.
            if (activity.goodsAddress == null || activity.goodsAddress.getPostAddress().size() <= 0) {
                activity.receiverNameText.setText("请添加收货地址");
                activity.receiverPhoneText.setText("");
                activity.addressText.setText("");
                activity.hasAddress = false;
            } else {
                // Prefer the default address, otherwise fall back to the first one
                for (int i = 0; i < activity.goodsAddress.getPostAddress().size(); i++) {
                    PostAddress address = activity.goodsAddress.getPostAddress().get(i);
                    if (address.getIsDefault() == 1) {
                        activity.addressNo = address.getAddressNo();
                        activity.hasAddress = true;
                        activity.receiverNameText.setText(address.getReceiveUser());
                        activity.receiverPhoneText.setText(address.getReceiveTel());
                        // The shown text is the address field followed directly by the street,
                        // with no separator between them.
                        activity.addressText.setText(address.getAddress() + address.getStreet());
                        return;
                    }
                }
                // Reached only when no entry is marked default; the list is known to be non-empty
                // here, so index 0 exists.
                PostAddress address = activity.goodsAddress.getPostAddress().get(0);
                activity.addressNo = address.getAddressNo();
                activity.receiverNameText.setText(address.getReceiveUser());
                activity.receiverPhoneText.setText(address.getReceiveTel());
                activity.addressText.setText(address.getAddress() + address.getStreet());
                activity.hasAddress = true;
            }
        } else {
            LogUtil.error(ShoppingCartActivity.TAG, LogHelper.newBuilderString("goodsAddress--").append(result.getMessage()).toString());
        }
    }

}
