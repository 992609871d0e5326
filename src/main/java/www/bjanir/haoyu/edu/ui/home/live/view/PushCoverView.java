/*
 * Builds the overlay drawn over the camera preview while streaming: a header (PushHeadView) pinned
 * to the top, a chat list in a bottom row, two course cards that share one bottom-left slot, and a
 * gift area lifted above the lower third of the screen. The constructor creates every child and
 * its layout params once, and the later calls only swap data, visibility or params.
 * setOnScreenChange resizes the chat list and moves the gift area for the current orientation.
 * showOnlineCourse and showOfflineCourse each hide the other card because both sit at the same
 * spot.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.base.common.LayoutParamsFactory;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.bean.LiveCourseInfoRoot;
import www.bjanir.haoyu.edu.ui.home.live.cell.LiveCourseOfflineMessageItem;
import www.bjanir.haoyu.edu.ui.home.live.cell.LiveCourseOnlineMessageItem;
import www.bjanir.haoyu.edu.ui.home.live.entity.LiveGift;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCChatEntity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 直播推流时覆盖在预览上的view
 */
public class PushCoverView extends FrameLayout {
    /**
     * Created lazily by setMessageList and reused; after any call it holds exactly one entry.
     */
    public List<TCChatEntity> tcChatEntities;
    public final LiveCourseOfflineMessageItem offlineMessageItem;
    public final LiveCourseOnlineMessageItem onlineMessageItem;
    public final PushHeadView pushHeadView;
    public final LiveMessageView messageView;
    public final ShowGiftView showGiftView;

    public PushCoverView(@NonNull Context context) {
        super(context);
        // Keeps every child, the header included, dp(20) below the top edge.
        setPadding(0, AndroidUtilities.dp(20),0,0);
        pushHeadView = new PushHeadView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 48 is Gravity.TOP, so the
        // header spans the width at the top with 15 side margins.
        addView(pushHeadView, LayoutParamsFactory.createFrame(-1, -2f, 48,15f,0f,15f,0f));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Bottom row spanning the width; its only child is the weighted RelativeLayout below,
        // which holds the chat list.
        addView(linearLayout, LayoutParamsFactory.createFrame(-1, -2f, Gravity.BOTTOM,15f,AndroidUtilities.dp(60),15f,20f));

        Point point = AndroidUtilities.getRealScreenSize();
        RelativeLayout linearLayoutM = new RelativeLayout(context);
        // Width 0 with weight 1 lets this container take all of the row's free width.
        linearLayout.addView(linearLayoutM, LayoutParamsFactory.createLinear(0, -2, 1f,Gravity.BOTTOM,0,0,15,0));

        messageView = new LiveMessageView(context);
        // The constructor gives the chat list dp(80); setOnScreenChange later sets dp(150) in
        // portrait and dp(75) otherwise.
        RelativeLayout.LayoutParams layoutParams = LayoutParamsFactory.createRelative(-2,AndroidUtilities.dp(80));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = AndroidUtilities.dp(15);
        linearLayoutM.addView(messageView, layoutParams);


        // Hidden at first; margins of 45 bottom, 78 right and 15 left dp put it in the same slot
        // as the online card. Because it is added after the bottom row, FrameLayout draws it above
        // the chat list.
        offlineMessageItem = new LiveCourseOfflineMessageItem(context);
        offlineMessageItem.setVisibility(View.GONE);
        LayoutParams offlineItemParams = new LayoutParams(-2, -2);
        offlineItemParams.gravity = Gravity.BOTTOM;
        offlineItemParams.bottomMargin = AndroidUtilities.dp(45);
        offlineItemParams.rightMargin = AndroidUtilities.dp(78);
        offlineItemParams.leftMargin = AndroidUtilities.dp(15);
        addView(offlineMessageItem, offlineItemParams);


        // Same params as the offline card, so the two overlap and only one should be visible at a
        // time.
        onlineMessageItem = new LiveCourseOnlineMessageItem(context);
        onlineMessageItem.setVisibility(View.GONE);
        LayoutParams onlineItemParams = new LayoutParams(-2, -2);
        onlineItemParams.gravity = Gravity.BOTTOM;
        onlineItemParams.bottomMargin = AndroidUtilities.dp(45);
        onlineItemParams.rightMargin = AndroidUtilities.dp(78);
        onlineItemParams.leftMargin =  AndroidUtilities.dp(15);
        addView(onlineMessageItem, onlineItemParams);

        showGiftView = new ShowGiftView(context);
        LayoutParams giftParams = new LayoutParams(-1,-2);
        giftParams.gravity = Gravity.BOTTOM;
        giftParams.topMargin = AndroidUtilities.dp(80);
        giftParams.leftMargin = AndroidUtilities.dp(15);
        giftParams.rightMargin = AndroidUtilities.dp(15);
        // Lifts the gift area above the lower third of the real screen height. On a 1920 px tall
        // screen this is 640 plus px(45), and setOnScreenChange restores the same value in
        // portrait.
        giftParams.bottomMargin = point.y / 3 + AndroidUtilities.px(45);
        addView(showGiftView, giftParams);
    }

