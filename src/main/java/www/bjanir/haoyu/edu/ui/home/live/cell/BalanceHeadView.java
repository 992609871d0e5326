/*
 * A vertical pair of text views: a fixed title above the balance number, which shows 0 until
 * setData is given a GiftBalance.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.ui.home.live.entity.GiftBalance;

/**
 * Head of the top-up screen: the user's diamond balance.
 */
public class BalanceHeadView extends LinearLayout {

    /**
     * Shows getBalance() as a plain integer; for example, 1200 reads "1200".
     */
    public final TextView balanceView;

    public BalanceHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        TextView titleView = new TextView(context);
        titleView.setTextSize(13);
        titleView.setTextColor(0xff4e4e4e);
        titleView.setText("钻石余额");
        addView(titleView, LayoutParamsFactory.createLinear(-2, -2));

        balanceView = new TextView(context);
        balanceView.setTextSize(24);
        balanceView.setTextColor(0xffff8700);
        balanceView.setText("0");
        addView(balanceView, LayoutParamsFactory.createLinear(-2, -2, 0f, 5f, 0f, 0f));
    }

    /**
     * A null balance leaves the number shown.
     */
    public void setData(GiftBalance balance) {
        if (balance != null) {
            balanceView.setText(String.valueOf(balance.getBalance()));
        }
    }
}
