/*
 * Builds a fixed-width (114dp) vertical gift cell with an image above a price label, framed by a
 * 1px border. setData loads the image through the shared Glide manager, sets the price from a
 * LiveGift, and then passes the gift's selection flag to setSelect. setSelect swaps the background
 * between a stroke-only drawable and a stroke-plus-tint drawable. A null gift returns early, so a
 * reused cell keeps whatever it showed before.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.ui.home.live.entity.LiveGift;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class GiftListItem extends LinearLayout {

    public final ImageView giftView;
    public final TextView moneyTv;

    public GiftListItem(final Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20));
        setLayoutParams(new ViewGroup.LayoutParams(AndroidUtilities.dp(114), ViewGroup.LayoutParams.WRAP_CONTENT));

        // The initial border is a translucent white stroke. It is replaced by the 0xfff0f0f0
        // stroke as soon as setSelect runs, so a cell looks different before and after data is
        // bound.
        GradientDrawable drawable = new GradientDrawable();
        //参数1：边线的宽度，参数2：边线的颜色
        drawable.setStroke(1, 0x33ffffff);
        setBackground(drawable);

        giftView = new ImageView(context);
        giftView.setImageResource(R.mipmap.gift_1);
        giftView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams giftParams = LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        addView(giftView, giftParams);

        moneyTv = new TextView(context);
        moneyTv.setTextSize(12);
        moneyTv.setTextColor(0xffffffff);

        moneyTv.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        moneyTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_money, 0, 0, 0);
        LayoutParams tvParams = LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 0);
        addView(moneyTv, tvParams);

    }

    public void setData(LiveGift data) {
        if (data == null) {
            return;
        }
        AppApplication.glideManager.load(data.getImgRes()).dontAnimate().into(giftView);
        // Concatenating with an empty string turns the money value into text for the label.
        moneyTv.setText("" + data.getMoney());

        setSelect(data.isSelect());
    }

    /**
     * Each call builds a new GradientDrawable, so toggling one cell never changes another cell's
     * background. Selected cells add a semi-transparent yellow fill under the same stroke.
     */
    public void setSelect(boolean isSelect) {
        if (isSelect) {
            GradientDrawable drawable = new GradientDrawable();
            //参数1：边线的宽度，参数2：边线的颜色
            drawable.setStroke(1, 0xfff0f0f0);
            drawable.setColor(0x66ffd33a);
            setBackground(drawable);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            //参数1：边线的宽度，参数2：边线的颜色
            drawable.setStroke(1, 0xfff0f0f0);
            setBackground(drawable);
        }
    }

}
