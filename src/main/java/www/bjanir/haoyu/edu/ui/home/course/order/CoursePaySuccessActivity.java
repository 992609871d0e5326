/*
 * Shows the receipt of a paid order: startInitData reads the order number from the bundle and asks
 * paySussessInfo for it, and the callback fills the text views created in createView. The fetched
 * buyType decides both the action button's label and where it leads, so until the response arrives
 * it is 0 and the button leads to My Orders. Both buttons finish this screen after starting the
 * next one.
 */
package www.bjanir.haoyu.edu.ui.home.course.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.LogUtil;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.PaySuccessBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;
import www.bjanir.haoyu.edu.ui.my.order.group.GroupCourseActivity;

/**
 * 支付成功: opened by the order confirm screens once an order is paid (bundle "orderNo"). Shows
 * the paid order from paySussessInfo. A group-buy order (buyType 2) leads on to its group page,
 * any other to My Orders; the second button goes back to the home screen.
 */
public class CoursePaySuccessActivity extends BaseActivity {
    public static final String TAG = CoursePaySuccessActivity.class.getSimpleName();

    public String orderNo;
    /**
     * Set from the response; 2 is the group-buy case used by the button label and the click
     * handler.
     */
    public int buyType;

    public TextView titleText;
    public TextView payMoneyText;
    public TextView orderNoText;
    public TextView orderTypeText;
    public TextView payTypeText;
    public TextView finishTimeText;
    public Button actionButton;
    public Button homeButton;

    @Override
    public String setTitle() {
        return "支付成功";
    }

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_course_pay_success, null);
        titleText = (TextView) subContent.findViewById(R.id.pay_success_title);
        payMoneyText = (TextView) subContent.findViewById(R.id.pay_success_money);
        orderNoText = (TextView) subContent.findViewById(R.id.pay_success_order_no);
        orderTypeText = (TextView) subContent.findViewById(R.id.pay_success_order_type);
        payTypeText = (TextView) subContent.findViewById(R.id.pay_success_pay_type);
        finishTimeText = (TextView) subContent.findViewById(R.id.pay_success_finish_time);
        actionButton = (Button) subContent.findViewById(R.id.pay_success_action_btn);
        homeButton = (Button) subContent.findViewById(R.id.pay_success_home_btn);

        actionButton.setOnClickListener(v -> {
            // The group page receives the same "orderNo" this screen was opened with.
            if (buyType == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                startPage(new GroupCourseActivity(), bundle);
            } else {
                startPage(new MyOrderActivity());
            }
            // Finishing removes the receipt, so going back from the next screen does not return
            // here.
            finish();
        });
        homeButton.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and closes the screens
            // above it instead of opening a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
        return subContent;
    }

    @Override
    public void startInitData() {
        orderNo = getBundle().getString("orderNo");
        AppApplication.apiClient.paySussessInfo(orderNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    PaySuccessBean bean = (PaySuccessBean) result.getData();
                    // A successful response without data leaves the fields as inflated.
                    if (bean != null) {
                        showPaySuccess(bean);
                    }
                } else {
                    LogUtil.error(TAG, "-onResponse-paySussessInfo-" + result.getstatus());
                    // A failure status goes to BaseActivity's shared error handling after it is
                    // logged.
                    handlerError(result.getstatus());
                }
            }
        });
    }

    public final void showPaySuccess(PaySuccessBean bean) {
        buyType = bean.getBuyType();
        titleText.setText(bean.getTitle());
        // Values are appended as the bean returns them, after a fixed currency sign or label.
        payMoneyText.setText(new StringBuilder("¥ ").append(bean.getPayMoney()).toString());
        orderNoText.setText(new StringBuilder("订单编号：").append(bean.getOrderOwnNo()).toString());
        orderTypeText.setText(new StringBuilder("订单类型：").append(bean.getViewOrderType()).toString());
        payTypeText.setText(new StringBuilder("支付方式：").append(bean.getViewPayType()).toString());
        finishTimeText.setText(bean.getOrderFinish());
        // The label matches the click handler: group-buy orders invite friends to the group, the
        // rest view the order.
        actionButton.setText(buyType == 2 ? "邀请好友拼团" : "查看订单");
    }
}
