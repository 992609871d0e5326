/*
 * Builds an order line for a purchased item entirely in code. The top row holds a grey rounded
 * frame with the product image and a column with title, a one-line note, a flexible gap and a
 * bottom row with quantity and price. Below it sits a hidden action row holding a quantity
 * stepper. setData fills the title, price, quantity and image from a
 * MaterialOrderInfoBean.GoodsInfo.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import java.text.DecimalFormat;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.MaterialOrderInfoBean;
import www.bjanir.haoyu.edu.ui.component.AddAndDeleteView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MallOrderConItem extends LinearLayout {


    public Context mContext;
    public ImageView book;
    public TextView title;
    public final TextView point;
    public AddAndDeleteView addAndDeleteView;
    public final TextView text;
    public TextView price;
    public int bookNum;
    public DecimalFormat priceFormat = new DecimalFormat("0.00");


    /**
     * This one-argument constructor is the only one, so the item is created in code; XML inflation
     * needs a constructor taking an AttributeSet.
     */
    public MallOrderConItem(Context context) {
        super(context);
        this.mContext = context;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(HORIZONTAL);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, which these factory calls
        // pass wherever a size is negative.
        addView(linearLayout, LayoutParamsFactory.createLinear(-1, -2));
        FrameLayout frameLayout = new FrameLayout(mContext);
        AndroidUtilities.setCornerBackground(frameLayout, 3, 3, 3, 3, 0xffebebeb);
        linearLayout.addView(frameLayout, LayoutParamsFactory.createLinear(120, 120, 10f, 15f, 0f, 15f));
        book = new ImageView(mContext);
        frameLayout.addView(book, LayoutParamsFactory.createFrame(70, 100, Gravity.CENTER));
        LinearLayout middle = new LinearLayout(mContext);
        middle.setOrientation(VERTICAL);
        linearLayout.addView(middle, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10f, 15f, 0f, 15f));
        title = new TextView(mContext);
        title.setTypeface(SelectorDrawables.defaultTypeface);
        title.setTextSize(14);
        title.setMaxLines(2);
        title.setText("");
        title.setTextColor(0xff333333);
        middle.addView(title, LayoutParamsFactory.createLinear(-2, -2));
        point = new TextView(mContext);
        point.setTextSize(12);
        point.setTextColor(0xffaaaaaa);
        point.setGravity(Gravity.CENTER);
        point.setLines(1);
        point.setSingleLine(true);
        middle.addView(point, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 0, 5, 0, 0));
        // The zero-width spacer with weight 1 takes the column's leftover height, pushing
        // descLayout to its bottom edge.
        middle.addView(new View(mContext), LayoutParamsFactory.createLinear(0, -2, 1.0f));
        FrameLayout descLayout = new FrameLayout(mContext);
        middle.addView(descLayout, LayoutParamsFactory.createLinear(-1, -2));
        text = new TextView(mContext);
        text.setTypeface(SelectorDrawables.defaultTypeface);
        text.setTextSize(14);
        text.setText("x0");
        text.setTextColor(0xffaaaaaa);
        // The quantity is placed at the bottom right and offset by the 60 value, so it stays clear
        // of the price, which shares the right edge of this frame.
        descLayout.addView(text, LayoutParamsFactory.createFrame(-2, -2.0f, Gravity.BOTTOM | Gravity.RIGHT, 0f, 0f, 60f, 0f));
        price = new TextView(mContext);
        price.setTypeface(SelectorDrawables.defaultTypeface);
        price.setTextSize(16);
        price.setText("¥0.00");
        price.setTextColor(0xff333333);
        descLayout.addView(price, LayoutParamsFactory.createFrame(-2, -2, Gravity.RIGHT));
        FrameLayout actionLayout = new FrameLayout(mContext);
        // The row and the stepper both start hidden, and the stepper is disabled, so no quantity
        // controls appear; showing them takes changing both visibilities.
        actionLayout.setVisibility(GONE);
        addView(actionLayout, LayoutParamsFactory.createLinear(-1, -2, 10f, 15f, 10f, 0f));
        addAndDeleteView = new AddAndDeleteView(mContext);
        addAndDeleteView.setVisibility(GONE);
        actionLayout.addView(addAndDeleteView, LayoutParamsFactory.createFrame(-2, -2, Gravity.RIGHT));
        addAndDeleteView.showEnable(false);

    }

    public void setData(MaterialOrderInfoBean.GoodsInfo goodsInfo){
        title.setText(goodsInfo.getTitle());
        // Double.parseDouble throws on a null or non-numeric payMoney after the title is set,
        // leaving quantity and image unbound. DecimalFormat rounds half-even, so "12.5" becomes
        // ¥12.50 and "0.125" becomes ¥0.12.
        price.setText("¥"+priceFormat.format(Double.parseDouble(goodsInfo.getPayMoney())));
        text.setText("x"+goodsInfo.getBuyNumber());
        AppApplication.requestManager
                .load(goodsInfo.getImgUrl())
                .dontAnimate()
                .into(book);
    }



}
