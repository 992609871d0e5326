/*
 * Builds a two-button confirmation dialog on FramedDialog. createContent lays out a main tip, two
 * secondary tips that start hidden, a divider, and a row with cancel and confirm buttons split
 * evenly. Each button dismisses the dialog and then calls the matching listener method. The view
 * fields exist only after createContent, so the setters must be called after it. changeScreechange
 * resizes the window for the two screen modes.
 */
package www.bjanir.haoyu.edu.ui.component.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.FramedDialog;
import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.ui.component.DivLinView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class ConfirmDialog extends FramedDialog
{
    /* ********* Public Type ********** */
    public interface OnComfirmDialogListener
    {
        /**
         * Called after the left (cancel) button has dismissed the dialog; the method name is kept
         * as spelled.
         */
        void onCancle();
        void onOkClick();
    }

    /* ********* Public Parameter ********** */
    public OnComfirmDialogListener listener;
    /**
     * Like the other view fields, this is null until createContent runs, and the setters below
     * depend on it.
     */
    public TextView tipView;       // 提示text
    public TextView subTipView;    // 辅助提示语view
    public TextView sub2TipView;    // 辅助提示语view

    public TextView leftView;
    public TextView rightView;

    public ConfirmDialog(Context context)
    {
        super(context);
    }

    @Override
    public View createContent(Context context)
    {
        // Outside taps never close this dialog, so a button tap is what ends it.
        setCanceledOnTouchOutside(false);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 主要提示
        tipView = new TextView(context);
        tipView.setText("提示");
        tipView.setTextSize(19.0f);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(0xFF4E4E4E);
        // The minimum height keeps the main tip visible even with short or empty text.
        tipView.setMinHeight(AndroidUtilities.dp(45));
        linearLayout.addView(tipView, LayoutParamsFactory
            .createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 32, 20, 32, 20));

        // 辅助提示语
        subTipView = new TextView(context);
        // Starts empty; setSubTipText fills it and setSubTipTextVisible shows it.
        subTipView.setText("");
        subTipView.setTextSize(14.0f);
        subTipView.setGravity(Gravity.CENTER);
        subTipView.setTextColor(0xFFFF7800);
        linearLayout.addView(subTipView, LayoutParamsFactory
                .createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 32, 0, 32, 0));

        // 辅助提示语
        sub2TipView = new TextView(context);
        // This second tip has fixed default text, and the only way to show it is
        // setSub2TipTextVisible.
        sub2TipView.setText("(关闭直播将会结束直播)");
        sub2TipView.setTextSize(14.0f);
        sub2TipView.setGravity(Gravity.CENTER);
        sub2TipView.setTextColor(0xFFFF002C);
        linearLayout.addView(sub2TipView, LayoutParamsFactory
                .createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 32, 0, 32, 15));


        // GONE views take no space, so by default the dialog shrinks to just the main tip above
        // the buttons.
        subTipView.setVisibility(View.GONE);
        sub2TipView.setVisibility(View.GONE);

        // 分隔线
        DivLinView divView = new DivLinView(context);
        linearLayout.addView(divView, LayoutParamsFactory
            .createLinear(-1, -2, 0f, 15f, 0f, 0f));

        LinearLayout buttonRow = new LinearLayout(context);
        linearLayout.addView(buttonRow, LayoutParamsFactory.createLinear(-1, 48));

        // 取消按钮
        leftView = new TextView(context);
        leftView.setText("取消");
        // The alpha byte 0x90 makes the cancel label a translucent grey, softer than the blue
        // confirm label.
        leftView.setTextColor(0x904D4D4D);
        leftView.setTextSize(17);
        leftView.setGravity(Gravity.CENTER);
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Dismisses first, so the listener runs while the dialog is already closing.
                dismiss();
                if (listener != null)
                    listener.onCancle();
            }

        });
        // Width 0 with weight 1 on both buttons splits the space left after the divider. For
        // example, a 301px row minus the 1px divider gives each button 150px.
        buttonRow.addView(leftView, LayoutParamsFactory.createLinear(0, -1, 1.0f));

        // 分隔线
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFE3E3E5);
        // Plain ViewGroup params give a 1-pixel-wide divider that spans the full row height.
        buttonRow.addView(buttonDivider, new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        // 确定按钮
        rightView = new TextView(context);
        rightView.setTextSize(17);
        rightView.setText("确定");
        rightView.setTextColor(0xFF0079FE);
        rightView.setGravity(Gravity.CENTER);
        rightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                dismiss();
                if (listener != null)
                    listener.onOkClick();
            }

        });
        buttonRow.addView(rightView, LayoutParamsFactory.createLinear(0, -1, 1.0f));
        return linearLayout;
    }

    @Override
    public void onDismissed()
    {
        // Forwards to dismiss.
        dismiss();
    }

    /**
     * 切换模式
     */
    public void changeScreechange(int editMode)
    {
        // A value of 1 means portrait and recenters through applyWindow; every other value uses
        // the landscape sizing below.
        if (editMode == 1)// 竖屏
            applyWindow(Gravity.CENTER);
        else
        {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window width is set to the value ScreenUtils reports as the screen height, and
            // the height wraps the content.
            params.width = ScreenUtils.getScreenHeight(context);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // The edited attributes only take effect once they are written back with
            // setAttributes.
            window.setAttributes(params);
        }
    }

    /* ****************** Public Method **************** */

    public void setLeftText(String leftTip)
    {
        this.leftView.setText(leftTip);
    }

    public void setLeftTextColor(int color)
    {
        this.leftView.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) treats the value as sp.
     */
    public void setLeftTextTextSize(int textsize)
    {
        this.leftView.setTextSize(textsize);
    }

    public void setOnComfirmDialogListener(OnComfirmDialogListener listener)
    {
        this.listener = listener;
    }

    public void setRightText(String ok)
    {
        this.rightView.setText(ok);
    }

    public void setRightTextColor(int color)
    {
        this.rightView.setTextColor(color);
    }

    public void setRightTextTextSize(int textsize)
    {
        this.rightView.setTextSize(textsize);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setSub2TipTextVisible(int visiblity)
    {
        this.sub2TipView.setVisibility(visiblity);
    }

    public void setSubTipText(String subTip)
    {
        this.subTipView.setText(subTip);
    }

    public void setSubTipTextVisible(int visiblity)
    {
        this.subTipView.setVisibility(visiblity);
    }

    public void setTipText(CharSequence tipStr)
    {
        tipView.setText(tipStr);
    }

}
