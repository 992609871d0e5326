/*
 * Asks the user to confirm submitting an exam paper, with a red "confirm submission" button and a
 * title and description that callers may supply. Callers set text through setBundleValue, which
 * stores it as fragment arguments. initArguments later copies only non-empty values into the
 * views, so the layout's text stays otherwise. Both buttons report to the listener without
 * dismissing. getInstance hands out one shared instance, so every caller configures and shows the
 * same fragment object.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;

public class TipDialog extends BaseDialogFragment {

    public TextView titleView;
    public TextView descView;
    public TextView cancelView;
    public TextView confirmView;

    @Override
    public int getDialogLayoutId() {
        return R.layout.custom_tip_dialog;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.title_tv);
        descView = view.findViewById(R.id.content_tv);
        cancelView = view.findViewById(R.id. cancel_tv);
        confirmView = view.findViewById(R.id.ok_tv);

        // These styles are set in code and override whatever the layout declares.
        descView.setGravity(Gravity.CENTER);
        cancelView.setTextColor(0xff333333);
        confirmView.setText("确认交卷");
        confirmView.setTextColor(0xffff5e5e);
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {}

    @Override
    public void initArguments(Bundle arguments) {
        if (!TextUtils.isEmpty(arguments.getString("dialog_title"))) {
            titleView.setText(arguments.getString("dialog_title"));
        }
        if (!TextUtils.isEmpty(arguments.getString("dialog_desc"))) {
            descView.setText(arguments.getString("dialog_desc"));
        }
    }

    /**
     * Replaces the whole argument Bundle with new title, description and "dialog_other" entries. A
     * null or empty title or description passed here is skipped by initArguments, so that view
     * keeps its layout text.
     */
    public void setBundleValue(String title, String desc, String other) {
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", title);
        bundle.putString("dialog_desc", desc);
        bundle.putString("dialog_other", other);

        this.setArguments(bundle);
    }

    @Override
    public void initData() {
        cancelView.setOnClickListener((v) -> {
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onOkClick("");
            }
        });
    }

    public static TipDialog instance = null;

    /**
     * Lazily creates the shared instance. The unlocked check returns quickly once the instance
     * exists. The second check, inside the lock on AccountController.class, stops two threads that
     * both saw null from each creating a dialog.
     */
    public static TipDialog getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AccountController.class) {
            if (instance == null) {
                instance = new TipDialog();
            }
        }
        return instance;
    }

}