    public PushHeadView getPushHeadView() {
        return pushHeadView;
    }

    /**
     * Replaces rather than appends: the list is cleared, the new message is added, and the same
     * one-entry list object goes to messageView.addData on every call. A null message is ignored
     * and leaves the list as it was.
     */
    public void setMessageList(TCChatEntity msg) {
        if (msg != null){
            if (tcChatEntities == null){
                tcChatEntities = new ArrayList<>();
            } else {
                tcChatEntities.clear();
            }
            tcChatEntities.add(msg);
            messageView.addData(tcChatEntities);
        }
    }

    /**
     * The listener is set on the header view as a whole; PushHeadView.setOnChangeCameraListener is
     * the one that targets only its camera icon.
     */
    public void setOnChangeCameraListener(OnClickListener onClickChangeCameraListener){
        pushHeadView.setOnClickListener(onClickChangeCameraListener);
    }


    /**
     * Any orientation value other than SCREEN_ORIENTATION_PORTRAIT, including reverse or sensor
     * values, takes the landscape layout.
     */
    public void setOnScreenChange(int orientation) {
        Point point = AndroidUtilities.getRealScreenSize();
        Point point2 = AndroidUtilities.getRealScreenSize();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            // The cast holds because the constructor added messageView to a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Landscape uses a shorter chat list: dp(75), against dp(150) in portrait.
            layoutParams.height = AndroidUtilities.dp(75);
            layoutParams.width = -2;
            layoutParams.bottomMargin = AndroidUtilities.dp(15);
            messageView.setLayoutParams(layoutParams);

            LayoutParams onlineItemParams = (LayoutParams) onlineMessageItem.getLayoutParams();
            onlineItemParams.width = -2;
            onlineItemParams.leftMargin = AndroidUtilities.dp(15);
            onlineMessageItem.setLayoutParams(onlineItemParams);

            LayoutParams offlineItemParams = (LayoutParams) offlineMessageItem.getLayoutParams();
            offlineItemParams.width = -2;
            offlineItemParams.leftMargin = AndroidUtilities.dp(15);
            offlineMessageItem.setLayoutParams(offlineItemParams);

            LayoutParams giftParams = (LayoutParams) showGiftView.getLayoutParams();
            giftParams.gravity = Gravity.BOTTOM;
            giftParams.topMargin = AndroidUtilities.dp(35);
            giftParams.leftMargin = AndroidUtilities.dp(15);
            giftParams.rightMargin = AndroidUtilities.dp(15);
            // A fixed dp(135) replaces the portrait value of a third of the screen height plus
            // px(45).
            giftParams.bottomMargin = AndroidUtilities.dp(135);
            showGiftView.setLayoutParams(giftParams);
        }else {
            // Only this branch forces the chat list visible, undoing an earlier
            // showMessageList(false). The landscape branch leaves its visibility as it was.
            messageView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.height = AndroidUtilities.dp(150);
            layoutParams.width = -2;
            layoutParams.bottomMargin = AndroidUtilities.dp(15);
            messageView.setLayoutParams(layoutParams);
            LayoutParams giftParams = (LayoutParams) showGiftView.getLayoutParams();
            giftParams.gravity = Gravity.BOTTOM;
            giftParams.topMargin = AndroidUtilities.dp(80);
            giftParams.leftMargin = AndroidUtilities.dp(15);
            giftParams.rightMargin = AndroidUtilities.dp(15);
            // Same formula as the constructor, so returning to portrait puts the gift area back
            // where it started.
            giftParams.bottomMargin = point.y / 3 + AndroidUtilities.px(45);
            showGiftView.setLayoutParams(giftParams);
        }

    }

    public void showGift(LiveGift liveGift) {
        // Queued in ShowGiftView, which starts the gift at once only while it holds fewer than two
        // gift items.
        showGiftView.show(liveGift);
    }

    public void showMessageList(boolean show){
        // GONE rather than INVISIBLE, so the chat list's space in the bottom row is released.
        messageView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showOfflineCourse(LiveCourseInfoRoot.OfflineCourseBean offlineCourse) {
        onlineMessageItem.setVisibility(View.GONE);
        // Only the online card is hidden here. This method does not change the offline card's own
        // visibility, which stays GONE from the constructor unless something else sets it.
        offlineMessageItem.setData(offlineCourse);

    }

    public void showOnlineCourse(LiveCourseInfoRoot.OnlineCourseBean onlineCourse) {
        offlineMessageItem.setVisibility(View.GONE);
        // Mirror of showOfflineCourse with the two cards swapped.
        onlineMessageItem.setData(onlineCourse);
    }
}
