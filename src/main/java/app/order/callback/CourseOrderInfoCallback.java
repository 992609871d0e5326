/*
 * Fills the course order confirmation screen from an order-info response. The first goods item
 * supplies the cover, type label, title, lesson count and prices. The points deduction, coupon
 * request, total, default pay type and purchase notice follow. It writes remark, pointsUsed,
 * pointRate, totalMoney and payType into the activity for the later order steps. A failed response
 * is only logged.
 */
package app.order.callback;

import app.text.LogHelper;

import app.util.DecimalUtil;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.OrderInfoBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;

public class CourseOrderInfoCallback implements CcApiClient.OnCcListener {

    public final CourseOrderConfirmActivity activity;

    public CourseOrderInfoCallback(CourseOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {

        if (result.isOk()) {
            OrderInfoBean orderInfoBean = (OrderInfoBean) result.getData();
            List<OrderInfoBean.GoodsInfo> goodsInfos = orderInfoBean.getGoodsInfo();
            if (goodsInfos != null && goodsInfos.size() > 0) {
                // Only the first goods item is shown, and only when the list is non-empty.
                // Otherwise the cover, labels and prices keep whatever they showed before.
                OrderInfoBean.GoodsInfo goodsInfo = goodsInfos.get(0);
                AppApplication.glideManager.load(goodsInfo.getImgUrl())
                        .placeholder(R.drawable.banner_moren)
                        .transform(activity.cornerDrawable)
                        .into(activity.coverImage);
                // Course type 1 gets the recorded label on green. Any other value gets the live
                // label on blue.
                if (goodsInfo.getCourseType() == 1) {
                    activity.courseNameText.setText("录播");
                    activity.courseNameText.setBackgroundColor(activity.mResources.getColor(R.color.green_15cd73));
                } else {
                    //直播
                    activity.courseNameText.setText("直播");
                    activity.courseNameText.setBackgroundColor(activity.mResources.getColor(R.color.blue_19b7d8));
                }
                activity.orderTitleText.setText(goodsInfo.getTitle());
                activity.remark = goodsInfo.getTitle();
                StringBuilder lessonCount = LogHelper.newBuilderString("共")
                        .append(goodsInfo.getTotalLessonNum())
                        .append("节");
                // The lesson-count text, for example 共12节 for 12 lessons, goes into
                // couponHintText.
                activity.couponHintText.setText(lessonCount.toString());
                StringBuilder discountPrice = LogHelper.newBuilderString("¥ ")
                        .append(activity.moneyFormat.format(Double.parseDouble(goodsInfo.getPayMoney())));
                activity.discountText.setText(discountPrice.toString());

                StringBuilder originalPrice = LogHelper.newBuilderString("¥ ")
                        .append(activity.moneyFormat.format(Double.parseDouble(goodsInfo.getViewMoney())));
                activity.originalPriceText.setText(originalPrice.toString());

            }


            activity.pointsUsed = orderInfoBean.getCostPoint();
            // pointRate must also parse as a number. It is the divisor for the deduction below, so
            // a rate of 0 makes that division fail or become infinite.
            activity.pointRate = Double.parseDouble(orderInfoBean.getPointRate());

            // This line formats costPoint divided by pointRate, as the total below does.
            Double pointMoney = DecimalUtil.div(Double.valueOf(Double.parseDouble(orderInfoBean.getCostPoint()+"")), Double.valueOf(Double.parseDouble(orderInfoBean.getPointRate())));
            // For example, costPoint 500 and pointRate 100 give a deduction of 5.0, shown after
            // "-¥ " in moneyFormat.
            StringBuilder pointsDeduction = LogHelper.newBuilderString("-¥ ")
                    .append(activity.moneyFormat.format(pointMoney));
            activity.balanceText.setText(pointsDeduction.toString());

            // Coupons are requested against the order money minus costPoint / pointRate, passed as a
            // string.
            activity.presenter.httpCouponList(DecimalUtil.sub(Double.parseDouble(activity.orderMoney),pointMoney)+"",1,1,50);

            //总价
            activity.totalMoney = DecimalUtil.sub
                    (DecimalUtil.sub(Double.parseDouble(activity.orderMoney), activity.couponMoney),
                    DecimalUtil.div(Double.valueOf(Double.parseDouble(orderInfoBean.getCostPoint()+"")), Double.valueOf(Double.parseDouble(orderInfoBean.getPointRate()))));
            StringBuilder builder = LogHelper.newBuilderString("¥ ")
                    .append(activity.moneyFormat.format(activity.totalMoney));
            activity.totalPriceText.setText(builder.toString());

            // The final price shows the same totalMoney as the total line above.
            StringBuilder finalPrice = LogHelper.newBuilderString("¥ ")
                    .append(activity.moneyFormat.format(activity.totalMoney));
            activity.finalPriceText.setText(finalPrice.toString());

            List<OrderInfoBean.PayTypeList> payTypes = orderInfoBean.getPayTypeList();
            if (payTypes != null && payTypes.size() > 0) {
                // The first pay type is preselected and every other one is cleared, so exactly one
                // is selected. For example, with three types, index 0 becomes selected and its
                // type is stored in activity.payType.
                for (int i = 0; i < payTypes.size(); i++) {
                    OrderInfoBean.PayTypeList payType = payTypes.get(i);
                    if (i == 0) {
                        payType.setSelected(true);
                        activity.payType = payTypes.get(i).getPayType();
                    } else {
                        payType.setSelected(false);
                    }
                }
                activity.showPayTypes(payTypes);
            }

            //购买须知
            activity.webView.loadDataWithBaseURL(null, orderInfoBean.getBuyNotice(), "text/html", "utf-8", null);
        } else {
            // On failure only the status is logged, and the screen's fields are left untouched.
            LogUtil.error(CourseOrderConfirmActivity.TAG, LogHelper.newBuilderString("-onResponse-orderInfo-")
                    .append(result.getstatus())
                    .toString());
        }
    }


}
