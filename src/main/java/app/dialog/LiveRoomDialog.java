/*
 * Uses the same title, description and two-button flow as the other dialogs on this layout, but
 * relabels the ok button in code. setBundleValue fills a Bundle, and initArguments copies a
 * non-empty title and description into the views bound by initView. Cancel dismisses, and ok only
 * calls clickListener.onOkClick with an empty string, leaving navigation and closing to the
 * listener.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;

/**
 * 跳转直播间的中间通用传值弹框
 */
public class LiveRoomDialog extends BaseDialogFragment {

    public TextView titleText;
    public TextView descText;
    public TextView cancelButton;
    public TextView okButton;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_title_desc_other_layout;
    }

    @Override
    public void initView(View view) {
        titleText = view.findViewById(R.id.dialog_title);
        descText = view.findViewById(R.id.dialog_desc);
        cancelButton = view.findViewById(R.id.common_cancel_button);
        okButton = view.findViewById(R.id.confirm_button);
        descText.setGravity(Gravity.CENTER);
        // Replaces the layout's label only for this dialog; the other dialogs that inflate the
        // same layout keep theirs.
        okButton.setText("去直播间");
        okButton.setTextColor(0xff0079fe);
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
    public void initArguments(Bundle bundle) {
        if (!TextUtils.isEmpty(bundle.getString("dialog_title"))) {
            titleText.setText(bundle.getString("dialog_title"));
        }

        if (!TextUtils.isEmpty(bundle.getString("dialog_desc"))) {
            descText.setText(bundle.getString("dialog_desc"));
        }
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void setParams(WindowManager.LayoutParams lp) {

    }

    /**
     * Keys must match those initArguments reads; dialog_other is stored too, but initArguments
     * here reads only the title and description. Call it before the fragment is added, since
     * Fragment.setArguments is rejected once its state is saved.
     */
    public void setBundleValue(String dialogTitle, String dialogDesc, String dialogOther) {
        Bundle arguments = new Bundle();
        arguments.putString("dialog_title", dialogTitle);
        arguments.putString("dialog_desc", dialogDesc);
        arguments.putString("dialog_other", dialogOther);
        setArguments(arguments);
    }
}
