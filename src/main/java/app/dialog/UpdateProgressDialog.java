/*
 * Shows an update prompt that can also display download progress. The description and version
 * lines come from the Bundle as in the plain update dialog. Callers drive the ring and the
 * percentage through setUpdateProgress and toggle the ok button with setOkDisabled and
 * setOkEnabled. All of these touch views bound in initView, so they may only be called once the
 * view exists.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class UpdateProgressDialog extends BaseDialogFragment {

    public TextView descText;
    public TextView versionText;
    public TextView okButton;
    public DonutProgress progressBar;
    public TextView percentText;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_update_progress_layout;
    }

    @Override
    public void initView(View view) {
        descText = view.findViewById(R.id.tips_title);
        versionText= view.findViewById(R.id.message_title);
        percentText= view.findViewById(R.id.update_progress_percent);
        progressBar = view.findViewById(R.id.progress_circular);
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

    public void setUpdateProgress(int progress) {
        progressBar.setProgress(progress);
        // Values 0 and 1 still move the ring but leave the percentage text as it was, while 42
        // shows "42%".
        if (progress > 1) {
            percentText.setText(progress + "%");
        }
    }

    public void setOkDisabled() {
        // Clears clickable so taps no longer reach the ok handler. Because View.setOnClickListener
        // makes a view clickable again, this must run after initData or it is undone.
        okButton.setClickable(false);
        okButton.setTextColor(0xffaaaaaa);
    }

    /** Undoes setOkDisabled, back to the layout's blue text. */
    public void setOkEnabled() {
        okButton.setClickable(true);
        okButton.setTextColor(0xff0079fe);
    }
}
