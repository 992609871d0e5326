/*
 * Handles the list result for the shopping cart screen's recommended-course list. The loading
 * indicator is dismissed first, whatever the outcome. A non-empty list then goes to
 * likeCourseAdapter, while a null or empty one hides likeRecyclerView. A failed result is only
 * logged.
 */
package app.shoppingcart;

import android.view.View;

import app.text.LogHelper;

import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartActivity;

public class ShoppingCartListCallback implements CcApiClient.OnCcListener {
    public final ShoppingCartActivity activity;

    public ShoppingCartListCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        activity.dissLoading();
        if (result.isOk()) {
            List list = (List) result.getData();
            if (list != null && list.size() > 0){
                activity.likeCourseAdapter.setList(list);
            } else {
                activity.likeRecyclerView.setVisibility(View.GONE);
            }
        } else {
            LogUtil.error(ShoppingCartActivity.TAG, LogHelper.newBuilderString("-onResponse-payPrepare-").append(result.getMessage()).toString());
        }
    }
}
