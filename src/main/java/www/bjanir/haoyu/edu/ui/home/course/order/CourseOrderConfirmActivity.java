/*
 * Confirms payment of a course order. It reads the order number, amount and type from the launch
 * bundle, fills the order, coupon and payment-method sections, and starts payment through
 * PayController. Tapping a coupon or a payment method updates the shared fields couponNo,
 * couponMoney, totalMoney and payType, then rebuilds that row of views. submitPay asks the API to
 * prepare the payment and calls the pay presenter only when the server's amount equals totalMoney.
 * The presenter's payment string then reaches onWxAndAliPay, and a later notification with id 1
 * forwards to the pay-success page.
 */
package www.bjanir.haoyu.edu.ui.home.course.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.order.callback.CourseOrderInfoCallback;
import app.order.pay.OrderPayPresenter;
import app.pay.PayController;
import app.ui.coupon.unused.CouponUnusedPresenter;
import app.util.DecimalUtil;
import app.util.LogUtil;
import app.util.RoundedCornerTransform;

import java.text.DecimalFormat;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean.UserAccountListBean;
import www.bjanir.haoyu.edu.bean.OrderInfoBean.PayTypeList;
import www.bjanir.haoyu.edu.bean.OrderPrepareBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.item.OrderCouponListItem;
import www.bjanir.haoyu.edu.ui.my.coupon.unues.CouponUnusedView;
import www.bjanir.haoyu.edu.ui.order.OrderPayView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 订单确认
 */
public class CourseOrderConfirmActivity extends BaseActivity implements CouponUnusedView, OrderPayView {
    public static final String TAG = CourseOrderConfirmActivity.class.getSimpleName();
    public String orderNo;
    /**
     * Order amount as a string from the bundle. It is parsed with Double.parseDouble both for
     * display and for every total, so a null or non-numeric value throws.
     */
    public String orderMoney;
    public String orderType;
    public String remark = "";
    public ImageView coverImage;
    public TextView courseNameText;
    public TextView orderTitleText;
    public TextView couponHintText;
    public TextView originalPriceText;
    public WebView webView;
    public TextView discountText;
    public TextView buyTypeText;
    public TextView payAmountText;
    public TextView couponAmountText;
    public LinearLayout couponLayout;
    public HorizontalScrollView couponScrollView;
    public TextView balanceText;
    public TextView totalPriceText;
    public LinearLayout payTypeLayout;

    public Button payButton;

    /* 优惠券 */
    public CouponUnusedPresenter presenter;
    public List<UserAccountListBean> userAccountList;
    public LinearLayout couponListLayout;

    /**
     * couponMoney, pointsUsed and pointRate feed totalMoney; pointsUsed and pointRate keep their
     * starting values in this class.
     */
    public double couponMoney = 0.0;
    public int pointsUsed = 0;
    public double pointRate = 0.0;
    public TextView finalPriceText;

    public OrderPayPresenter payPresenter;
    public DecimalFormat moneyFormat = new DecimalFormat("0.00");
    public RoundedCornerTransform cornerDrawable;
    /**
     * 0 means no method has been chosen yet, and submitPay refuses to continue in that state.
     */
    public int payType = 0;// 1 - 微信支付，2 - 支付宝支付
    /**
     * Stays 0 while no coupon is selected, and that 0 is what payPrepare receives.
     */
    public int couponNo = 0;
    /**
     * totalMoney is assigned only when a coupon is tapped. Until then it stays 0, and that 0 is
     * what submitPay compares with the server's pay amount.
     */
    public double totalMoney = 0;

    @Override
    public String setTitle() { return ""; }

