/*
 * Handles the create-order reply from the course detail page. On success it opens the order
 * confirmation page with the new order's number, amount and type, plus the buyType given at
 * construction. On failure it only logs the server message under the detail page's tag.
 */
package app.home.course.detail;

import android.os.Bundle;

import app.text.LogHelper;
import app.util.LogUtil;

import www.bjanir.haoyu.edu.bean.CreateOrderSuccessBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;

public class CreateOrderListener implements CcApiClient.OnCcListener {
    public final int buyType;
    public final CourseDetailActivity activity;

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            // On success the payload must be a CreateOrderSuccessBean, because it is cast and then
            // read without a null check.
            CreateOrderSuccessBean createOrderBean = (CreateOrderSuccessBean) result.getData();
            // 跳转订单确认页
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", createOrderBean.getOrderNo());
            bundle.putString("orderMoney", createOrderBean.getOrderMoney());
            bundle.putString("orderType", createOrderBean.getOrderType());
            // buyType does not come from the reply; it is carried over from the caller that built
            // this listener.
            bundle.putInt("buyType", buyType);
            activity.startPage(new CourseOrderConfirmActivity(), bundle);
        } else {
            LogUtil
                    .error(CourseDetailActivity.TAG, LogHelper.newBuilderString("-onResponse-").append(result.getMessage()).toString());
        }
    }

    public CreateOrderListener(CourseDetailActivity activity, int buyType) {
        this.activity = activity;
        this.buyType = buyType;
    }
}
