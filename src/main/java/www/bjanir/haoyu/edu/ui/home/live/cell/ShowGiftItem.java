/*
 * Shows a gift notice as a banner that slides in from the left, stays for 3000 ms, slides back out
 * and removes itself. show fills the avatar, sender name, gift description, gift image and count.
 * in then animates the banner from one width off-screen to its resting place; when that ends, it
 * reveals the count and posts runnable on the app's main handler. runnable calls out through
 * AndroidUtilities.runOnUIThread, and out slides the banner away, detaches it from its parent and
 * calls OnGiftShowListener.onEnd. Both slides take their distance from getMeasuredWidth, so the
 * view must already be measured.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.util.SpanUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.home.live.entity.LiveGift;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ShowGiftItem extends FrameLayout {


    public interface OnGiftShowListener {
        void onEnd();
    }

    public final TextView giftCount;

    public OnGiftShowListener onGiftShowListener;

    public ShowGiftItem(@NonNull Context context) {
        super(context);
        mContext = context;
        FrameLayout f_layout = new FrameLayout(context);
        f_layout.setBackgroundResource(R.drawable.live_gift_item);
        // The gradient runs left to right from an opaque color to fully transparent, so the banner
        // fades toward its right end. It replaces the background resource set on the line above.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{0xff5dd6be, 0x00000000});
        // Radii come in top-left, top-right, bottom-right, bottom-left pairs, so only the left
        // corners are rounded, by dp(20).
        gradientDrawable.setCornerRadii(new float[]{AndroidUtilities.dp(20), AndroidUtilities.dp(20), 0, 0, 0, 0, AndroidUtilities.dp(20), AndroidUtilities.dp(20)});
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        f_layout.setBackground(gradientDrawable);

        // The 40-high strip sits at the bottom, so the gift image, which wraps its height and is
        // also bottom-aligned, may rise above it.
        addView(f_layout, LayoutParamsFactory.createFrame(-2, 40, Gravity.BOTTOM));
        {
            avatar = new CircleImageView(context);
            f_layout.addView(avatar, LayoutParamsFactory.createFrame(40, 40f));

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The 100-wide text column starts at offset 50, just past the 40-wide avatar; the gift
            // image at 150 and the count at 200 continue the left-to-right order.
            f_layout.addView(linearLayout
                    , LayoutParamsFactory.createFrame(100, -2f, Gravity.CENTER_VERTICAL, 50f, 0f, 0f, 0f));
            userName = new TextView(context);
            userName.setTextSize(14f);
            userName.setTextColor(0xFFFFFFFF);
            userName.setSingleLine(true);
            userName.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(userName, LayoutParamsFactory.createLinear(-2, -2));


            descView = new TextView(context);
            descView.setTextSize(12f);
            descView.setSingleLine(true);
            descView.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(descView, LayoutParamsFactory.createLinear(-2, -2, 0f, 2f, 0f, 0f));

        }

        //礼物图案
        giftImg = new ImageView(context);
        giftImg.setScaleType(ImageView.ScaleType.FIT_END);
        addView(giftImg, LayoutParamsFactory.createFrame(40, -2f, Gravity.BOTTOM, 150f, 0f, 0f, 0f));


        giftCount = new TextView(context);
        giftCount.setTextSize(24f);
        // The count stays hidden until the slide-in finishes.
        giftCount.setVisibility(GONE);
        giftCount.setTypeface(Typeface.DEFAULT_BOLD);
        giftCount.setTextColor(0xffffd021);
        addView(giftCount, LayoutParamsFactory.createFrame(-2, 40f,
                Gravity.BOTTOM, 200f, 0f, 0f, 0f));
    }


    /**
     * A single instance is kept, so the object that in posts is the same one that can be passed to
     * the handler's removeCallbacks. It only forwards to out on the UI thread.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    out();
                }
            });
        }
    };

    public void setOnGiftShowListener(OnGiftShowListener onGiftShowListener) {
        this.onGiftShowListener = onGiftShowListener;
    }


    public void in() {

        // For a view 300 px wide, translationX goes from -300 to 0 over 200 ms. With a measured
        // width of 0, start and end are equal and nothing visibly slides.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", -getMeasuredWidth(), 0);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                giftCount.setVisibility(VISIBLE);
                // Schedules the exit 3000 ms after the entry ends; calling in again posts runnable
                // a second time.
                AppApplication.mainHandler.postDelayed(runnable, 3000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is restored at the start because out leaves the view INVISIBLE.
                setVisibility(VISIBLE);
            }

        });
        animator.start();
    }


    public void out() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0, -getMeasuredWidth());
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(INVISIBLE);

                // If the view has no parent, getChildCount fails on null and the catch swallows
                // the exception, which also skips onEnd.
                try {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    if (viewGroup.getChildCount() > 0) {
                        viewGroup.removeView(ShowGiftItem.this);
                    }
                    if (onGiftShowListener != null) {
                        onGiftShowListener.onEnd();
                    }


                } catch (Exception e) {
                    // ignored: the item may already be detached
                }
            }
        });
        animator.start();
    }

    public final ImageView giftImg;
    public final CircleImageView avatar;
    public final TextView userName;
    public final TextView descView;
    public Context mContext;

    /**
     * Fills content without animating, so call it before in for the banner to slide in already
     * filled. A null gift changes nothing.
     */
    public void show(LiveGift liveGift) {


        if (liveGift == null) return;

        AppApplication.glideManager.load(liveGift.getAvatar())
                .dontAnimate()
                .into(avatar);

        userName.setText(liveGift.getUserName());

        CharSequence descStr = SpanUtils.getBuilder(mContext, "送出 ")
                .setForegroundColor(0xffffcd1d)
                .append(liveGift.getGiftName())
                .setForegroundColor(0xffffcd1d)
                .create();
        descView.setText(descStr);

        // Flags 1 to 4 each pick a gift drawable; any other flag leaves the current image.
        if (liveGift.getGiftFlag() == 4) {
            giftImg.setImageResource(R.drawable.living_icon_gift_deer);
        } else if (liveGift.getGiftFlag() == 1) {
            giftImg.setImageResource(R.drawable.living_icon_gift_rocket);
        } else if (liveGift.getGiftFlag() == 2) {
            giftImg.setImageResource(R.drawable.living_icon_gift_plane);
        } else if (liveGift.getGiftFlag() == 3) {
            giftImg.setImageResource(R.drawable.living_icon_gift_sportscar);
        }


        // For a count of 12 the text is "X 12": bold covers all 4 characters, and bold italic
        // covers only the leading X.
        String countText = "X " + liveGift.getGiftCount();
        SpannableString text = new SpannableString(countText);
        StyleSpan styleBold = new StyleSpan(Typeface.BOLD); // 粗体
        StyleSpan styleItalic = new StyleSpan(Typeface.BOLD_ITALIC);  // 粗斜体
        text.setSpan(styleBold, 0, countText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(styleItalic, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        giftCount.setText(text);




    }
}
