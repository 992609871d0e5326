/*
 * Builds one rounded white shopping-cart row in code: a checkbox, a cover image in a grey frame,
 * and a column with title, subtitle, a spacer, and a bottom strip with the price on the left and a
 * quantity stepper on the right. setData binds a cart entry and chooses the checkbox image by edit
 * mode. It also turns the stepper off while editing. The row keeps no cart state of its own.
 * Checkbox taps and stepper changes go to the one NewNumClickListener registered through
 * setOnNewNumClickListener, and nothing is forwarded while none is set.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.ShoppingCartList;
import www.bjanir.haoyu.edu.ui.component.AddAndDeleteView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ShoppingCartListtem extends LinearLayout {

    /**
     * Shows only what the last setData call chose; tapping it does not change the image.
     */
    public ImageView select;
    public ImageView book;
    public TextView title;
    public final TextView point;
    public TextView price;
    public AddAndDeleteView addAndDeleteView;
    /**
     * Null until setOnNewNumClickListener is called; every forwarding path checks for null before
     * calling it.
     */
    public NewNumClickListener mNewNumClickListener;

    public ShoppingCartListtem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        AndroidUtilities.setCornerBackground(this, 5, 5, 5, 5, Color.WHITE);
        setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(10), AndroidUtilities.dp(10),
                AndroidUtilities.dp(10));
        select = new ImageView(context);
        select.setImageResource(R.drawable.ic_checkbox_default);
        addView(select, LayoutParamsFactory.createLinear(16, 16, Gravity.CENTER_VERTICAL));
        // The tap is only reported, and the image changes only when the owner rebinds the row
        // through setData.
        select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNewNumClickListener != null) {
                    mNewNumClickListener.selectDo();
                }
            }
        });
        FrameLayout bookLayout = new FrameLayout(context);
        AndroidUtilities.setCornerBackground(bookLayout, 3, 3, 3, 3, 0xffebebeb);
        addView(bookLayout, LayoutParamsFactory.createLinear(100, 100, 10, 15, 0, 15));
        book = new ImageView(context);
        bookLayout.addView(book, LayoutParamsFactory.createFrame(60, 80, Gravity.CENTER));
        LinearLayout window = new LinearLayout(context);
        window.setOrientation(VERTICAL);
        addView(window, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10, 15, 15, 15));
        title = new TextView(context);
        title.setTypeface(SelectorDrawables.defaultTypeface);
        title.setTextSize(14);
        title.setMaxLines(2);
        title.setTextColor(0xff333333);
        window.addView(title, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        point = new TextView(context);
        point.setTextSize(12);
        point.setTextColor(0xffAAAAAA);
        point.setSingleLine(true);
        point.setLines(1);
        point.setSingleLine(true);
        point.setLines(1);
        point.setEllipsize(TextUtils.TruncateAt.END);
        point.setGravity(Gravity.CENTER);
        window.addView(point, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 5, 5, 0));
        // Weight 1 lets this empty view take the column's leftover height, so the price strip sits
        // at the bottom of the column.
        window.addView(new View(context), LayoutParamsFactory.createLinear(0, LayoutParams.WRAP_CONTENT, 1.0F));

        FrameLayout frameLayout = new FrameLayout(context);
        window.addView(frameLayout, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        price = new TextView(context);
        price.setTypeface(SelectorDrawables.defaultTypeface);
        price.setTextSize(16);
        price.setTextColor(0xFFFF3C3C);
        frameLayout.addView(price, LayoutParamsFactory.createFrame(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addAndDeleteView = new AddAndDeleteView(context);
        // The stepper sits right-aligned in the same frame as the left-aligned price, so both
        // share one line.
        frameLayout.addView(addAndDeleteView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
        // Add and delete both report through newNum with the value the stepper passes, so the
        // listener cannot tell which button produced it.
        addAndDeleteView.setAddAndDeleteListener(new AddAndDeleteView.AddAndDeleteListener() {
            @Override
            public void addNum(int num) {
                if (mNewNumClickListener != null) {
                    mNewNumClickListener.newNum(num);
                }
            }

            @Override
            public void deleteNum(int num) {
                if (mNewNumClickListener != null) {
                    mNewNumClickListener.newNum(num);
                }
            }
        });
    }

    /**
     * The expression passes isShow through unchanged: true turns the stepper on, false turns it
     * off.
     */
    public void isEbabled(boolean isShow) {
        addAndDeleteView.showEnable(!isShow ? false : true);
    }

    public void setData(ShoppingCartList.BookCartList data) {
        // In edit mode (isEdit == 1) the checkbox follows the delete selection.
        if (data.getIsEdit() == 1) {
            if (data.isDelete()) {
                select.setImageResource(R.drawable.ic_checkbox_default_selected);
            } else {
                select.setImageResource(R.drawable.ic_checkbox_default);
            }
        } else {
            // Outside edit mode the checkbox follows isCheck == 1.
            if (data.getIsCheck() == 1) {
                select.setImageResource(R.drawable.ic_checkbox_default_selected);
            } else {
                select.setImageResource(R.drawable.ic_checkbox_default);
            }
        }
        // The rest of the row is rebound in both modes, so a recycled row shows its own book. The
        // quantity control rests while editing and works again once editing is done.
        isEbabled(data.getIsEdit() != 1);
        // The cover loads through the app-wide Glide manager without a transition, so a recycled
        // row swaps images without a fade.
        AppApplication.glideManager.load(data.getImgUrl()).dontAnimate().into(book);
        title.setText(data.getTitle());
        point.setText(data.getSubTitle());
        // The stepper takes the count as text; for example, a count of 3 is passed as "3".
        addAndDeleteView.setBookNum(String.valueOf(data.getNum()));
        // Adds a yen sign in front of the amount; for example, a payMoney of 25.5 shows as
        // "¥25.5".
        price.setText(LogHelper.newBuilderString("¥").append(data.getPayMoney()).toString());
    }

    /**
     * Replaces any earlier listener, so only one receives callbacks.
     */
    public void setOnNewNumClickListener(NewNumClickListener onNewNumClickListener) {
        mNewNumClickListener = onNewNumClickListener;
    }

    /**
     * newNum carries the stepper's value after an add or a delete; selectDo fires when the
     * checkbox is tapped.
     */
    public interface NewNumClickListener {
        void newNum(int num);

        void selectDo();
    }
}