    @Override
    public void startInitData() {
        // Reads into views built in createView, so createView must have run before this.
        final Bundle bundle = getBundle();
        orderNo = bundle.getString("orderNo");
        orderMoney = bundle.getString("orderMoney");
        orderType = bundle.getString("orderType");
        int buyType = bundle.getInt("buyType");
        // buyType 2 shows the label; any other value hides it with INVISIBLE, which keeps its
        // space in the layout.
        buyTypeText.setVisibility(buyType == 2 ? View.VISIBLE : View.INVISIBLE);

        payAmountText.setText(new StringBuilder("¥ ").append(moneyFormat.format(Double.parseDouble(orderMoney))).toString());
        // The order details come back through CourseOrderInfoCallback, which is built with this
        // activity.
        AppApplication.apiClient.orderInfo(orderNo, orderType, new CourseOrderInfoCallback(this));

        presenter = new CouponUnusedPresenter(this, null);
    }

    @Override
    public View createView() {
        actionBarView.setTitleBarBackTitle("订单确认");
        actionBarView.setTitleBarBackTitleColor(0xff333333);
        actionBarView.setTitleBarBackTitleBold();

        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_order_confirm_course, null);
        coverImage = (ImageView) subContent.findViewById(R.id.imgvContent);
        courseNameText = (TextView) subContent.findViewById(R.id.tvTitle);
        orderTitleText = (TextView) subContent.findViewById(R.id.order_title_name);
        couponHintText = (TextView) subContent.findViewById(R.id.tv_coupon_limit);
        originalPriceText = (TextView) subContent.findViewById(R.id.tv_reduce_free);
        discountText = (TextView) subContent.findViewById(R.id.discount_content_name);
        buyTypeText = (TextView) subContent.findViewById(R.id.discount_buy_type_name);
        payAmountText = (TextView) subContent.findViewById(R.id.order_pay_amount);
        couponAmountText = (TextView) subContent.findViewById(R.id.order_coupon_amount);
        couponLayout = (LinearLayout) subContent.findViewById(R.id.order_coupon_layout);
        couponScrollView = (HorizontalScrollView) subContent.findViewById(R.id.coupon_scrollview);
        balanceText = (TextView) subContent.findViewById(R.id.order_balance);
        totalPriceText = (TextView) subContent.findViewById(R.id.order_payment_amount);
        payTypeLayout = (LinearLayout) subContent.findViewById(R.id.order_pay_type_layout);
        payButton = (Button) subContent.findViewById(R.id.btnPay);
        finalPriceText = (TextView) subContent.findViewById(R.id.payment_amount);
        webView = (WebView) subContent.findViewById(R.id.courseDetailWb);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        // The cover keeps a 2.25 to 1 width to height ratio. If dp2px returns 375 for 125dp,
        // height is (int)(1.49 × 375 / 2.25) = 248 and width is (int)(2.25 × 248) = 558.
        layoutParams.height = (int) (1.49 * AndroidUtilities.dp2px(mContext, 125) / 2.25d);
        layoutParams.width = (int) (2.25 * layoutParams.height);
        coverImage.setLayoutParams(layoutParams);

        // Strike-through marks this as the price before discount; ANTI_ALIAS_FLAG is ORed in
        // because setFlags replaces the whole flag set.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        webView.setBackgroundColor(0xffeeeeee);

        cornerDrawable = new RoundedCornerTransform(mContext, AndroidUtilities.dp(5));
        cornerDrawable.setExceptCorner(false, true, false, true);


        payButton.setOnClickListener(view -> submitPay());

