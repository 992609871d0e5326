/*
 * Lets the user edit a nickname: the field is prefilled from the "nickName" argument, and confirm
 * hands the trimmed text to the listener. initView binds the views that initArguments and initData
 * later use.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;

/**
 * 用户昵称输入框
 */

public class NicknameDialog extends BaseDialogFragment {

    public EditText nickNameEdit;
    public TextView titleView;
    public TextView hintView;
    public TextView cancelView;
    public TextView confirmView;

    @Override
    public int getDialogLayoutId() {
        return R.layout.custom_nickname_dialog;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.title_tv);
        nickNameEdit = view.findViewById(R.id.nickname_edit_view);
        hintView = view.findViewById(R.id.content_tv);
        cancelView = view.findViewById(R.id. cancel_tv);
        confirmView = view.findViewById(R.id.ok_tv);
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {

    }

    @Override
    public void initArguments(Bundle arguments) {
        // Prefills only a real name. A null or empty value, or the placeholder "无" (none), leaves
        // the field blank, so the placeholder never appears as editable text.
        if (!TextUtils.isEmpty(arguments.getString("nickName")) && !"无".equals(arguments.getString("nickName"))) {
            nickNameEdit.setText(arguments.getString("nickName"));
        }
    }

    @Override
    public void initData() {
        cancelView.setOnClickListener((v) -> dismiss());
        // Whitespace is trimmed, so "  Tom " arrives as "Tom" and an all-space entry arrives as an
        // empty string. The dialog stays open, leaving validation and dismissal to the listener,
        // while cancel dismisses without notifying anyone.
        confirmView.setOnClickListener((v) -> {
            if (super.clickListener != null) {
                super.clickListener.onOkClick(nickNameEdit.getText().toString().trim());
            }
        });
    }

}
