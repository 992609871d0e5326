/*
 * Shows a bottom sheet with a shipment's carrier and tracking number taken from the fragment
 * arguments, plus buttons to copy the number and to close. initView binds the views, initArguments
 * fills them and wires the copy button, and initData wires the close button. initArguments needs
 * initView to have run first, because it writes into the bound views.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.LogHelper;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ExpressDialog extends BaseDialogFragment {

    public ImageView closeButton;
    public TextView companyView;
    public TextView numberView;
    public Button copyButton;

    @Override
    public int getDialogLayoutId() {
        return R.layout.custom_express_dialog;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {
        closeButton = (ImageView) view.findViewById(R.id.close_iv);
        companyView = (TextView) view.findViewById(R.id.company_tv);
        numberView = (TextView) view.findViewById(R.id.number_tv);
        copyButton = (Button) view.findViewById(R.id.copy_btn);
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Each line is a fixed label ("carrier:" or "tracking number:") followed by the argument
        // value. The arguments must be non-null, since no check guards getString.
        companyView.setText(LogHelper.newBuilderString("物流公司：").append(arguments.getString("company")).toString());
        numberView.setText(LogHelper.newBuilderString("快递单号：").append(arguments.getString("number")).toString());
        // The lambda re-reads "number" from the captured arguments at click time and hands it,
        // with the context, to AndroidUtilities.pasteText.
        copyButton.setOnClickListener((v) -> {
            AndroidUtilities.pasteText(context, arguments.getString("number"));
        });
    }

    @Override
    public void initData() {
        closeButton.setOnClickListener((v) -> dismiss());
    }

    /**
     * Stretches the window to full width and pins it to the bottom edge. The edits take effect
     * only once window.setAttributes applies the params.
     */
    @Override
    public void setParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

}
