/*
 * After an order action succeeds, reloads the list on the tab that the activity's pager is
 * showing; a failure shows the server message and passes the status to the activity's error
 * handling.
 */
package app.order.unpaid;

import app.text.LogHelper;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;

public class OrderRefreshListener implements CcApiClient.OnCcListener {
    public final MyOrderActivity activity;
    @Override
    public void onResponse(CcApiResult result) {
        activity.dissLoading();
        if(result.isOk()){
            // Only tabs 0 and 3 are reloaded; on any other tab nothing is refreshed.
            if(activity.viewPager.getCurrentItem() == 0){
                activity.allOrderFragment.httpUnPayData();
            }else if(activity.viewPager.getCurrentItem() == 3){
                activity.logisticsFragment.httpUnPayData();
            }
        }else {
            activity.showToast( LogHelper.newBuilderString("").append(result.getMessage()).toString());
            activity.handlerError(result.getstatus());
        }

    }

    public OrderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }
}
