/*
 * A title and two tappable rows, WeChat then Alipay, each ending in a check image. A tap first
 * redraws both checks through check, so exactly one shows the active image, and then tells the
 * listener which channel was picked. The constructor marks WeChat as chosen without calling the
 * listener, so callers must treat WeChat as the default until told otherwise.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;

/**
 * Choice of the pay channel, WeChat (chosen at first) or Alipay.
 */
public class BalancePayView extends LinearLayout {

    public final ImageView wxCheck;
    public final ImageView aliCheck;
    /**
     * Optional; with no listener set, taps still move the check mark.
     */
    public OnPayClickListener onPayClickListener;

    public BalancePayView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        TextView titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(0xff333333);
        titleView.setText("支付方式");
        addView(titleView, LayoutParamsFactory.createLinear(-2, -2));

        // wxCheck and aliCheck are final and come from addRow's return value. check(true) can
        // therefore run only after both rows exist, which is why it sits at the end of the
        // constructor.
        wxCheck = addRow(context, "微信支付", new OnClickListener() {
            @Override
            public void onClick(View v) {
                check(true);
                if (onPayClickListener != null) {
                    onPayClickListener.onWX();
                }
            }
        });
        aliCheck = addRow(context, "支付宝支付", new OnClickListener() {
            @Override
            public void onClick(View v) {
                check(false);
                if (onPayClickListener != null) {
                    onPayClickListener.onALi();
                }
            }
        });
        check(true);
    }

    /**
     * Adds the row to this view and returns its check image. The name takes the leftover width
     * through weight 1, which pushes the image to the row's right end.
     */
    private ImageView addRow(Context context, String name, OnClickListener listener) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOnClickListener(listener);
        addView(row, LayoutParamsFactory.createLinear(-1, 44));

        TextView nameView = new TextView(context);
        nameView.setTextSize(15);
        nameView.setTextColor(0xff333333);
        nameView.setText(name);
        row.addView(nameView, LayoutParamsFactory.createLinear(0, -2, 1f));

        ImageView check = new ImageView(context);
        row.addView(check, LayoutParamsFactory.createLinear(-2, -2));
        return check;
    }

    /**
     * One flag drives both images, so both can never show as active at once.
     */
    private void check(boolean wx) {
        wxCheck.setImageResource(wx ? R.mipmap.pay_select_active : R.mipmap.pay_select_normal);
        aliCheck.setImageResource(wx ? R.mipmap.pay_select_normal : R.mipmap.pay_select_active);
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public interface OnPayClickListener {
        void onWX();

        void onALi();
    }
}
