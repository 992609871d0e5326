/*
 * A single amount cell. setData shows a GiftMoney's price as ¥ followed by the amount, and
 * setSelect switches between the orange chosen look and the grey unchosen one.
 * BalanceRechargeView's adapter calls setSelect for each cell it binds.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.ui.home.live.entity.GiftMoney;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * One recharge amount in the top-up grid; the chosen one is drawn orange.
 */
public class BalanceMoneyItem extends FrameLayout {

    public final TextView moneyView;
    /**
     * The amount last passed to setData, which may be null.
     */
    public GiftMoney data;

    public BalanceMoneyItem(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moneyView = new TextView(context);
        moneyView.setTextSize(15);
        moneyView.setGravity(Gravity.CENTER);
        moneyView.setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12));
        addView(moneyView, LayoutParamsFactory.createFrame(-1, -2, Gravity.CENTER, 5, 5, 5, 5));
        // Starts unselected so every new cell has a background before it is first bound.
        setSelect(false);
    }

    /**
     * A null amount leaves the previous text.
     */
    public void setData(GiftMoney money) {
        data = money;
        if (money != null) {
            // stripTrailingZeros with toPlainString drops zeros after the point without switching
            // to exponent form. For example, 6.0 shows as ¥6, 12.50 as ¥12.5, and 100.0 as ¥100
            // rather than ¥1E+2.
            moneyView.setText("¥" + BigDecimal.valueOf(money.getPayMoney()).stripTrailingZeros().toPlainString());
        }
    }

    public void setSelect(boolean select) {
        moneyView.setTextColor(select ? 0xffffffff : 0xff333333);
        AndroidUtilities.setCornerBackground(moneyView, 3, 3, 3, 3, select ? 0xffff8700 : 0xfff0f0f0);
    }
}
