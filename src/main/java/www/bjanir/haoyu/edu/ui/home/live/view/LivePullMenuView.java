/*
 * Builds a vertical column of live-room actions: a like area, gift, course, share and message. The
 * column sits inside a ScrollView so it can scroll when it is taller than the space it gets. Each
 * button forwards its tap to one OnLivePullMenuListener, which the owner sets through
 * setOnLivePullMenuListener; until then taps only do local bookkeeping. changeScreechange swaps
 * every item between a large and a small icon set and resizes it, while changeMessageViewStatus
 * turns the message button on or off. The like count and liked flag are public fields kept only in
 * this view.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LivePullMenuView extends LinearLayout {

    /**
     * Raised by one on each tap of the like area and only stored; nothing here draws it.
     */
    public int likeCount;///赞数量
    /**
     * Set to true by the like tap and never cleared in this class.
     */
    public boolean isLiked;///是否点赞
    public final MenuItem giftView;
    public final MenuItem courseView;
    public final MenuItem shareView;
    public final MenuItem messageView;

    /**
     * Null until set; every click handler checks for null before calling it.
     */
    public OnLivePullMenuListener onLivePullMenuListener;

    public interface OnLivePullMenuListener{
        /**
         * 点击赞
         * @param isLike 点赞状态
         */
        void onLike(boolean isLike);

        /**
         * 点击礼物
         */
        void onGift();

        /**
         * 点击课程
         */
        void onCourse();

        /**
         * 点击分享
         */
        void onShare();

        /**
         * 点击发送消息
         */
        void onMessage();

    }

    public LivePullMenuView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        ScrollView sc = new ScrollView(context);
        sc.setVerticalScrollBarEnabled(false);
        addView(sc, LayoutParamsFactory.createLinear(-2, -2));

        LinearLayout lc = new LinearLayout(context);
        lc.setOrientation(LinearLayout.VERTICAL);
        sc.addView(lc, LayoutParamsFactory.createScroll(-2, -2));

        // Tap target for liking; no children are added to it in this class.
        LinearLayout fl = new LinearLayout(context);
        fl.setOrientation(VERTICAL);
        lc.addView(fl, LayoutParamsFactory.createLinear(-2,-2,Gravity.CENTER_HORIZONTAL));
        fl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap counts as a new like: the count goes up even when isLiked is already
                // true, and the listener always receives true, never an unlike.
                likeCount ++;
                isLiked = true;
                setLikeCount(likeCount);
                if(onLivePullMenuListener != null){
                    onLivePullMenuListener.onLike(true);
                }
            }
        });


        giftView = new MenuItem(context,R.drawable.live_gift_m,"礼物",false);
        giftView.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                if(onLivePullMenuListener !=null){
                    onLivePullMenuListener.onGift();
                }
            }
        });
        // Widths 35 and 38 and top margins 5 and 12 here are the same numbers that case 1 of
        // changeScreechange puts back.
        lc.addView(giftView, LayoutParamsFactory.createLinear(35,-2, Gravity.CENTER_HORIZONTAL,0,5,0,0));

        courseView = new MenuItem(context,R.drawable.live_course_m,"课程",false);
        courseView.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                if(onLivePullMenuListener !=null){
                    onLivePullMenuListener.onCourse();
                }
            }
        });
        lc.addView(courseView, LayoutParamsFactory.createLinear(35,-2, Gravity.CENTER_HORIZONTAL,0,12,0,0));

        shareView = new MenuItem(context,R.drawable.live_share_m,"分享",false);
        shareView.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                if(onLivePullMenuListener !=null){
                    onLivePullMenuListener.onShare();
                }
            }
        });
        lc.addView(shareView, LayoutParamsFactory.createLinear(38,-2, Gravity.CENTER_HORIZONTAL,0,12,0,0));

        // The message item has an empty label, so MenuItem hides its text and only the icon shows.
        messageView = new MenuItem(context,R.drawable.live_message_m,"",false);
        messageView.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                if(onLivePullMenuListener !=null){
                    onLivePullMenuListener.onMessage();
                }
            }
        });
        lc.addView(messageView, LayoutParamsFactory.createLinear(38,-2, Gravity.CENTER_HORIZONTAL,0,12,0,0));
    }

    /**
     * 切换消息按钮状态
     * @param flag 1 不可点击  2 可点击
     */
    public void changeMessageViewStatus(int flag){
        // Flag 1 makes the message button ignore taps and shows the alternate em icon; 2 makes it
        // tappable again; any other value changes nothing. Android's setOnClickListener also makes
        // a view clickable, so setting a new listener after flag 1 would enable taps again.
        switch (flag){
            case 1:
                messageView.setClickable(false);
                messageView.changeStyle(R.drawable.live_message_em, Color.WHITE);
                break;
            case 2:
                messageView.setClickable(true);
                // This branch always sets the large-style icon, whatever style changeScreechange
                // last applied.
                messageView.changeStyle(R.drawable.live_message_m,Color.WHITE);
                break;
        }
    }

    /**
     * 切换菜单样式
     * @param flag 1 或 2
     */
    public void changeScreechange(int flag){
        // Flag 1 selects the large _m icons with widths of 35 to 38 dp, and flag 2 the small icons
        // with widths of 23 to 25 dp and tighter top margins; other values do nothing. Each item's
        // params are cast to LinearLayout.LayoutParams, which holds because the constructor added
        // every item to a LinearLayout.
        switch (flag){
            case 1:
                giftView.changeStyle(R.drawable.live_gift_m, Color.WHITE);
                courseView.changeStyle(R.drawable.live_course_m,Color.WHITE);
                shareView.changeStyle(R.drawable.live_share_m, Color.WHITE);
                messageView.changeStyle(R.drawable.live_message_m, Color.WHITE);

                LinearLayout.LayoutParams giftViewLayoutParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
                giftViewLayoutParams.topMargin = (AndroidUtilities.dp(5));
                // -2 is Android's WRAP_CONTENT, so the height follows the icon and label.
                giftViewLayoutParams.height =  (-2);
                giftViewLayoutParams.width = (AndroidUtilities.dp(35));
                giftView.setLayoutParams(giftViewLayoutParams);

                LinearLayout.LayoutParams courseViewLayoutParams = (LinearLayout.LayoutParams) courseView.getLayoutParams();
                courseViewLayoutParams.topMargin = (AndroidUtilities.dp(12));
                courseViewLayoutParams.height =  (-2);
                courseViewLayoutParams.width = (AndroidUtilities.dp(35));
                courseView.setLayoutParams(courseViewLayoutParams);

                LinearLayout.LayoutParams shareViewLayoutParams = (LinearLayout.LayoutParams) shareView.getLayoutParams();
                shareViewLayoutParams.topMargin = (AndroidUtilities.dp(12));
                shareViewLayoutParams.height =  (-2);
                shareViewLayoutParams.width = (AndroidUtilities.dp(38));
                shareView.setLayoutParams(shareViewLayoutParams);

                LinearLayout.LayoutParams messageViewLayoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                messageViewLayoutParams.topMargin = (AndroidUtilities.dp(12));
                // Unlike the other items and the constructor, the message item's height is fixed
                // here at 38 dp instead of wrapping its content.
                messageViewLayoutParams.height =  (AndroidUtilities.dp(38));
                messageViewLayoutParams.width = (AndroidUtilities.dp(38));
                messageView.setLayoutParams(messageViewLayoutParams);
                break;
            case 2:
                // Worked case: flag 2 turns the gift item from 35 dp wide with a 5 dp top margin
                // into 25 dp wide with an 8 dp margin.
                giftView.changeStyle(R.drawable.live_gift, Color.WHITE);
                LinearLayout.LayoutParams smallGiftViewLayoutParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
                smallGiftViewLayoutParams.topMargin = (AndroidUtilities.dp(8));
                smallGiftViewLayoutParams.height =  (-2);
                smallGiftViewLayoutParams.width = (AndroidUtilities.dp(25));
                giftView.setLayoutParams(smallGiftViewLayoutParams);

                courseView.changeStyle(R.drawable.live_course,Color.WHITE);
                LinearLayout.LayoutParams smallCourseViewLayoutParams = (LinearLayout.LayoutParams) courseView.getLayoutParams();
                smallCourseViewLayoutParams.topMargin = (AndroidUtilities.dp(10));
                smallCourseViewLayoutParams.height =  (-2);
                smallCourseViewLayoutParams.width = (AndroidUtilities.dp(23));
                courseView.setLayoutParams(smallCourseViewLayoutParams);

                shareView.changeStyle(R.drawable.live_share, Color.WHITE);
                LinearLayout.LayoutParams smallShareViewLayoutParams = (LinearLayout.LayoutParams) shareView.getLayoutParams();
                smallShareViewLayoutParams.topMargin = (AndroidUtilities.dp(10));
                smallShareViewLayoutParams.height =  (-2);
                smallShareViewLayoutParams.width = (AndroidUtilities.dp(25));
                shareView.setLayoutParams(smallShareViewLayoutParams);

                messageView.changeStyle(R.drawable.live_message, Color.WHITE);
                LinearLayout.LayoutParams smallMessageViewLayoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                smallMessageViewLayoutParams.topMargin = (AndroidUtilities.dp(10));
                smallMessageViewLayoutParams.height =  (-2);
                smallMessageViewLayoutParams.width = (AndroidUtilities.dp(25));
                messageView.setLayoutParams(smallMessageViewLayoutParams);
                break;
        }

    }

    /**
     * 设置 点赞数量
     * @param count
     */
    public void setLikeCount(int count){
        // Only stores the value; this view shows no count, so any display must read likeCount from
        // outside.
        this.likeCount = count;
    }

    public void setOnLivePullMenuListener(OnLivePullMenuListener onLivePullMenuListener) {
        this.onLivePullMenuListener = onLivePullMenuListener;
    }

    /**
     * @describe 菜单栏item
     */
    public class MenuItem extends LinearLayout{

        public ImageView menuIcon;
        public final TextView descView;
        public boolean isLikeView;

        /**
         * When isLikeView is true no icon is created and menuIcon stays null; changeStyle checks
         * the same flag to skip it. An empty or null desc hides the label with GONE, so it takes
         * no space.
         */
        public MenuItem(Context context, int iconRes, String desc, boolean isLikeView) {
            super(context);
            setOrientation(VERTICAL);

            if(isLikeView){
                this.isLikeView = true;

            }else{
                menuIcon = new ImageView(context);
                menuIcon.setImageResource(iconRes);
                addView(menuIcon, LayoutParamsFactory.createLinear(-2,-2,Gravity.CENTER_HORIZONTAL));
            }

            descView = new TextView(context);
            descView.setTextSize(12);
            descView.setTextColor(Color.WHITE);
            descView.setSingleLine(true);
            descView.setText(desc);
            descView.setVisibility(TextUtils.isEmpty(desc)? GONE : VISIBLE );
            addView(descView, LayoutParamsFactory.createLinear(-2,-2,Gravity.CENTER_HORIZONTAL,0,0,0,0));

        }

        /**
         * 设置描述文字
         * @param desc
         */
        public void setDesc(String desc){
            // Changes only the text, not its visibility, so a label hidden at construction for
            // being empty stays hidden.
            descView.setText(desc);
        }

        /**
         * Sets the icon and the label colour in one call; the icon step is skipped for like items,
         * which have no icon.
         */
        public void changeStyle(int iconDrawable,int descColor){
            if(!isLikeView)
               menuIcon.setImageResource(iconDrawable);
            descView.setTextColor(descColor);

        }
    }

}
