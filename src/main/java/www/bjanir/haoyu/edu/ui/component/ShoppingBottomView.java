/*
 * Builds the white bottom bar of a shopping cart: a total-price label on the left, a pay button on
 * the right, and a delete button and a select-all group that share the bar. Clicks on pay, delete
 * and the select-all group are forwarded to a single ShopCartBottomListener when one is set.
 * setInfo rewrites the price text and the check icon from the cart totals, and isDelete switches
 * the right side between pay and delete.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.util.SpanUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import www.bjanir.haoyu.edu.R;

public class ShoppingBottomView extends FrameLayout {
    public Context activity;
    /**
     * The single receiver for all three buttons; each click is dropped while it is null.
     */
    public ShopCartBottomListener mShopCartBottomListener;
    public final TextView pay;
    public TextView price;
    public ImageView img;
    public TextView delete;
    /**
     * The last total formatted by setInfo; empty until setInfo has run.
     */
    public String payMoney = "";
    public ShoppingBottomView(@NonNull Context context) {
        super(context);
        activity = context;
        setBackgroundColor(Color.WHITE);
        // Full width, with height wrapping the tallest child.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout allSelectLayout = new LinearLayout(context);
        allSelectLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The select-all group starts hidden; img inside it is still updated by setInfo and
        // isDelete.
        allSelectLayout.setVisibility(View.GONE);
        addView(allSelectLayout, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 25, 0, 0, 0));
        allSelectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopCartBottomListener != null) {
                    mShopCartBottomListener.allSelect();
                }
            }
        });
        img = new ImageView(context);
        img.setImageResource(R.mipmap.cart_check_off);
        allSelectLayout.addView(img, LayoutParamsFactory.createLinear(16, 16, Gravity.CENTER_VERTICAL));

        TextView allSelect = new TextView(context);
        allSelect.setText("全选");
        allSelect.setTypeface(SelectorDrawables.defaultTypeface);
        allSelect.setTextSize(15);
        allSelect.setTextColor(0xFF4E4E4E);
        allSelectLayout.addView(allSelect, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));

        delete = new TextView(context);
        delete.setBackgroundResource(R.mipmap.cart_delete_bg);
        delete.setTextColor(Color.WHITE);
        delete.setText("删除");
        // Hidden until isDelete(true) is called.
        delete.setVisibility(View.GONE);
        delete.setTextSize(16);
        delete.setTypeface(SelectorDrawables.defaultTypeface);
        delete.setGravity(Gravity.CENTER);
        // Delete and pay use the same right-centred gravity; isDelete shows one of them at a time.
        addView(delete, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 10, 15, 10));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopCartBottomListener != null) {
                    mShopCartBottomListener.delectAny();
                }
            }
        });
        price = new TextView(context);
        price.setTypeface(SelectorDrawables.defaultTypeface);
        price.setTextSize(16);
        // The price sits at the left, vertically centred, with the pay and delete buttons laid
        // over the right end.
        addView(price, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 6, 15, 6));

        pay = new TextView(context);
        pay.setBackgroundResource(R.drawable.cart_pay_btn_bg);
        pay.setTextColor(Color.WHITE);
        pay.setText("立即支付");
        pay.setTextSize(17);
        pay.setTypeface(SelectorDrawables.boldTypeface);
        pay.setGravity(Gravity.CENTER);
        // A fixed 120 by 42 size, right-aligned like delete.
        addView(pay, LayoutParamsFactory.createFrame(120, 42, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 6, 12, 6));
        pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopCartBottomListener != null) {
                    mShopCartBottomListener.goPay();
                }
            }
        });
    }

    /**
     * 更新底部合计数
     *
     * @param isChecked 是否全选
     * @param money     总金额
     */
    public void setInfo(boolean isChecked, BigDecimal money, double count, BigDecimal maxmoney) {
        // Always two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
        final DecimalFormat df = new DecimalFormat("0.00");
        payMoney = df.format(money);
        // Builds the label as a total prefix, a currency sign and then the amount, with the sign
        // and amount enlarged and in red.
        CharSequence builder = SpanUtils.getBuilder(activity, "合计：")
                .setForegroundColor(0xff333333)
                .setProportion(1.2f)
                .append("¥ ")
                .setProportion(1.4f)
                .setForegroundColor(0xffff3c3c)
                .append(payMoney)
                .setForegroundColor(0xffff3c3c)
                .setProportion(1.4f)
                .create();
        price.setText(builder);
        // The check icon mirrors isChecked on every update.
        img.setImageResource(isChecked ? R.mipmap.cart_check_on : R.mipmap.cart_check_off);
    }

    //切换删除状态
    public void isDelete(boolean isDelete, boolean isChecked) {
        // Delete mode shows the delete button in place of pay.
        pay.setVisibility(isDelete ? View.GONE : View.VISIBLE);
        // Leaving delete mode also makes img visible again; the check icon is refreshed in both
        // modes.
        if (isDelete) {
            delete.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
        }
        img.setImageResource(isChecked ? R.mipmap.cart_check_on : R.mipmap.cart_check_off);

    }

    //设置购物车底部监听
    public void setOnShopCartBottomListener(ShopCartBottomListener listener) {
        this.mShopCartBottomListener = listener;
    }

    /**
     * Returns the string setInfo formatted, not a number, so callers parse it if they need the
     * amount.
     */
    public String getPayMoney() {
        return payMoney;
    }

    /**
     * Lets the caller relabel the pay button; getPayText reads the current label back.
     */
    public void setPayText(String text) {
        pay.setText(text);
    }

    public String getPayText() {
        return pay.getText().toString();
    }

    /**
     * Callbacks for the three bottom-bar buttons; each fires only from its own click handler.
     */
    public interface ShopCartBottomListener {
        void allSelect();

        void delectAny();

        void goPay();
    }

}
