/*
 * Builds a single-line text input dialog in code: a title, the input field, a gray description
 * line and a cancel/confirm button row, stacked vertically on a rounded background. Callers set it
 * up through the setters, which write straight into views that createContent creates. The setters
 * therefore only work after createContent has run; before that the view fields are null. Both
 * buttons dismiss the dialog first and then notify the registered OnComfirmDialogListener: confirm
 * passes the current text and cancel passes nothing. With no listener set, they simply close it.
 */
package www.bjanir.haoyu.edu.ui.my.settings;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.FramedDialog;
import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.ui.component.DivLinView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 编辑弹窗
 */
public class EditeDialog extends FramedDialog {

    public EditText inputEdit;
    public TextView tipView;
    public TextView descView;
    public OnComfirmDialogListener confirmListener;

    public EditeDialog(Context context) {
        super(context);
    }

    @Override
    public View createContent(Context context) {
        // Taps outside the dialog do not close it, so it normally ends through one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        LinearLayout parentLayout = new LinearLayout(context);
        parentLayout.setBackgroundResource(R.drawable.shape_dialog_radius_16_bg);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        tipView = new TextView(context);
        tipView.setText("提示");
        tipView.setTextSize(18);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(0xff333333);
        parentLayout.addView(tipView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL, 0, 20, 0, 20));

        inputEdit = new EditText(context);
        inputEdit.setHint("请输入");
        AndroidUtilities.setCursorDrable(inputEdit, R.drawable.shape_black_cursor_bg);
        inputEdit.setHintTextColor(0xffB8B8B8);
        inputEdit.setTextColor(0xff4E4E4E);
        inputEdit.setMaxLines(1);
        inputEdit.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        inputEdit.setBackgroundColor(Color.TRANSPARENT);
        inputEdit.setTextSize(20);
        inputEdit.setGravity(Gravity.CENTER_VERTICAL);
        parentLayout.addView(inputEdit, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                20f, 0f, 20f, 0f));

        parentLayout.addView(new DivLinView(context),
                LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        20f, 0f, 20f, 0f));

        descView = new TextView(context);
        descView.setTextSize(12);
        descView.setTextColor(0xffB3B3B3);
        parentLayout.addView(descView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                20f, 0f, 20f, 0f));
        parentLayout.addView(new DivLinView(context), LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0f, 20f, 0f, 0f));


        LinearLayout operatLayout = new LinearLayout(context);
        // The button row is 48 high and is split between the two buttons by a weight of 1 each,
        // with a 1-pixel divider view between them.
        parentLayout.addView(operatLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 48));

        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextColor(0xffB3B3B3);
        cancelView.setTextSize(16);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onCancle();
                }
            }
        });
        operatLayout.addView(cancelView, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        View tempView = new View(context);
        tempView.setBackgroundColor(0xffE3E3E5);
        operatLayout.addView(tempView, new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView okView = new TextView(context);
        okView.setTextSize(16);
        okView.setText("确定");
        okView.setTextColor(0xff333333);
        okView.setGravity(Gravity.CENTER);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (confirmListener != null) {
                    // Passes the text exactly as typed, which may be empty; checking it is left to
                    // the listener.
                    confirmListener.onOkClick(inputEdit.getText().toString());
                }
            }
        });
        operatLayout.addView(okView, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return parentLayout;
    }

    @Override
    public void onDismissed() {
        dismiss();
    }

    /**
     * Replaces the default title text 提示.
     */
    public void setTipText(String tipText){
        tipView.setText(tipText);
    }
    public void setOnComfirmDialogListener(OnComfirmDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Takes an android.text.InputType value, such as a number type, and applies it to the input
     * field.
     */
    public void setInputType(int inputTpye) {
        inputEdit.setInputType(inputTpye);
    }

    /**
     * Replaces any filters already on the field with a single length limit. For example, with len
     * 10, typing or pasting 12 characters into an empty field keeps the first 10.
     */
    public void setFilters(int len) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(len);
        inputEdit.setFilters(filters);
    }

    public void setDescView(String descView) {
        this.descView.setText(descView);
    }

    /**
     * Null or empty values are ignored, leaving whatever text the field already has instead of
     * clearing it.
     */
    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            inputEdit.setText(value);
        }
    }

    /**
     * Callback pair for the two buttons. Each fires only after the dialog is dismissed, and
     * onOkClick also receives the entered text.
     */
    public interface OnComfirmDialogListener {
        public void onOkClick(String content);

        public void onCancle();
    }
}
