/*
 * Builds a white, rounded card for one offline course, with a 140-wide cover on the left carrying
 * a title overlay and an optional category badge, and title, teacher and learner count to its
 * right. setData(OfflineCourseBean) fills the views that createContent assigns, so createContent
 * must have run first; setData then calls in(). in() makes the card visible while sliding it in
 * from the left, and when the slide ends it posts runnable five seconds later on the main handler.
 * runnable calls out() unless isGone is set, and out() slides the card back off to the left and
 * marks it GONE; the close button calls out() at any time.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.LiveCourseInfoRoot;
import www.bjanir.haoyu.edu.ui.component.RoundedImageView;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCChatEntity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LiveCourseOfflineMessageItem extends BaseBottomMsgItemView{
    public TextView titleView;
    public RoundedImageView coverImgView;
    public TextView leftSubTitle;
    public TextView teacherName;
    public TextView learnCountTv;
    public TextView flagTv;

    /**
     * Course identifiers and status copied from the bean by setData for code that reads this view;
     * they stay 0 until a non-null bean arrives.
     */
    public int classesNo;
    public int courseNo;
    public int status;

    public LiveCourseOfflineMessageItem(Context context) {
        super(context);
    }

    @Override
    public View createContent(Context context) {
        // Paints the card itself white with all four corners rounded at radius 3, so every child
        // added below sits on this background.
        AndroidUtilities.setCornerBackground(this,3,3,3,3, Color.WHITE);
        FrameLayout container = new FrameLayout(context);
        addView(container,LayoutParamsFactory.createLinear(-2, AndroidUtilities.dp(40)));

        FrameLayout contentContainer = new FrameLayout(context);
        contentContainer.setPadding(AndroidUtilities.dp(10),AndroidUtilities.dp(15),AndroidUtilities.dp(10),AndroidUtilities.dp(15));
        // The left margin of 3 * 46 = 138 puts the text column beside the 140-wide cover column
        // that is added later in this method.
        container.addView(contentContainer, LayoutParamsFactory.createFrame(-1, -1f, Gravity.CENTER_VERTICAL, 3 * 46f, 0f, 0f, 0f));

        LinearLayout contentLinearLayout = new LinearLayout(context);
        contentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(contentLinearLayout, LayoutParamsFactory.createFrame(-1, -2, Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(16f);
        titleView.setText("高效能学习系统");
        // The title may wrap to two lines before its end is cut with an ellipsis.
        titleView.setMaxLines(2);
        titleView.setTextColor(Color.BLACK);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        contentLinearLayout.addView(titleView, LayoutParamsFactory.createLinear(-1, -2));

        LinearLayout bottomLinearLayout = new LinearLayout(context);
        bottomLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLinearLayout.addView(bottomLinearLayout, LayoutParamsFactory.createLinear(-1, -2, 0f, 15f, 0f, 0f));

        teacherName = new TextView(context);
        teacherName.setTextSize(12f);
        teacherName.setTextColor(0xff4e4e4e);
        teacherName.setSingleLine(true);
        teacherName.setText("李华");
        teacherName.setEllipsize(TextUtils.TruncateAt.END);
        bottomLinearLayout.addView(teacherName, LayoutParamsFactory.createLinear(-2, -2));

        learnCountTv = new TextView(context);
        learnCountTv.setTextSize(11f);
        learnCountTv.setTextColor(0xffB3B3B3);
        learnCountTv.setSingleLine(true);
        learnCountTv.setGravity(Gravity.CENTER_VERTICAL);
        learnCountTv.setEllipsize(TextUtils.TruncateAt.END);
        learnCountTv.setText("123,456人学过");
        learnCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.course_read_icon,0,0,0);
        learnCountTv.setCompoundDrawablePadding(AndroidUtilities.dp(2));
        // The learner count sits 10 to the right of the teacher name, with the read icon drawn 2
        // dp before its text.
        bottomLinearLayout.addView(learnCountTv, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));

        FrameLayout coverContainer = new FrameLayout(context);
        // There is no right padding, so the cover image runs up to the edge of its 140-wide
        // column, next to the text.
        coverContainer.setPadding(AndroidUtilities.dp(15),AndroidUtilities.dp(15),0,AndroidUtilities.dp(15));
        container.addView(coverContainer, LayoutParamsFactory.createFrame(140, -1f));

        coverImgView = new RoundedImageView(context);
        coverImgView.setCornerRadiiDP(3,3,3,3);
        coverImgView.setImageResource(R.drawable.default_cover);
        coverImgView.setScaleType(ImageView.ScaleType.FIT_XY);
        coverContainer.addView(coverImgView, LayoutParamsFactory.createFrame(-1, -1f));

        leftSubTitle = new TextView(context);
        leftSubTitle.setTextSize(16);
        leftSubTitle.setTextColor(Color.WHITE);
        // Centred over the cover image; setData writes the course title here as well, so the title
        // shows both on the cover and beside it.
        coverContainer.addView(leftSubTitle,LayoutParamsFactory.createFrame(-2, -2f, Gravity.CENTER, 10f, 10f, 10f, 10f));

        flagTv = new TextView(context);
        flagTv.setTextSize(9f);
        flagTv.setTextColor(Color.WHITE);
        flagTv.setSingleLine(true);
        flagTv.setVisibility(View.GONE);
        flagTv.setPadding(AndroidUtilities.dp(3),AndroidUtilities.dp(3),AndroidUtilities.dp(3),AndroidUtilities.dp(3));
        // Only one corner is rounded, and 0x4c000000 is black at about 30% opacity (0x4c = 76 of
        // 255), so the white badge text shows over any cover image.
        AndroidUtilities.setCornerBackground(flagTv,0,0,0,3,0x4c000000);
        coverContainer.addView(flagTv,LayoutParamsFactory.createFrame(-2, -2, Gravity.BOTTOM));

        FrameLayout buttonContainer = new FrameLayout(context);
        // Added last and filling the whole card, so the tip icon and the close button draw above
        // the cover and the text.
        container.addView(buttonContainer,LayoutParamsFactory.createFrame(-1, -1f));

        ImageView iconTipView = new ImageView(context);
        iconTipView.setImageResource(R.drawable.live_message_icon);
        iconTipView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = LayoutParamsFactory.createFrame(-2, -2f);
        layoutParams.setMargins(AndroidUtilities.dp(8), AndroidUtilities.dp(3), 0, 0);
        buttonContainer.addView(iconTipView,layoutParams);

        ImageView closeBtn = new ImageView(context);
        closeBtn.setImageResource(R.drawable.msg_close);
        closeBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
        closeBtn.setPadding(AndroidUtilities.dp(3), AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(3));
        FrameLayout.LayoutParams closeLayoutParams = LayoutParamsFactory.createFrame(-2, -2f);
        closeLayoutParams.gravity = Gravity.RIGHT;
        // Gravity RIGHT pins the close button to the card's top-right corner.
        buttonContainer.addView(closeBtn,closeLayoutParams);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the card out at once; isGone is left false, so a delayed hide that is
                // already queued still calls out() when it fires.
                out();
                isGone = false;
            }
        });

        // swallow clicks so they do not reach views underneath
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return container;
    }

    /**
     * Slides the card from one measured width left of its place back to 0 in 200 ms at constant
     * speed; a card 600 px wide, for example, starts at translationX -600. Visibility is turned on
     * when the animation starts, so a card that out() left GONE reappears as it moves. If the view
     * has never been measured, the width is 0 and the card simply appears. When the slide ends,
     * runnable is queued 5000 ms later.
     */
    public void in() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"translationX",new float[]{-getMeasuredWidth(),0});
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AppApplication.mainHandler.postDelayed(runnable,5000);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * The reverse of in(): translationX moves from 0 to minus the measured width in 200 ms, then
     * the card is set GONE so it no longer takes layout space. translationX stays negative until
     * the next in() resets it.
     */
    public void out() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"translationX",new float[]{0,-getMeasuredWidth()});
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * When true, the delayed runnable skips out() and the card stays where it is.
     */
    public boolean isGone;
    /**
     * in() posts this on AppApplication.mainHandler; it hands its work to
     * AndroidUtilities.runOnUIThread, which checks isGone and then calls out().
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(!isGone){
                        out();
                    }
                }
            });
        }
    };

    @Override
    public void setData(Object message) {
        super.setData(message);
        if(message instanceof TCChatEntity){
            TCChatEntity entity = (TCChatEntity) message;
        }
    }

    /**
     * A null bean is ignored, so no view changes and no animation runs. Any other bean refreshes
     * every field and view and then runs in() again, which queues its own 5-second hide.
     */
    public void setData(LiveCourseInfoRoot.OfflineCourseBean offlineCourseBean){
        if(offlineCourseBean != null){
            classesNo = offlineCourseBean.getClassesNo();
            courseNo = offlineCourseBean.getCourseNo();
            status = offlineCourseBean.getStatus();
            titleView.setText(offlineCourseBean.getTitle());
            leftSubTitle.setText(offlineCourseBean.getTitle());
            teacherName.setText(offlineCourseBean.getTeacherName());
            // Plain concatenation with no digit grouping, so a join count of 123456 shows as
            // 123456 followed by the suffix.
            learnCountTv.setText(offlineCourseBean.getJoinNum()+"人学过");

            // TextUtils.isEmpty treats null and "" alike, so either hides the badge; the else
            // branch also hides a badge left visible by an earlier bean.
            if(!TextUtils.isEmpty(offlineCourseBean.getClassifyName())){
                flagTv.setVisibility(View.VISIBLE);
                flagTv.setText(offlineCourseBean.getClassifyName());
            }else{
                flagTv.setVisibility(View.GONE);
            }

            // Glide shows the placeholder until the image at getImgUrl() loads, and dontAnimate
            // skips the transition so the cover is swapped in directly.
            AppApplication.glideManager.load(offlineCourseBean.getImgUrl()).dontAnimate()
                    .placeholder(R.mipmap.image_placeholder).into(coverImgView);

            in();
        }
    }
}
