/*
 * Lays out a small tag: a horizontal row holding a rounded square icon slot and a text label,
 * drawn over a light gray rounded rectangle. The constructor builds the whole view tree. The
 * label, icon, row and the row's background drawable are exposed as public fields so callers can
 * change them directly.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.bean.GetMoney;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class GoodsKindItem extends FrameLayout {


    public final TextView ruleView;
    public ImageView imageView;
    public GradientDrawable drawable;
    public LinearLayout linearLayout;

    public GoodsKindItem(@NonNull Context context) {
        super(context);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The background is a single GradientDrawable kept in a field, so later stroke and fill
        // changes act on this same object. The stroke starts in the same color as the fill, so no
        // border shows until the stroke is recolored.
        drawable = new GradientDrawable();
        drawable.setColor(0xFFF5F5F5);
        drawable.setStroke(1, 0xFFF5F5F5);
        drawable.setCornerRadius(AndroidUtilities.dp(3));
        drawable.setShape(GradientDrawable.RECTANGLE);
        linearLayout.setBackgroundDrawable(drawable);

        FrameLayout stateLayout = new FrameLayout(context);
        AndroidUtilities.setCornerBackground(stateLayout, 3,3,3,3, 0xFFEBEBEB);

        // The icon slot is a fixed 19 by 19 box with a margin of 2 on every side. The image inside
        // is 15 by 17 and centered, and FIT_CENTER scales any loaded image to fit without cropping
        // it.
        linearLayout.addView(stateLayout, LayoutParamsFactory.createLinear(19,19,Gravity.CENTER_VERTICAL, 2,2,2,2));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(AndroidUtilities.dp(2),AndroidUtilities.dp(1),AndroidUtilities.dp(2),AndroidUtilities.dp(1));
        stateLayout.addView(imageView, LayoutParamsFactory.createFrame(15,17,Gravity.CENTER));

        ruleView = new TextView(context);
        ruleView.setTextSize(13);
        ruleView.setTextColor(0xFF4E4E4E);
        ruleView.setText("孩子我该怎么去爱你");
        linearLayout.addView(ruleView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10,0,0,0));
    }

    public void setData(GetMoney data, int position, int selectPosition){
    }


    private void changeBack(){
        drawable.setStroke(1, 0xFFFF7000);
        drawable.setColor(0xFFFFF6F7);
        linearLayout.setBackgroundDrawable(drawable);
        ruleView.setTextColor(0xFFFF7000);
    }
}
