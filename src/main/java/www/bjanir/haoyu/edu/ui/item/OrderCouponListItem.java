/*
 * A coupon row inflated from R.layout.item_order_coupon onto a white background with 15 on every
 * corner. setData shows the coupon amount, the minimum spend and a check mark whose visibility
 * follows the bean's isFlag.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class OrderCouponListItem extends LinearLayout {

    public LinearLayout mLlItemBg;
    public TextView tvCouponPrice;
    public TextView tvCouponTotalPrice;
    public ImageView ivChooseFlag;
    /**
     * Held only for callers through getFlag and setFlag. setData neither reads nor writes it, so
     * it can differ from the bean's isFlag.
     */
    public int flag;

    public OrderCouponListItem(Context context) {
        this(context,null);
    }

    public OrderCouponListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OrderCouponListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_coupon,this,true);
        AndroidUtilities.setCornerBackground(view,15,15,15,15, Color.WHITE);
        mLlItemBg = (LinearLayout) view.findViewById(R.id.ll_item_bg);
        tvCouponPrice = (TextView) view.findViewById(R.id.tv_coupon_price);
        tvCouponTotalPrice = (TextView) view.findViewById(R.id.tv_coupon_total_price);
        ivChooseFlag = (ImageView) view.findViewById(R.id.iv_choose_flag);
    }
    public int getFlag() {
        return flag;
    }

    public void setData(CouponUnusedListBean.UserAccountListBean bean) {
        tvCouponPrice.setText(bean.getCouponMoney() + "元");
        // Example: limitMoney 100 gives "满100元可用", and couponMoney 10 on the line above gives
        // "10元".
        tvCouponTotalPrice.setText(LogHelper.newBuilderString("满").append(bean.getLimitMoney()).append("元可用").toString());
        // The else branch sets GONE explicitly, so a reused row that was selected earlier does not
        // keep the mark.
        if (bean.isFlag()){
            ivChooseFlag.setVisibility(VISIBLE);
        }else {
            ivChooseFlag.setVisibility(GONE);
        }
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