        payPresenter = new OrderPayPresenter(this, null);
        // Registers for notification id 1, which didReceivedNotification turns into the success
        // page; onDestroy removes the same registration.
        NotificationController.getInstance().addObserver(this, 1);
        return subContent;
    }

    /**
     * Adds one OrderCouponListItem per coupon to couponListLayout and tags each with its index
     * through setFlag, so the click handler can tell which coupon was tapped.
     */
    public final void showCouponList(final List<UserAccountListBean> coupons) {
        if (coupons != null && coupons.size() > 0) {
            for (int i = 0; i < coupons.size(); i++) {
                final UserAccountListBean item = coupons.get(i);

                final OrderCouponListItem couponItem = new OrderCouponListItem(mContext);
                couponItem.setFlag(i);
                couponItem.setData(item);
                couponItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 将所有的优惠券remove掉重新生成
                        couponListLayout.removeAllViews();
                        // Tapping a coupon toggles it and clears every other one, so at most one
                        // is selected. Tapping index 2 while it is off selects it and takes its
                        // couponNo and couponMoney; tapping it again turns it off and resets
                        // couponNo and couponMoney to 0. The views were removed above, and the
                        // whole list is rebuilt from the updated flags.
                        for (int j = 0; j < coupons.size(); j++) {
                            UserAccountListBean bean = coupons.get(j);
                            int flagIndex = couponItem.getFlag();
                            if (flagIndex == j) {
                                if (bean.isFlag()) {
                                    bean.setFlag(false);
                                    couponNo = 0;
                                    couponMoney = 0;
                                    couponAmountText.setText("- ¥ 0.00");
                                    // totalMoney is built as sub(sub(orderMoney, couponMoney),
                                    // div(pointsUsed, pointRate)) through DecimalUtil, and the
                                    // same value is written to both total fields.
                                    totalMoney = DecimalUtil.sub(DecimalUtil.sub(Double.parseDouble(orderMoney), couponMoney),
                                            DecimalUtil.div(Double.valueOf(Double.parseDouble(pointsUsed + "")), Double.valueOf(Double.parseDouble(pointRate + ""))));
                                    totalPriceText.setText(new StringBuilder("¥ ").append(moneyFormat.format(totalMoney)).toString());
                                    finalPriceText.setText(new StringBuilder("¥ ").append(moneyFormat.format(totalMoney)).toString());
                                } else {
                                    bean.setFlag(true);
                                    couponNo = bean.getCouponNo();
                                    couponMoney = bean.getCouponMoney();
                                    couponAmountText.setText(new StringBuilder("- ¥ ").append(moneyFormat.format(couponMoney)).toString());
                                    totalMoney = DecimalUtil.sub(DecimalUtil.sub(Double.parseDouble(orderMoney), couponMoney),
                                            DecimalUtil.div(Double.valueOf(Double.parseDouble(pointsUsed + "")), Double.valueOf(Double.parseDouble(pointRate + ""))));
                                    totalPriceText.setText(new StringBuilder("¥ ").append(moneyFormat.format(totalMoney)).toString());
                                    finalPriceText.setText(new StringBuilder("¥ ").append(moneyFormat.format(totalMoney)).toString());
                                }
                            } else {
                                bean.setFlag(false);
                            }
                        }
                        showCouponList(coupons);
                    }
                });
                couponListLayout.addView(couponItem, LayoutParamsFactory.createLinear(-2, -2, 0, 0, 10, 0));
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, String... args) {
        // Only id 1 is handled: it broadcasts orderPaid to other observers and opens the
        // pay-success page with this orderNo.
        if (id == 1) {
            NotificationController.getInstance().postNotification(NotificationController.orderPaid);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            startPage(new CoursePaySuccessActivity(), bundle);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the id 1 observer added in createView, so notifications stop reaching this
        // activity once it is destroyed.
        NotificationController.getInstance().removeObserver(this, 1);
        super.onDestroy();
    }

    // 加载支付方式
    public final void showPayTypes(final List<PayTypeList> list) {
        // Inflates one row per payment method with its icon, its name and a selected or unselected
        // mark taken from isSelected; a null or empty list adds nothing.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final PayTypeList item = list.get(i);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_pay_type_list, null);
                final ImageView img = (ImageView) view.findViewById(R.id.order_pay_type_icon);
                TextView title = (TextView) view.findViewById(R.id.pay_type_name);
                ImageView select = (ImageView) view.findViewById(R.id.pay_type_selected);

                select.setImageResource(item.isSelected() ? R.mipmap.select_hot_icon : R.mipmap.select_not_icon);
                AppApplication.glideManager.load(item.getPayIco()).placeholder(R.mipmap.default_loading).into(img);
                title.setText(item.getParamName());
                view.setOnClickListener(v -> {
                    // 将所有的支付方式remove掉重新生成
                    payTypeLayout.removeAllViews();
                    // Only the tapped entry is selected and every other entry is cleared.
                    // payType takes the type of the tapped entry.
                    for (int j = 0; j < list.size(); j++) {
                        PayTypeList bean = list.get(j);
                        if (bean != item) {
                            bean.setSelected(false);
                        } else {
                            bean.setSelected(true);
                            payType = bean.getPayType();
                        }
                    }
                    // Rebuilding from the same list redraws the marks. Entries are compared by
                    // reference, so the same list object must be passed back in.
                    showPayTypes(list);
                });
                payTypeLayout.addView(view);
            }
        }
    }

    public final void submitPay() {
        if (payType == 0) {
            showToast("请选择支付方式");
            return;
        }
        showLoading("加载中...");
        // 订单预支付接口
        AppApplication.apiClient.payPrepare(orderNo, couponNo, new StringBuilder("").append(pointsUsed).toString(), new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                dissLoading();
                if (result.isOk()) {
                    OrderPrepareBean bean = (OrderPrepareBean) result.getData();
                    // The prepared pay amount must equal totalMoney exactly, compared as doubles
                    // with ==. On a match, payType 1 goes to httpPayServer and any other value to
                    // httpAliPayServer; on a mismatch the difference is only logged and no payment
                    // starts.
                    if(totalMoney == bean.getPayMoney()){
                        if(payType == 1){
                            showToast("微信支付");
                            // totalMoney is passed in Double's string form, so 75.0 becomes "75.0"
                            // rather than the two-decimal text shown on screen.
                            payPresenter.httpPayServer(orderNo, new StringBuilder("").append(totalMoney).toString(), remark);
                        }else{
                            showToast("支付宝支付");
                            payPresenter.httpAliPayServer(orderNo, new StringBuilder("").append(totalMoney).toString(), remark);
                        }
                    }else {
                        LogUtil.e(TAG, new StringBuilder("支付金额不对").append(totalMoney).append("-PayMoney-").append(bean.getPayMoney()).toString());
                    }
                } else {
                    showToast("网络异常,请稍后重试");
                    LogUtil.e(TAG, new StringBuilder("-onResponse-payPrepare-").append(result.getMessage()).toString());
                }
            }
        });
    }

    /**----------------------------- Borrow Presenter CallBack start -----------------------------**/
    @Override
    public void setData(Object data) {
        // Clears the coupon row from an earlier response before a new container is built;
        // couponListLayout is null until the first non-empty response.
        if (couponListLayout != null) {
            couponListLayout.removeAllViews();
        }

        CouponUnusedListBean bean = (CouponUnusedListBean) data;
        userAccountList = bean.getUserAccountList();
        // A non-empty list shows the coupon section and puts a new horizontal container in the
        // scroll view; an empty or null list hides the section.
        if (userAccountList != null && userAccountList.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponListLayout = new LinearLayout(mContext);
            couponListLayout.setBackgroundColor(0x00000000);
            couponListLayout.setOrientation(LinearLayout.HORIZONTAL);
            couponScrollView.addView(couponListLayout);
            showCouponList(userAccountList);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorCode) {
        LogUtil.e(TAG, "-onError->" + errorCode);
        // Only error 503 while a payment method is chosen produces a toast, which names that
        // method; other codes are only logged.
        if (errorCode == 503 && (payType == 1 || payType == 2)) {
            showToast(payType == 1 ? "微信支付失败" : "支付宝支付失败");
        }
    }
    /**----------------------------- Borrow Presenter CallBack end -----------------------------**/

    @Override
    public void onWxAndAliPay(String payParam) {
        // An empty or null payment string is ignored. Otherwise payType 1 goes to wxPay tagged
        // "buy_course", and payType 2 goes to alipay with this activity.
        if(!TextUtils.isEmpty(payParam)){
            if (payType == 1) {
                PayController.getInstance().wxPay(payParam, "buy_course");
            } else if (payType == 2) {
                PayController.getInstance().alipay(payParam, 15, CourseOrderConfirmActivity.this);
            }
        }
    }

    public void onPayStatus(int status) {

    }
}
