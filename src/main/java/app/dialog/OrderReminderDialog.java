/*
 * Reminds the user about an order, with a fixed "order reminder" title, a description from the
 * "desc" argument and a "go to pay" button. initView binds the views and replaces the layout's
 * title and button texts. setParams narrows the window, and initData forwards both button taps to
 * the listener.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class OrderReminderDialog extends BaseDialogFragment {

    public TextView titleView;
    public TextView descView;
    public TextView cancelView;
    public TextView confirmView;


    @Override
    public int getDialogLayoutId() {
        return R.layout.custom_order_dialog;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.title_tv);
        descView = view.findViewById(R.id.desc_tv);
        cancelView = view.findViewById(R.id. cancel_tv);
        confirmView = view.findViewById(R.id.ok_tv);
        titleView.setText("订单提醒");
        confirmView.setText("去支付");
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        // The width is the screen width less AndroidUtilities.dp(55.0F), which leaves a margin
        // shared by both sides. setAttributes is what applies it.
        params.width = ScreenUtils.getScreenWidth(context) - AndroidUtilities.dp(55.0F);
        window.setAttributes(params);
    }

    @Override
    public void initArguments(Bundle arguments) {
        descView.setText(arguments.getString("desc"));
    }

    @Override
    public void initData() {
        // Neither button dismisses here, so onCancelClick and onOkClick must close the dialog if
        // it should disappear. Confirm passes an empty string.
        cancelView.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onOkClick("");
            }
        });
    }
}
