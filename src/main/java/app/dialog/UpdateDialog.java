/*
 * Shows an update prompt with a description, a version line and one ok button. After initView
 * binds the views, initArguments fills the two texts from the "desc" and "versionStr" Bundle
 * entries. The ok button reports to clickListener without dismissing, and the window is narrowed
 * like the message dialogs.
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

public class UpdateDialog extends BaseDialogFragment {

    public TextView descText;
    public TextView versionText;
    public TextView okButton;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_update_layout;
    }

    @Override
    public void initView(View view) {
        descText = view.findViewById(R.id.tips_title);
        versionText= view.findViewById(R.id.message_title);
        okButton = view.findViewById(R.id.confirm_button);
    }

    @Override
    public void initData() {
        okButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onOkClick("");
            }
        });
    }

    @Override
    public void initArguments(Bundle bundle) {
        descText.setText(bundle.getString("desc"));
        // The version is prefixed in code, so "2.1.0" becomes "版本V2.1.0". A missing key appends
        // the text "null", as StringBuilder does for a null String.
        versionText.setText(new StringBuilder("版本V").append(bundle.getString("versionStr")).toString());
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void setParams(WindowManager.LayoutParams lp) {
        lp.width = ScreenUtils.getScreenWidth(context) - AndroidUtilities.dp(55);
        window.setAttributes(lp);
    }
}
