/*
 * A shipping-address row built in code. A vertical container holds a horizontal line with the
 * receiver's name and phone and a default badge, with the address text below. A thin divider and
 * an edit icon sit at the right edge of the FrameLayout. The constructor gives the views initial
 * text, which setData overwrites, together with the badge visibility, from a PostAddress. Tapping
 * the edit icon calls the registered ModifyAddressClickListener with no argument, so the caller
 * has to track which address the row shows.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MyGoodsAddressItem extends FrameLayout {

    /**
     * Optional. Edit taps are ignored while it is null.
     */
    public ModifyAddressClickListener modifyAddressClickListener;

    public interface ModifyAddressClickListener {
        void modify();
    }

    public TextView name;
    public TextView address;
    public TextView defaultAdd;
    /**
     * The context kept for SpanUtils.getBuilder in setData.
     */
    public Context activity;
    public ImageView edit;

    public MyGoodsAddressItem(@NonNull Context context) {
        super(context);
        this.activity = context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The 55 passed here is larger than the 53 and the 15 used for the right-aligned divider
        // and edit icon, which keeps the text clear of them.
        addView(container, LayoutParamsFactory.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 15, 55, 15));
        LinearLayout innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(innerLayout, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        name = new TextView(context);
        // The name line is one spanned string: the receiver in black at 1.4x size, then the phone
        // in grey at 1.2x. setData rebuilds it the same way.
        name.setText(SpanUtils.getBuilder(activity, "张三").setProportion(1.4f).setForegroundColor(Color.BLACK).append("  13800000000").setForegroundColor(0xffb3b3b3).setProportion(1.2f).create());
        innerLayout.addView(name, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        // The rounded rectangle behind the badge. GradientDrawable takes the radius of 3 in
        // pixels.
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(0xfffff6f7);
        gradient.setCornerRadius(3);
        gradient.setShape(GradientDrawable.RECTANGLE);

        defaultAdd = new TextView(context);
        defaultAdd.setTypeface(SelectorDrawables.defaultTypeface);
        defaultAdd.setTextColor(0xffff7000);
        defaultAdd.setText("默认");
        defaultAdd.setTextSize(14);
        defaultAdd.setBackgroundDrawable(gradient);
        defaultAdd.setPadding(AndroidUtilities.dp(6), AndroidUtilities.dp(3), AndroidUtilities.dp(6), AndroidUtilities.dp(3));
        innerLayout.addView(defaultAdd, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));

        address = new TextView(context);
        address.setTypeface(SelectorDrawables.defaultTypeface);
        address.setTextColor(0xff4e4e4e);
        // Long addresses wrap to at most two lines.
        address.setMaxLines(2);
        address.setText("示例省示例市示例区示例路1号示例小区");
        address.setTextSize(14);
        container.addView(address, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.0f, 8.0f, 0.0f, 0.0f));


        View view = new View(context);
        view.setBackgroundColor(0xffe3e3e5);
        // A 1 by 25 vertical divider placed to the left of the edit icon.
        addView(view, LayoutParamsFactory.createFrame(1, 25, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 53, 0));


        edit = new ImageView(context);
        edit.setImageResource(R.drawable.edit_address);
        addView(edit, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 15, 0));
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyAddressClickListener != null) {
                    modifyAddressClickListener.modify();
                }
            }
        });


    }

    public void setData(PostAddress myAddress) {

        // The two parts are joined with no separator between them.
        address.setText(myAddress.getAddress() + myAddress.getStreet());
        name.setText(SpanUtils.getBuilder(activity, myAddress.getReceiveUser()).setProportion(1.4f).setForegroundColor(Color.BLACK).append("   " + myAddress.getReceiveTel()).setForegroundColor(0xffb3b3b3).setProportion(1.2f).create());
        // Only isDefault == 1 shows the badge. For other values GONE, rather than INVISIBLE, lets
        // the name line close the gap.
        if (myAddress.getIsDefault() == 1) {
            defaultAdd.setVisibility(View.VISIBLE);
        } else {
            defaultAdd.setVisibility(View.GONE);
        }
    }

    public void setOnModifyAddressClickListener(ModifyAddressClickListener modifyAddressClickListener) {
        this.modifyAddressClickListener = modifyAddressClickListener;
    }

}
