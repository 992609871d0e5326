/*
 * Lays out a horizontal send bar: gift badge, minus button, count label, plus button, a weighted
 * spacer, a total label with price, and a send button. The count lives in the public count field,
 * starts at 1 and must match the giftCount text, and both click handlers update the two together.
 * The listener approves increments through onGiftCountChange's return value; decrements only
 * notify it, and the send button reports the current count. The shown total is not derived here;
 * callers push it in with setMoney.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.view.widget.ToastUtil;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class GiftSendMenuView extends LinearLayout {

    public final ImageView giftFlag;
    public final TextView giftCount;
    public final TextView moneyTv;
    public final TextView sendView;
    /**
     * Number of gifts to send, kept at 1 or more by the minus handler. Writing it directly does
     * not refresh giftCount.
     */
    public int count = 1;
    public OnGiftSendMenuListener onGiftSendMenuListener;

    public GiftSendMenuView(@NonNull final Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15));
        giftFlag = new ImageView(context);
        giftFlag.setImageResource(R.mipmap.sendgiftflag3);
        giftFlag.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams giftParams = LayoutParamsFactory.createLinear(25, 25, Gravity.CENTER_VERTICAL);
        addView(giftFlag, giftParams);

        ImageView subtractView = new ImageView(context);
        subtractView.setImageResource(R.mipmap.subtractbtn);
        subtractView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors the count at 1: decrementing from 1 gives 0, which is reset to 1, and the
                // listener is still told 1. The listener's boolean result is ignored on this path.
                count--;
                if (count <= 0) {
                    count = 1;
                }
                giftCount.setText("" + count);
                if (onGiftSendMenuListener != null) {
                    onGiftSendMenuListener.onGiftCountChange(count);
                }
            }
        });
        subtractView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams subBtnParams = LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 20, 0, 0, 0);
        addView(subtractView, subBtnParams);

        giftCount = new TextView(context);
        giftCount.setTextSize(16);
        giftCount.setTextColor(0xffffffff);
        giftCount.setText("1");

        LayoutParams giftCountParams = LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 10, 0);
        addView(giftCount, giftCountParams);

        ImageView addView = new ImageView(context);
        addView.setImageResource(R.mipmap.addbtn);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the plus button does nothing, because the listener decides
                // whether the larger count is allowed.
                if (onGiftSendMenuListener == null) {
                    return;
                }
                // The listener is asked about count + 1 before the field changes, and only a true
                // result commits the increment. For example, with count 3 a true result makes it
                // 4, while false keeps 3 and shows a not-enough-diamonds toast.
                boolean isSuccess = onGiftSendMenuListener.onGiftCountChange(count + 1);
                if (isSuccess) {
                    count++;
                    giftCount.setText("" + count);
                } else {
                    ToastUtil.show(context, "钻石不足");
                }
            }
        });
        addView.setScaleType(ImageView.ScaleType.CENTER);
        addView.setMinimumHeight(AndroidUtilities.dp(20));
        addView(addView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        View spaceView = new View(context);
        // A zero-width view with weight 1 takes the leftover width, pushing the total, price and
        // send button to the right edge.
        addView(spaceView, LayoutParamsFactory.createLinear(0, 1, 1.0f));

        TextView totalTv = new TextView(context);
        totalTv.setTextSize(12);
        totalTv.setTextColor(0xFFFF8700);
        totalTv.setText("合计:");
        addView(totalTv, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        moneyTv = new TextView(context);
        moneyTv.setTextSize(12);
        moneyTv.setTextColor(0xffffffff);
        moneyTv.setText("");
        moneyTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_money, 0, 0, 0);
        moneyTv.setCompoundDrawablePadding(AndroidUtilities.dp(3));
        addView(moneyTv, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));


        sendView = new TextView(context);
        sendView.setTextSize(16);
        sendView.setTextColor(0xffffffff);
        sendView.setText("赠送");
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftSendMenuListener != null) {
                    // Sends the current count unchanged. The count is not reset afterwards, so the
                    // next send reuses it unless the caller changes it.
                    onGiftSendMenuListener.onSend(count);
                }
            }
        });
        AndroidUtilities.setCornerBackground(sendView, 15, 15, 15, 15, 0xFFFF8700);
        sendView.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(5), AndroidUtilities.dp(15), AndroidUtilities.dp(5));
        addView(sendView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));
    }

    /**
     * Maps codes 1 to 4 onto badge images in a non-sequential order: 1 to flag2, 2 to flag4, 3 to
     * flag3, 4 to flag1. Any other value leaves the current badge, which starts as flag3.
     */
    public void setGiftRes(int giftRes) {
        if (giftRes == 1) {
            giftFlag.setImageResource(R.mipmap.sendgiftflag2);
        } else if (giftRes == 2) {
            giftFlag.setImageResource(R.mipmap.sendgiftflag4);
        } else if (giftRes == 3) {
            giftFlag.setImageResource(R.mipmap.sendgiftflag3);
        } else if (giftRes == 4) {
            giftFlag.setImageResource(R.mipmap.sendgiftflag1);
        }
    }

    /**
     * Shows the total computed by the caller; nothing here multiplies the count by a price.
     */
    public void setMoney(int total) {
        moneyTv.setText(String.valueOf(total));
    }

    public void setOnGiftSendMenuListener(OnGiftSendMenuListener onGiftSendMenuListener) {
        this.onGiftSendMenuListener = onGiftSendMenuListener;
    }

    /**
     * onGiftCountChange doubles as a query: its return value gates increments, but decrements
     * discard it.
     */
    public interface OnGiftSendMenuListener {
        void onSend(int count);

        boolean onGiftCountChange(int count);
    }

    public void setSendTxt(String txt) {
        sendView.setText(txt);
    }
}
