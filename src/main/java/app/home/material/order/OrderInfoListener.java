/*
 * Handles the order-info response for the material order confirmation screen by writing its fields
 * straight into the activity's public views and state. On success it fills, in order, the address
 * lines, goods list, point deduction, coupon query, payable amount, payment options and purchase
 * notice. On failure it only logs the message. The point money is derived from pointCount and
 * pointRatio once they are stored on the activity, and that money is then used for both the coupon
 * request and payMoney.
 */
package app.home.material.order;

import app.util.DecimalUtil;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.bean.MaterialOrderInfoBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.order.MaterialOrderConfirmActivity;

public class OrderInfoListener implements CcApiClient.OnCcListener{
    public final MaterialOrderConfirmActivity activity;

    public OrderInfoListener(MaterialOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            MaterialOrderInfoBean resultData = (MaterialOrderInfoBean) result.getData();
            MaterialOrderInfoBean.PostAddress postAdd = resultData.getPostAddress();
            // When the response has no postal address, the three address views keep whatever text
            // they had.
            if (postAdd != null) {
                activity.orderTitleText.setText(postAdd.getReceiveUser());
                activity.orderInfoText.setText(postAdd.getReceiveTel());
                activity.orderStatusText.setText(postAdd.getPostAddress());
            }

            List<MaterialOrderInfoBean.GoodsInfo> goodsInfo = resultData.getGoodsInfo();
            if (goodsInfo != null && goodsInfo.size()>0) {
               // The first item's title becomes extraParam, and the adapter list is replaced only
               // when at least one item came back.
               activity. extraParam=goodsInfo.get(0).getTitle();
                activity.recyclerAdapter.setList(goodsInfo);
            }
            activity. pointCount = resultData.getCostPoint();
            // A null or non-numeric rate makes parseDouble throw, and then none of the later steps
            // run for this response.
            activity.pointRatio = Double.parseDouble(resultData.getPointRate());
            // Example: pointCount 200 and pointRatio 100 give a point money of 2.0.
            Double pointMoney = DecimalUtil.div(Double.valueOf(activity.pointCount), Double.valueOf(activity.pointRatio));
            activity.couponText.setText("-\u00a5 " + activity.moneyFormat.format(pointMoney));
            // The coupon list is queried against the order money minus pointCount divided by pointRatio.
            activity.orderInfoPresenter.httpCouponList(""+ DecimalUtil.sub(Double.parseDouble(activity.orderMoney),pointMoney), 1, 1, 50);

            // payMoney is orderMoney minus the activity's current couponMoney minus the point
            // money. For example, orderMoney "50", couponMoney 5, 200 points and ratio 100 give 50
            // − 5 − 2 = 43.
            activity. payMoney=  DecimalUtil.sub(DecimalUtil.sub(Double.parseDouble(activity.orderMoney),activity.  couponMoney)
                    ,DecimalUtil.div(Double.valueOf(Double.parseDouble(""+activity.  pointCount)),Double.valueOf(Double.parseDouble(""+activity.  pointRatio))));
            activity.payAmountText.setText("\u00a5 "+activity.moneyFormat.format(activity.payMoney));
            activity.paymentAmountText.setText("\u00a5 "+ activity.moneyFormat.format(activity.payMoney));
            List<MaterialOrderInfoBean.PayTypeList> payTypeList = resultData.getPayTypeList();
            if (payTypeList!=null&&payTypeList.size()>0) {
                // Only the first option is marked selected and copied into activity.payType, and
                // every other option is cleared. This leaves exactly one selection before the
                // option views are built.
                for (int i = 0; i < payTypeList.size(); i++) {
                    MaterialOrderInfoBean.PayTypeList payType = payTypeList.get(i);
                    if (i == 0) {
                        payType.setSelected(true);
                        activity.payType=payTypeList.get(i).getPayType();
                    }else {
                        payType.setSelected(false);
                    }
                }
                activity.addPayTypeViews(payTypeList);
            }
            // The purchase notice is rendered as UTF-8 HTML with no base URL.
            activity.webView.loadDataWithBaseURL(null, resultData.getBuyNotice(), "text/html", "utf-8", null);
        }else{
            LogUtil.error(MaterialOrderConfirmActivity.TAG, "-onResponse-orderInfo-" + result.getMessage());
        }
    }
}
