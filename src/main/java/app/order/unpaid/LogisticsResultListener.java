/*
 * Handles the reply to a logistics query for MyOrderActivity. It first closes the loading
 * indicator, then either shows the courier company and tracking number in a dialog that can't be
 * cancelled, or reports the failure.
 */
package app.order.unpaid;

import android.os.Bundle;

import app.dialog.ExpressDialog;
import app.text.LogHelper;

import www.bjanir.haoyu.edu.bean.OrderLogisticsBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;

public class LogisticsResultListener implements CcApiClient.OnCcListener {
    public final MyOrderActivity activity;
    @Override
    public void onResponse(CcApiResult result) {
        activity.dissLoading();
        if(result.isOk()){
            OrderLogisticsBean logisticsBean = (OrderLogisticsBean) result.getData();
            // The dialog is created once and kept on the activity, so later replies reuse it with
            // new arguments.
            if(activity.adapter == null){
                activity.adapter = new ExpressDialog();
            }
            activity.adapter.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putString("company",logisticsBean.getCodeName());
            bundle.putString("number",logisticsBean.getLogisticsNumber());
            activity.adapter.setArguments(bundle);

            activity.adapter.show(activity.getSupportFragmentManager(),"LOGISTICS");
        }else {
            activity.showToast( LogHelper.newBuilderString("").append(result.getMessage()).toString());
            // After the message toast, the status code goes to the activity's shared error
            // handling.
            activity.handlerError(result.getstatus());
        }
    }

    public LogisticsResultListener(MyOrderActivity activity) {
        this.activity = activity;
    }
}
