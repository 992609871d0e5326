/*
 * Shows one coupon in a list, using the item_coupon_unused layout inflated into this vertical
 * LinearLayout. The constructors all lead to initView, which inflates the layout and keeps
 * references to the background container and three text views. setData then picks a background by
 * status and fills in the amount, limit description and expiry date.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;

public class CouponUnusedListItem extends LinearLayout {
    public LinearLayout mLlItemBg;
    public TextView mTvCouponPrice;
    public TextView mTvCouponDesc;
    public TextView mTvCouponDate;

    public CouponUnusedListItem(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs once for
        // each instance, whichever constructor is used.
        this(context, null);
    }

    public CouponUnusedListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponUnusedListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this makes the layout's views children of this item, so findViewById on the
        // result finds them.
        View view = inflater.inflate(R.layout.item_coupon_unused, this, true);

        mLlItemBg = view.findViewById(R.id.ll_item_bg);
        mTvCouponPrice = view.findViewById(R.id.tv_coupon_price);
        mTvCouponDesc = view.findViewById(R.id.tv_coupon_desc);
        mTvCouponDate = view.findViewById(R.id.tv_coupon_date);
    }

    public void setData(CouponUnusedListBean.UserAccountListBean bean) {
        // Status 1, 2 and 3 select the available, used and expired backgrounds. Any other value
        // leaves the background unchanged, which on a reused row is whatever the previous coupon
        // set.
        if (bean.getStatus() == 1) {
            mLlItemBg.setBackgroundResource(R.mipmap.coupon_bg_available);
        } else if (bean.getStatus() == 2) {
            mLlItemBg.setBackgroundResource(R.mipmap.coupon_bg_used);
        } else if (bean.getStatus() == 3) {
            mLlItemBg.setBackgroundResource(R.mipmap.coupon_bg_expired);
        }

        // The amount is followed by the yuan sign, and the date gets a fixed "valid until" label.
        mTvCouponPrice.setText(bean.getCouponMoney() + "元");
        mTvCouponDesc.setText(bean.getLimitDescribe());
        mTvCouponDate.setText("有效期至：" + bean.getExpirationDate());
    }
}
