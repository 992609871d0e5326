/*
 * Shows a material order for confirmation, lets the user pick at most one coupon and one payment
 * method, and starts a WeChat or Alipay payment. `createView` must run before `startInitData`,
 * because `startInitData` writes into `orderMoneyText`. `startInitData` reads the order from the
 * bundle and requests order details and unused coupons. Coupon and pay-type taps update the shared
 * fields `couponNo`, `couponMoney`, `payMoney` and `payType`, which `startPay` later sends to the
 * server. A notification with id 1 sends the user to the success page.
 */
package www.bjanir.haoyu.edu.ui.home.material.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.MallOrderAdapter;
import app.home.material.order.OrderInfoListener;
import app.ui.coupon.unused.CouponUnusedPresenter;
import app.order.pay.OrderPayPresenter;
import app.util.DecimalUtil;
import app.util.LogUtil;
import app.pay.PayController;
import app.text.LogHelper;

import java.text.DecimalFormat;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.bean.MaterialOrderInfoBean;
import www.bjanir.haoyu.edu.bean.OrderPrepareBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.home.course.order.CoursePaySuccessActivity;
import www.bjanir.haoyu.edu.ui.item.OrderCouponListItem;
import www.bjanir.haoyu.edu.ui.my.coupon.unues.CouponUnusedView;
import www.bjanir.haoyu.edu.ui.order.OrderPayView;

/**
 * Implements both view callbacks, so the coupon presenter delivers its list through `setData` and
 * the pay presenter calls back through `onError` and `onWxAndAliPay`.
 */
