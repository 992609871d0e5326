/*
 * Shows a confirm dialog docked at the bottom of the screen with a cancel and an ok button.
 * initView binds both buttons, initData wires them, and setParams places and narrows the window.
 * Cancel dismisses directly, while ok only forwards to clickListener, so closing after ok is left
 * to the listener.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class BottomConfirmDialog extends BaseDialogFragment {

    public TextView okButton;
    public TextView cancelButton;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_bottom_confirm_layout;
    }

    @Override
    public void initView(View view) {
        cancelButton = view.findViewById(R.id.common_cancel_button);
        okButton = view.findViewById(R.id.confirm_button);
    }

    @Override
    public void initData() {
        cancelButton.setOnClickListener(view -> dismiss());
        okButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onOkClick("");
            }
        });
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void setParams(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.BOTTOM;
        // Width is the screen width minus AndroidUtilities.dp(25); if that call returns 75 on a
        // 1080-pixel-wide screen, the window is 1005 pixels wide.
        lp.width = ScreenUtils.getScreenWidth(context) - AndroidUtilities.dp(25);
        window.setAttributes(lp);
    }
}
