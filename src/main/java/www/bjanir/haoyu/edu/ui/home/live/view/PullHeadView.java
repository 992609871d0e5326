/*
 * Builds the top overlay of a live room. It holds a rounded, translucent card with the host's
 * avatar, name, viewer count and a follow button, a screen-switch button under that card, and a
 * close button pinned to the top-right. Callers fill it with setUserInfo and setJoinCount, attach
 * behaviour through the three listener setters, and flip the follow button with setFollowStyle.
 * onlyShowChangeScreeen reduces the header to the switch button alone.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class PullHeadView extends FrameLayout {

    public final TextView userNameView;
    public final TextView fansCountView;
    public final CircleImageView avatarView;
    public final ImageView closeView;
    public final TextView followView;
    public final ImageView changeScreeen;
    public final LinearLayout userInfoCon;


    public PullHeadView(@NonNull Context context) {
        super(context);

        LinearLayout lic = new LinearLayout(context);
        lic.setOrientation(LinearLayout.VERTICAL);
        addView(lic, LayoutParamsFactory.createLinear(-2, -2));

        userInfoCon = new LinearLayout(context);
        userInfoCon.setOrientation(LinearLayout.HORIZONTAL);
        // Radius 20 on all four corners and a semi-transparent black fill (alpha 0x98) make the
        // row a pill behind the host details.
        AndroidUtilities.setCornerBackground(userInfoCon, 20, 20, 20, 20, 0x98000000);
        lic.addView(userInfoCon, LayoutParamsFactory.createLinear(-2, 40, Gravity.CENTER_VERTICAL));

        avatarView = new CircleImageView(context);
        avatarView.setImageResource(R.drawable.head_bar);
        // Width 40 with height -1 (MATCH_PARENT) makes the avatar as tall as its 40-high row, so
        // it fills the left end of the card.
        userInfoCon.addView(avatarView, LayoutParamsFactory.createLinear(40, -1));

        LinearLayout nameColumn = new LinearLayout(context);
        nameColumn.setOrientation(LinearLayout.VERTICAL);
        userInfoCon.addView(nameColumn, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));

        userNameView = new TextView(context);
        userNameView.setTextColor(Color.WHITE);
        userNameView.setTextSize(14);
        userNameView.setSingleLine(true);
        userNameView.setEllipsize(TextUtils.TruncateAt.END);
        nameColumn.addView(userNameView, LayoutParamsFactory.createLinear(-2, -2));


        fansCountView = new TextView(context);
        fansCountView.setTextSize(11);
        fansCountView.setTextColor(Color.WHITE);
        fansCountView.setSingleLine(true);
        fansCountView.setEllipsize(TextUtils.TruncateAt.END);
        nameColumn.addView(fansCountView, LayoutParamsFactory.createLinear(-2, -2, 0f, 2f, 0f, 0f));

        followView = new TextView(context);
        followView.setTextSize(13);
        followView.setTextColor(Color.WHITE);
        followView.setText("+关注");
        followView.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(5), AndroidUtilities.dp(8), AndroidUtilities.dp(5));
        // This fill and the white text are the not-followed look, the same look that
        // setFollowStyle(false) applies.
        AndroidUtilities.setCornerBackground(followView, 15, 15, 15, 15, 0xFFFBB919);
        userInfoCon.addView(followView, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 15, 0, 8, 0));


        changeScreeen = new ImageView(context);
        changeScreeen.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        changeScreeen.setImageResource(R.drawable.live_change_screen_h);
        lic.addView(changeScreeen, LayoutParamsFactory.createLinear(-2,-2, 0f,15f, 0f, 0f));

        closeView = new ImageView(context);
        closeView.setScaleType(ImageView.ScaleType.CENTER);
        closeView.setImageResource(R.drawable.live_close);
        // Added to the frame rather than the column, so it stays in the top-right corner, 10 below
        // the top edge, whatever the column's size.
        addView(closeView, LayoutParamsFactory.createFrame(-2, -2f, Gravity.RIGHT | Gravity.TOP, 0, 10, 0, 0));
    }

    /**
     * 设置头部信息
     *
     * @param url
     * @param userName
     * @param joinCount
     */
    public void setUserInfo(String url, String userName, int joinCount) {
        // Sets the name and the count, then asks Glide to load the avatar; app_icon shows until
        // the image arrives, and dontAnimate turns off Glide's transition.
        userNameView.setText(userName);
        setJoinCount(joinCount);
        AppApplication.glideManager
                .load(url)
                .placeholder(R.drawable.app_icon)
                .dontAnimate()
                .into(avatarView);
    }

    /**
     * 设置观看人数
     *
     * @param joinCount
     */
    public void setJoinCount(int joinCount) {
        // Rebuilds the whole label each time, so joinCount 128 shows as 观看人数:128, with no grouping
        // or formatting.
        fansCountView.setText("观看人数:" + joinCount);
    }

    /**
     * 设置退出回调
     *
     * @param onClickListener
     */
    public void setOnExiteListener(OnClickListener onClickListener) {
        // The new listener replaces any earlier one; passing null drops it.
        closeView.setOnClickListener(onClickListener);
    }


    /**
     * 设置关注回调
     *
     * @param onClickListener
     */
    public void setOnFollowListener(OnClickListener onClickListener) {
        followView.setOnClickListener(onClickListener);
    }


    /**
     * 是否展示切换屏幕按钮
     *
     * @param isShow
     */
    public void showScreenBtn(boolean isShow) {
        changeScreeen.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 设置关注按钮样式
     *
     * @param isFollowed
     */
    public void setFollowStyle(boolean isFollowed) {
        // The followed state shows 已关注 in grey text on a light fill; the not-followed state
        // restores the constructor's white text, +关注 label and fill exactly, so the two calls can
        // alternate freely.
        if (isFollowed) {
            followView.setTextColor(0xFFB3B3B3);
            followView.setText("已关注");
            AndroidUtilities.setCornerBackground(followView,  15, 15, 15, 15,  0xFFF0F0F0);
        } else {
            followView.setTextColor(Color.WHITE);
            followView.setText("+关注");
            AndroidUtilities.setCornerBackground(followView, 15, 15, 15, 15, 0xFFFBB919);
        }
    }

    public void setChangeScreenListener(OnClickListener onClickListener){
        changeScreeen.setOnClickListener(onClickListener);
    }

    public void onlyShowChangeScreeen(){
        // Hides the card, each view inside it and the close button, and shows the switch button;
        // nothing in this class makes the hidden views visible again.
        userInfoCon.setVisibility(GONE);
        avatarView.setVisibility(GONE);
        userNameView.setVisibility(GONE);
        fansCountView.setVisibility(GONE);
        closeView.setVisibility(GONE);
        followView.setVisibility(GONE);
        changeScreeen.setVisibility(VISIBLE);
    }
}
