/*
 * One product line of an order, inflated from R.layout.item_order_material into a full-width
 * vertical LinearLayout. setData fills the image, title, item name, quantity and paid amount from
 * an OrderGoodsList entry. The image is fetched through the application-wide glideManager, so it
 * can arrive after setData returns.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.OrderUnpaidListBean;

public class OrderMaterialItem extends LinearLayout {
    public ImageView mIvMaterialImg;
    public TextView mTvMaterialName;
    public TextView mTvMaterialDesc;
    public TextView mTvRightPrice;
    public TextView mTvMaterialNum;
    public Context mContext;

    public OrderMaterialItem(Context context) {
        this(context, null);
    }

    public OrderMaterialItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated once per instance.
     */
    public OrderMaterialItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_material, this, true);
        mIvMaterialImg = (ImageView) view.findViewById(R.id.iv_material_img);
        mTvMaterialName = (TextView) view.findViewById(R.id.tv_material_name);
        mTvMaterialDesc = (TextView) view.findViewById(R.id.tv_material_desc);
        mTvRightPrice = (TextView) view.findViewById(R.id.tv_right_price);
        mTvMaterialNum = (TextView) view.findViewById(R.id.tv_material_num);
    }

    public void setData(OrderUnpaidListBean.OrderList.OrderGoodsList orderGoodsList, int position) {
        // The placeholder drawable shows until the request completes. into() targets this row's
        // ImageView, so a reused row requests the new URL on every bind.
        AppApplication.glideManager.load(orderGoodsList.getImgUrl()).placeholder(R.drawable.mall_defaut).into(mIvMaterialImg);
        mTvMaterialName.setText(orderGoodsList.getTitle());
        mTvMaterialDesc.setText(orderGoodsList.getItemName());
        // Example: buyNumber 2 shows "x2" and payMoney 39.9 shows "¥ 39.9". Both values go through
        // append, so their own string form decides the format.
        mTvMaterialNum.setText(LogHelper.newBuilderString("x").append(orderGoodsList.getBuyNumber()).toString());
        mTvRightPrice.setText(LogHelper.newBuilderString(  "¥ ").append(orderGoodsList.getPayMoney()).toString());
    }
}
