/*
 * A single avatar cell for an invite list: a 45 by 45 CircleImageView that starts with the default
 * user image. After setData it loads the inviter's picture, and the default image stays as the
 * placeholder while that loads.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.InviterList;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;

/**
 * Description :邀请好友列表
 * PackgePath ：www.bjanir.haoyu.edu.ui.item
 */

public class InviteListItem extends LinearLayout {

    public CircleImageView imageView;

    public InviteListItem(Context context) {
        this(context, null);
    }

    public InviteListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView = new CircleImageView(context);
        imageView.setImageResource(R.mipmap.default_user);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(imageView, LayoutParamsFactory.createLinear(45, 45));
    }

    public void setData(InviterList data) {
        // Uses the same default picture as initView, so an avatar that has not loaded looks the
        // same before and after binding.
        AppApplication.glideManager.load(data.getUserImg())
                .placeholder(R.mipmap.default_user).into(imageView);
    }
}
