/*
 * Builds a share sheet that sits at the bottom of the screen, with a title and two tappable share
 * targets side by side, each an icon above a label. onCreate sizes the window and builds the view
 * tree under contentLayout, and show() and dismiss() animate that layout: it slides up and fades
 * in when shown, and slides down and fades out when dismissed. A tap on either target calls the
 * matching OnShareListener method, if one is set, and then starts the animated dismiss. The
 * overridden dismiss() does not close the window itself; closing is left to the attached
 * DismissAnimationListener, and the only way to reach Dialog.dismiss is through finishDismiss.
 */
package www.bjanir.haoyu.edu.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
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

import app.base.common.SelectorDrawables;
import app.base.common.LayoutParamsFactory;
import app.shared.core.common.view.component.dialog.DismissAnimationListener;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class ShareShowMoreDialog extends Dialog {

    public Context context;

    /**
     * Stays null until onCreate runs, which happens during the first show(); dismiss() checks it
     * for that reason.
     */
    public LinearLayout contentLayout;

    /**
     * May be null; taps still dismiss the sheet without calling out.
     */
    public OnShareListener shareListener;

    public ShareShowMoreDialog(@NonNull Context context) {
        super(context, R.style.scalDialogTheme);
        this.context = context;
    }

    // Called once the dismiss animation has finished.
    public static void finishDismiss(ShareShowMoreDialog dialog) {
        // dismissWithoutAnimation is private, so this static entry lets outside code close the
        // window directly. Calling dismiss() here would start the slide-out animation again
        // instead of closing.
        dialog.dismissWithoutAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the decor padding so the content layout can fill the whole window width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int realWidth = ScreenUtils.getWidth(getContext());
        int realHeight = ScreenUtils.getHeight(getContext());
        // Uses the shorter screen side, so the width is the same in both orientations: for
        // 1080x2340 or 2340x1080 the width is 1080.
        int width = realWidth < realHeight ? realWidth : realHeight;
        layoutParams.width = (int) (1.0 * width);
        getWindow().setAttributes(layoutParams);
        // Outside taps cancel the dialog, and Dialog.cancel goes through dismiss(), so they also
        // get the animated close.
        setCanceledOnTouchOutside(true);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // White fill, with two corner radii of 15 and the other two at 0.
        AndroidUtilities.setCornerBackground(contentLayout, 15, 15, 0, 0, 0xffffffff);
        setContentView(contentLayout);

        TextView titleView = new TextView(context);
        titleView.setText("分享到");
        titleView.setTextColor(0xffb3b3b3);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(SelectorDrawables.defaultTypeface);
        contentLayout.addView(titleView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 20f, 0f, 0f));

        LinearLayout shareLayout = new LinearLayout(context);
        shareLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its two columns and is centred, with 20 above and 20 below.
        contentLayout.addView(shareLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 20));

        LinearLayout friendLayout = new LinearLayout(context);
        friendLayout.setOrientation(LinearLayout.VERTICAL);
        shareLayout.addView(friendLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView friendImage = new ImageView(context);
        // The listener is on the whole column, so a tap on either the icon or the label counts.
        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareListener) {
                    shareListener.onFriend();
                }
                // Runs after the callback, so the listener is called while the sheet is still
                // showing.
                dismiss();
            }
        });
        friendImage.setBackgroundResource(R.drawable.ico_course_sharedialog_weixin);
        friendLayout.addView(friendImage, LayoutParamsFactory.createLinear(50,50));

        TextView friendText = new TextView(context);
        friendText.setText("微信好友");
        friendText.setTypeface(SelectorDrawables.defaultTypeface);
        friendText.setTextSize(16);
        friendText.setTextColor(0xff4e4e4e);
        friendText.setGravity(Gravity.CENTER);
        friendLayout.addView(friendText, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 0));

        LinearLayout circleLayout = new LinearLayout(context);
        circleLayout.setOrientation(LinearLayout.VERTICAL);
        // The left margin of 120 is the only spacing between the two target columns.
        shareLayout.addView(circleLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 120f, 0f, 0f, 0f));

        ImageView circleImage = new ImageView(context);
        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareListener) {
                    shareListener.onCircleFriend();
                }
                dismiss();
            }
        });
        circleImage.setBackgroundResource(R.drawable.ico_course_sharedialog_friend);
        circleLayout.addView(circleImage, LayoutParamsFactory.createLinear(50, 50));

        TextView circleText = new TextView(context);
        circleText.setText("朋友圈");
        circleText.setTypeface(SelectorDrawables.defaultTypeface);
        circleText.setTextSize(16);
        circleText.setTextColor(0xff4e4e4e);
        circleText.setGravity(Gravity.CENTER);
        circleLayout.addView(circleText, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 8, 0, 0));


    }

    @Override
    public void show() {
        // Must come first, because on the first show super.show() runs onCreate, and that is what
        // creates contentLayout.
        super.show();
        // Y moves from 1 to 0 of the view's own height, so the sheet starts one full height below
        // its resting place.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        // Holds the end state once the animation finishes, so the view does not jump back to its
        // start values.
        animationSet.setFillAfter(true);
        contentLayout.startAnimation(animationSet);
    }

    @Override
    public void dismiss() {
        // If the dialog was never shown, onCreate has not run and there is nothing to animate, so
        // it closes at once.
        if (contentLayout == null) {
            super.dismiss();
            return;
        }
        // Y moves from 0 to 1 of the view's own height, sliding the sheet fully down while it
        // fades.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(200);
        animationSet.setFillAfter(true);
        // The window stays open for the 200 ms run. A second dismiss() before then starts a new
        // animation on the same view.
        animationSet.setAnimationListener(new DismissAnimationListener(this));
        contentLayout.startAnimation(animationSet);
    }

    /**
     * The listener is read at tap time, so it can be set before or after show().
     */
    public void setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Both methods are called from the click handlers on the UI thread, just before the sheet
     * starts to dismiss.
     */
    public interface OnShareListener {
        void onFriend();

        void onCircleFriend();
    }

    private void dismissWithoutAnimation() {
        // Calls Dialog.dismiss directly and skips the animated override in this class.
        super.dismiss();
    }
}
