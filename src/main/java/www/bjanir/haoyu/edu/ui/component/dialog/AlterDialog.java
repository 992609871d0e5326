/*
 * Builds a single-button notice dialog on top of FramedDialog. createContent stacks a fixed title,
 * a centered message view, a divider and a full-width confirm button in a vertical layout. The
 * message view is created there, so setTipText works only after createContent has run. Tapping the
 * button closes the dialog first and then notifies the optional click listener.
 */
package www.bjanir.haoyu.edu.ui.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.FramedDialog;
import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.ui.component.DivLinView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class AlterDialog extends FramedDialog
{

    public interface OnAlterDialogClickListener
    {

        void onClick();

    }

    /**
     * Optional; when null, the confirm button only dismisses the dialog.
     */
    public OnAlterDialogClickListener clickListener;

    /**
     * Assigned in createContent and null before it, so calling setTipText earlier throws a
     * NullPointerException.
     */
    public TextView tipView;

    public AlterDialog(Context context)
    {
        super(context);
    }

    @Override
    public View createContent(Context context)
    {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 标题
        TextView titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18.0f);
        linearLayout.addView(titleView, LayoutParamsFactory
            .createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10f, 5f, 0f, 0f));

        // 提示语
        tipView = new TextView(context);
        tipView.setTextSize(18.0f);
        tipView.setTextColor(0xFF4E4E4E);
        tipView.setGravity(Gravity.CENTER);
        // The minimum height keeps the message area visible even when the text is empty.
        tipView.setMinHeight(AndroidUtilities.dp(50));
        // -2 is WRAP_CONTENT, so the message is only as wide as its text and is centered by the
        // horizontal gravity.
        linearLayout.addView(tipView, LayoutParamsFactory
            .createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 15, 15, 15, 15));

        // 分隔线
        DivLinView divLinView = new DivLinView(context);
        linearLayout.addView(divLinView, LayoutParamsFactory.createLinear(-1, -2));

        LinearLayout buttonRow = new LinearLayout(context);
        // A fixed-height row holding the one button, which fills it in both directions.
        linearLayout.addView(buttonRow, LayoutParamsFactory.createLinear(-1, 48));

        // 确定按钮
        TextView okView = new TextView(context);
        okView.setText("确定");
        okView.setTextColor(Color.BLACK);
        okView.setTextSize(20);
        okView.setGravity(Gravity.CENTER);
        okView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Dismissal happens before the callback, so a listener that opens another dialog
                // does so after this one is closing.
                dismiss();
                if (clickListener != null)
                    clickListener.onClick();
            }

        });
        buttonRow.addView(okView, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return linearLayout;
    }

    /**
     * Nothing to release, because the content holds no running work.
     */
    @Override
    public void onDismissed()
    {

    }

    /**
     * Forwards to setCanceledOnTouchOutside, so passing false keeps outside taps from closing the
     * dialog.
     */
    public void setCanceledOnTouch(boolean canceable)
    {
        setCanceledOnTouchOutside(canceable);
    }

    public void setOnAlterDialogClickListener(OnAlterDialogClickListener listener)
    {
        this.clickListener = listener;
    }

    public void setTipText(String tipStr)
    {
        tipView.setText(tipStr);
    }

    /**
     * This overload accepts styled text such as spans, which the String version cannot carry.
     */
    public void setTipText(CharSequence tipStr)
    {
        tipView.setText(tipStr);
    }

}