public class MaterialOrderConfirmActivity extends BaseActivity
        implements CouponUnusedView, OrderPayView {

    public static final String TAG = MaterialOrderConfirmActivity.class.getSimpleName();

    // 接收参数
    public String orderNo;
    /**
     * Kept as a string and parsed on each use, so it must hold a number such as "100.00", or
     * parsing throws.
     */
    public String orderMoney;
    public String orderType;

    public TextView orderTitleText;
    public TextView orderInfoText;
    public TextView orderStatusText;

    public MRecyclerView recyclerView;
    public MallOrderAdapter recyclerAdapter;

    public TextView orderMoneyText;
    public TextView discountText;

    // 优惠券
    public LinearLayout couponLayout;
    public LinearLayout couponListContainer;
    public HorizontalScrollView couponScrollView;
    public TextView couponText;
    /**
     * Each coupon's `isFlag` marks whether it is selected, and at most one is selected after any
     * tap.
     */
    public List<CouponUnusedListBean.UserAccountListBean> couponList;

    public TextView payAmountText;
    public Button payButton;

    public WebView webView;

    // 实付金额
    public TextView paymentAmountText;

    // 支付方法
    public LinearLayout payTypeContainer;
    /**
     * 0 means no method is chosen yet and blocks `startPay`; the toasts tie 1 to WeChat and 2 to
     * Alipay.
     */
    public int payType = 0;
    /**
     * The amount shown as payable, and the figure `startPay` checks against the server's quote
     * before paying.
     */
    public double payMoney = 0.0;
    /**
     * Passed unchanged as the extra argument to both pay-server calls.
     */
    public String extraParam = "";
    public OrderPayPresenter payServer;

    // 优惠券
    public CouponUnusedPresenter orderInfoPresenter;
    /**
     * 0 means no coupon; it is reset to 0 whenever the selected coupon is tapped again.
     */
    public int couponNo = 0;
    public double couponMoney = 0.00;

    // 学点
    public int pointCount = 0;
    /**
     * Points are turned into money by dividing `pointCount` by this ratio, e.g. 500 points at
     * ratio 100 take 5.00 off.
     */
    public double pointRatio = 0.0;

    /**
     * Renders amounts with exactly two decimals, e.g. 5 becomes "5.00" and 12.345 becomes "12.35"
     * or "12.34" depending on the rounding mode.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    public void startInitData() {
        Bundle bundle = getBundle();
        orderNo = bundle.getString("orderNo");
        orderMoney = bundle.getString("orderMoney");
        orderType = bundle.getString("orderType");

        orderMoneyText.setText(LogHelper.newBuilderString("¥ ")
                .append(moneyFormat.format(Double.parseDouble(orderMoney))).toString());

        // The order details arrive asynchronously through `OrderInfoListener`, which receives this
        // activity.
        AppApplication.apiClient.orderInfo(orderNo, orderType, new OrderInfoListener(this));
        // The `null` second argument is passed as shown; the presenter answers through `setData`
        // on this activity.
        orderInfoPresenter = new CouponUnusedPresenter(this, null);
    }

    @Override
    public View createView() {
        actionBarView.setTitleBarBackTitle("订单确认");
        actionBarView.setTitleBarBackTitleColor(0xff333333);
        actionBarView.setTitleBarBackTitleBold();
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_material_order_confirm, null);
        orderTitleText = subContent.findViewById(R.id.activity_material_order_confirm_name_text);
        orderInfoText = subContent.findViewById(R.id.activity_material_order_confirm_info_text);
        orderStatusText = subContent.findViewById(R.id.activity_material_order_confirm_status_text);
        recyclerView = subContent.findViewById(R.id.activity_material_order_confirm_recycler);
        orderMoneyText = subContent.findViewById(R.id.activity_material_order_confirm_amount_text);
        discountText = subContent.findViewById(R.id.activity_material_order_confirm_discount_text);
        couponLayout = subContent.findViewById(R.id.activity_material_order_confirm_coupon_layout);
        couponScrollView =
                subContent.findViewById(R.id.activity_material_order_confirm_coupon_scroll_view);
        couponText = subContent.findViewById(R.id.activity_material_order_confirm_coupon_text);
        payAmountText = subContent.findViewById(R.id.activity_material_order_confirm_pay_amount_text);
        payTypeContainer =
                subContent.findViewById(R.id.activity_material_order_confirm_pay_type_container);

        payButton = subContent.findViewById(R.id.activity_material_order_confirm_button);
        paymentAmountText =
                subContent.findViewById(R.id.activity_material_order_confirm_payment_amount_text);

        webView = subContent.findViewById(R.id.activity_material_order_confirm_webview);
        webView.setBackgroundColor(0xffeeeeee);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new MallOrderAdapter(mContext);
        recyclerView.setAdapter(recyclerAdapter);

        // Payment starts only from this button; the amount used is whatever `payMoney` holds at
        // the moment of the tap.
        payButton.setOnClickListener(v -> startPay());

        payServer = new OrderPayPresenter(this, null);
        // Registers for notification id 1, which `didReceivedNotification` treats as a finished
        // payment; `onDestroy` removes it again.
        NotificationController.getInstance().addObserver(this, 1);
        return subContent;
    }

    /**
     * Builds one tappable item per coupon into `couponListContainer`, so `setData` must have
     * created that container first. An empty or null list adds nothing.
     */
    public final void addCouponViews(List<CouponUnusedListBean.UserAccountListBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CouponUnusedListBean.UserAccountListBean item = list.get(i);
            OrderCouponListItem orderCouponListItem = new OrderCouponListItem(mContext);
            // The item's flag is its list index, and the click handler compares that index to find
            // which coupon was tapped.
            orderCouponListItem.setFlag(i);
            orderCouponListItem.setData(item);
            orderCouponListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap rebuilds the whole row rather than updating one item, so the views are
                    // cleared before `addCouponViews` redraws them from the updated flags.
                    couponListContainer.removeAllViews(); // 清空
                    for (int i = 0; i < list.size(); i++) {
                        CouponUnusedListBean.UserAccountListBean accountListBean = list.get(i);
                        // Tapping a selected coupon deselects it, and tapping an unselected one
                        // selects it; every other coupon is cleared, so at most one stays
                        // selected.
                        if (orderCouponListItem.getFlag() == i) { // 点击中Item 状态取反
                            if (accountListBean.isFlag()) {
                                accountListBean.setFlag(false);
                                couponNo = 0;
                                couponMoney = 0;
                                discountText.setText("- ¥ 0.00");
                                // Payable is order money minus coupon minus points in money; with
                                // no coupon, order 100.00, 500 points and ratio 100, this gives
                                // 100 - 0 - 5 = 95.00.
                                payMoney = DecimalUtil.sub(DecimalUtil.sub(Double.parseDouble(orderMoney), couponMoney),
                                        DecimalUtil.div(Double.valueOf(Double.parseDouble("" + pointCount)), Double.valueOf(Double.parseDouble("" + pointRatio)))
                                );// 减去学币
                                payAmountText.setText(LogHelper.newBuilderString("¥ ").append(moneyFormat.format(payMoney)).toString());
                                paymentAmountText.setText(new StringBuilder().append("¥ ").append(moneyFormat.format(payMoney)).toString());
                            } else {
                                accountListBean.setFlag(true);
                                couponNo = accountListBean.getCouponNo();
                                couponMoney = accountListBean.getCouponMoney();
                                discountText.setText(LogHelper.newBuilderString("- ¥ ").append(moneyFormat.format(couponMoney)).toString());
                                // Same formula with the chosen coupon: order 100.00, coupon 20.00,
                                // 500 points at ratio 100 gives 100 - 20 - 5 = 75.00.
                                payMoney = DecimalUtil.sub(DecimalUtil.sub(Double.parseDouble(orderMoney), couponMoney),
                                        // 换算成人民币
                                        DecimalUtil.div(Double.valueOf(Double.parseDouble("" + pointCount)), Double.valueOf(Double.parseDouble("" + pointRatio)))
                                );
                                payAmountText.setText(LogHelper.newBuilderString("¥ ").append(moneyFormat.format(payMoney)).toString()); // 需要支付的金额
                                paymentAmountText.setText(new StringBuilder().append("¥ ").append(moneyFormat.format(payMoney)).toString());
                            }
                        } else { // 其他的取消选中
                            accountListBean.setFlag(false);
                        }
                    }
                    // Redraws from the same list, so each new item's click handler again shares
                    // this list and its flags.
                    addCouponViews(list);
                }
            });

            couponListContainer.addView(orderCouponListItem, LayoutParamsFactory.createLinear(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.0f,
                    0.0f,
                    10.0f,
                    0.0f
            ));
        }
    }

    @Override
    public void onError(int resultCode) {
        LogUtil.error(TAG, "-onError->" + resultCode);
        // Only result code 503 produces a toast, and only when `payType` is 1 or 2; every other
        // code is just logged.
        if (resultCode == 503) {
            if (payType == 1) {
                showToast("微信支付失败");
            } else if (payType == 2) {
                showToast("支付宝支付失败");
            }

        }
    }

    /**
     * Empty; payment status is not handled here.
     */
    public void onPayStatus(int status) {

    }

    @Override
    public void didReceivedNotification(int id, String... args) {
        // Id 1 is the one observed in `createView`. It rebroadcasts `orderPaid` for other
        // observers, then opens the success page with the order number.
        if (id == 1) {
            NotificationController.getInstance().postNotification(NotificationController.orderPaid);
            Bundle bundle = new Bundle();
            bundle.putString("orderNo", orderNo);
            startPage(new CoursePaySuccessActivity(), bundle);
        }
    }

    @Override
    public void onWxAndAliPay(String s) {
        // An empty payment string starts nothing. A payType other than 1 or 2 is also ignored.
        if (!TextUtils.isEmpty(s)) {
            if (payType == 1) {
                PayController.getInstance().wxPay(s, "buy_course");
            } else if (payType == 2) {
                PayController.getInstance().alipay(s, 15, this);
            }
        }

    }

    /**
     * Builds one row per payment method, using each item's `isSelected` for its status icon, and
     * redraws all rows on a tap in the same way coupons do.
     */
    public final void addPayTypeViews(List<MaterialOrderInfoBean.PayTypeList> paytypeList) {
        if (paytypeList == null || paytypeList.size() <= 0) {
            return;
        }
        for (int i = 0; i < paytypeList.size(); i++) {
            MaterialOrderInfoBean.PayTypeList item = paytypeList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_pay_type_itme, null);
            ImageView payIcon = view.findViewById(R.id.dialog_select_pay_type_itme_icon);
            TextView payText = view.findViewById(R.id.dialog_select_pay_type_itme_text);
            ImageView payStatus = view.findViewById(R.id.dialog_select_pay_type_itme_status_icon);
            payStatus.setImageResource(item.isSelected() ? R.mipmap.pay_select_active : R.mipmap.pay_select_normal);
            AppApplication.glideManager.load(item.getPayIco()).placeholder(R.mipmap.abc_iconfont_default).into(payIcon);
            payText.setText(item.getParamName());
            view.setOnClickListener(v -> {
                payTypeContainer.removeAllViews();
                for (int j = 0; j < paytypeList.size(); j++) {
                    MaterialOrderInfoBean.PayTypeList pay = paytypeList.get(j);
                    // Compares by reference, so only the exact tapped object is selected and its
                    // type becomes `payType`.
                    if (pay == item) {
                        pay.setSelected(true);
                        payType = pay.getPayType();
                    } else {
                        pay.setSelected(false);
                    }
                }
                addPayTypeViews(paytypeList);
            });
            payTypeContainer.addView(view);
        }
    }

    public final void startPay() {
        // Without a chosen method no request is sent.
        if (payType == 0) {
            showToast("请选择支付方式");
            return;
        }
        showLoading("加载中...");
        // Asks the server to price the order with the chosen coupon number and the point count
        // sent as text, before any payment call.
        AppApplication.apiClient.payPrepare(orderNo, couponNo, LogHelper.newBuilderString("").append(pointCount).toString(), new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                // The loading dialog is dismissed first, so it closes on success, on mismatch and
                // on failure alike.
                dissLoading();
                if (result.isOk()) {
                    OrderPrepareBean orderPrepare = (OrderPrepareBean) result.getData();
                    // Pays only if the locally computed `payMoney` equals the server's amount
                    // exactly as doubles. On a mismatch the difference is only logged and the user
                    // sees no message.
                    if (payMoney == orderPrepare.getPayMoney()) {
                        // Any `payType` other than 1 falls through to Alipay.
                        if (payType == 1) { // 微信
                            showToast("微信支付");
                            payServer.httpPayServer(orderNo, LogHelper.newBuilderString("").append(payMoney).toString(), extraParam);
                        } else {
                            showToast("支付宝支付");
                            payServer.httpAliPayServer(orderNo, LogHelper.newBuilderString("").append(payMoney).toString(), extraParam);
                        }
                    } else {
                        LogUtil.error(TAG, LogHelper.newBuilderString("支付金额不对").append(payMoney).append("-PayMoney-").append(orderPrepare.getPayMoney()).toString());
                    }
                } else {
                    showToast("网络异常,请稍后重试");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no id-1 notification reaches a destroyed page.
        NotificationController.getInstance().removeObserver(this, 1);
        super.onDestroy();
    }

    @Override
    public void setData(Object data) {
        // Receives the unused-coupon response from `CouponUnusedPresenter` and replaces any coupon
        // row built before.
        CouponUnusedListBean unusedListBean = (CouponUnusedListBean) data;
        if (couponListContainer != null) {
            couponListContainer.removeAllViews();
        }
        couponList = unusedListBean.getUserAccountList();
        if (couponList == null || couponList.size() <= 0) {
            // With no coupons the whole coupon section is hidden and no container is created.
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            // A fresh horizontal container with a transparent background (0) becomes the scroll
            // view's child, giving the coupons one scrollable row.
            couponListContainer = new LinearLayout(mContext);
            couponListContainer.setBackgroundColor(0);
            couponListContainer.setOrientation(LinearLayout.HORIZONTAL);
            couponScrollView.addView(couponListContainer);
            addCouponViews(couponList);
        }
    }

    @Override
    public String setTitle() {
        // Returns an empty title; the visible title is set on the action bar in `createView`.
        return "";
    }
}
