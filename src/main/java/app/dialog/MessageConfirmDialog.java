/*
 * Shows a message with cancel and ok buttons, and both buttons only report to clickListener.
 * Unlike the other two-button dialogs, cancel here does not dismiss, so the listener must close
 * the dialog for either choice. The message comes from the "desc" Bundle entry and is written into
 * the view bound in initView.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class MessageConfirmDialog extends BaseDialogFragment {

    public TextView descText;
    public TextView okButton;
    public TextView cancelButton;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_message_confirm_layout;
    }

    @Override
    public void initView(View view) {
        descText = view.findViewById(R.id.tips_title);
        cancelButton = view.findViewById(R.id.common_cancel_button);
        okButton = view.findViewById(R.id.confirm_button);
    }

    @Override
    public void initData() {
        cancelButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
        });
        okButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onOkClick("");
            }
        });
    }

    @Override
    public void initArguments(Bundle bundle) {
        // There is no empty check here: a missing "desc" gives null, which TextView shows as empty
        // text.
        descText.setText(bundle.getString("desc"));
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void setParams(WindowManager.LayoutParams lp) {
        // Width is the screen width minus AndroidUtilities.dp(55); gravity is left unchanged.
        lp.width = ScreenUtils.getScreenWidth(context) - AndroidUtilities.dp(55);
        window.setAttributes(lp);
    }
}
