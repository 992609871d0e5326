/*
 * Builds a bottom share sheet entirely in code. onCreate sizes the window and builds a white
 * container: a title, a divider, then a row of three targets. A tap on a target calls its
 * OnShareListener method and then dismiss. show slides the container up while fading it in. The
 * overridden dismiss only animates the container out and hands a listener to the animation. The
 * window itself closes through callDismiss, which reaches Dialog.dismiss.
 */
package www.bjanir.haoyu.edu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ShareDialogAnimationListener;
import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 分享对话框 用于分享到朋友圈 微信好友 QQ好友
 */
public class ShareShowMoreDialog extends Dialog {

    public Context context;
    public LinearLayout container;
    public OnShareListener shareListener;

    public ShareShowMoreDialog(@NonNull Context context) {
        super(context, R.style.base_transparent_dialog_style);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero decor padding keeps default window insets from narrowing the sheet.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 使dialog高度自适应
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        int screenWidth = ScreenUtils.getWidth(getContext());
        int screenHeight = ScreenUtils.getHeight(getContext());
        // The smaller screen side is used, so the width is 1080 on both a 1080x1920 portrait
        // screen and a 1920x1080 landscape one.
        layoutParams.width = (screenWidth < screenHeight) ? screenWidth : screenHeight; // dialog的宽度取屏幕宽高中较小的一个

        getWindow().setAttributes(layoutParams);
        // Tapping outside cancels the dialog straight through the platform, without the slide-out
        // animation.
        setCanceledOnTouchOutside(true);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AndroidUtilities.setCornerBackground(container, 15, 15, 0, 0, Color.WHITE);
        // The container is the content view and also the view that show and dismiss animate, so it
        // must exist before either runs.
        setContentView(container);
        TextView titleTv = new TextView(context);
        titleTv.setText("分享到");
        titleTv.setTextColor(0xff333333);
        titleTv.setTextSize(16);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTypeface(SelectorDrawables.defaultTypeface);
        container.addView(titleTv, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F, 15.0F, 0.0F, 0.0F));

        View line = new View(context);
        line.setBackgroundColor(0xffeeeeee);
        container.addView(line, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 1, 15.0F, 15.0F, 15.0F, 0.0F));

        LinearLayout shareLayout = new LinearLayout(context);
        shareLayout.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(shareLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1, 0, 40, 0, 40));
        {
            // 微信好友
            LinearLayout wxLayout = new LinearLayout(context);
            wxLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            wxLayout.setOrientation(LinearLayout.VERTICAL);
            shareLayout.addView(wxLayout, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            {
                ImageView imageView = new ImageView(context);
                // The whole cell, icon and label, takes the click, not only the image.
                wxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; the sheet closes through the animated dismiss
                        // either way.
                        if (shareListener != null) {
                            shareListener.onFriend();
                        }
                        dismiss();
                    }
                });
                imageView.setBackgroundResource(R.mipmap.wx);
                wxLayout.addView(imageView, LayoutParamsFactory.createLinear(50, 50));
                TextView labelTv = new TextView(context);
                labelTv.setText("微信好友");
                labelTv.setTypeface(SelectorDrawables.defaultTypeface);
                labelTv.setTextSize(15);
                labelTv.setTextColor(0xff333333);
                labelTv.setGravity(Gravity.CENTER);
                wxLayout.addView(labelTv, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 0));
            }
            // 朋友圈
            LinearLayout circleLayout = new LinearLayout(context);
            circleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            circleLayout.setOrientation(LinearLayout.VERTICAL);
            shareLayout.addView(circleLayout, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, 0, 0, 0, 0));
            {
                ImageView imageView = new ImageView(context);
                // Same pattern as the first cell, calling onCircleFriend.
                circleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareListener != null) {
                            shareListener.onCircleFriend();
                        }
                        dismiss();
                    }
                });
                imageView.setBackgroundResource(R.mipmap.ly);
                circleLayout.addView(imageView, LayoutParamsFactory.createLinear(50, 50));
                TextView labelTv = new TextView(context);
                labelTv.setText("微信朋友圈");
                labelTv.setTypeface(SelectorDrawables.defaultTypeface);
                labelTv.setTextSize(15);
                labelTv.setTextColor(0xff333333);
                labelTv.setGravity(Gravity.CENTER);
                circleLayout.addView(labelTv, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 0));
            }
            // QQ好友
            LinearLayout qqLayout = new LinearLayout(context);
            qqLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            qqLayout.setOrientation(LinearLayout.VERTICAL);
            shareLayout.addView(qqLayout, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, 0, 0, 0, 0));
            {
                ImageView imageView = new ImageView(context);
                // Same pattern again, calling onQQ.
                qqLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareListener != null) {
                            shareListener.onQQ();
                        }
                        dismiss();
                    }
                });
                imageView.setBackgroundResource(R.mipmap.qq);
                qqLayout.addView(imageView, LayoutParamsFactory.createLinear(50, 50));
                TextView labelTv = new TextView(context);
                labelTv.setText("QQ好友");
                labelTv.setTypeface(SelectorDrawables.defaultTypeface);
                labelTv.setTextSize(15);
                labelTv.setTextColor(0xff333333);
                labelTv.setGravity(Gravity.CENTER);
                qqLayout.addView(labelTv, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 0));
            }
        }
    }

    @Override
    public void dismiss() {
        //退出時
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        //透明度动画
        AlphaAnimation disappear = new AlphaAnimation(1.0F, 0.0F);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(mHiddenAction);
        set.addAnimation(disappear);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        // Fill-after holds the hidden state, so the container does not snap back into view once
        // the animation ends.
        set.setFillAfter(true);
        // The listener receives this dialog when the animation ends.
        set.setAnimationListener(new ShareDialogAnimationListener(this));
        container.startAnimation(set);
    }

    @Override
    public void show() {
        // super.show comes first because on the first show Dialog runs onCreate, which creates the
        // container the animation needs.
        super.show();
        //由底部滑入
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        //透明度动画
        AlphaAnimation disappear = new AlphaAnimation(0.0F, 1.0F);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(mHiddenAction);
        set.addAnimation(disappear);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);
        // No listener here; fill-after holds the end state, fully visible in place.
        container.startAnimation(set);
    }

    public void setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface OnShareListener {
        void onFriend();

        void onQQ();

        void onCircleFriend();
    }

    /**
     * A static bridge to Dialog.dismiss for code outside this class, which the animated override
     * above would otherwise block.
     */
    public static void callDismiss(ShareShowMoreDialog shareShowMoreDialog) {
        shareShowMoreDialog.callSuperDismiss();
    }

    private void callSuperDismiss() {
        // The only call to the platform dismiss; it closes the window right away with no
        // animation.
        super.dismiss();
    }
}
