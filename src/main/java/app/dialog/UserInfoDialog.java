/*
 * Shows a person's profile as a full-width bottom sheet: avatar, name, tag line and an HTML
 * description, all taken from fragment arguments. initView binds the views and wires the close
 * button, and setParams positions the window. initArguments loads the content, so it depends on
 * initView having run. initData does nothing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;

public class UserInfoDialog extends BaseDialogFragment {

    public CircleImageView avatarView;
    public ImageView closeButton;
    public TextView nameView;
    public TextView tagView;
    public WebView contentWebView;

    @Override
    public int getDialogLayoutId() {
        return R.layout.custom_user_info_dialog;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {
        avatarView = view.findViewById(R.id.avatar);
        closeButton = view.findViewById(R.id.close_image);
        nameView = view.findViewById(R.id.name_tv);
        tagView = view.findViewById(R.id.tag_tv);
        contentWebView = view.findViewById(R.id.teacher_info_wv);

        closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void initArguments(Bundle arguments) {
        // The avatar is fetched through the shared AppApplication.glideManager, which shows
        // icon_avatar until the image arrives.
        AppApplication.glideManager
                .load(arguments.getString("uImg"))
                .placeholder(R.drawable.icon_avatar)
                .into(avatarView);
        nameView.setText(arguments.getString("uName"));
        tagView.setText(arguments.getString("uTag"));
        // "uInfo" is rendered as HTML decoded as UTF-8. With a null base URL, relative links and
        // resources in it have no base to resolve against.
        contentWebView.loadDataWithBaseURL(null, arguments.getString("uInfo"), "text/html", "utf-8", null);
    }

    @Override
    public void initData() {

    }
}
