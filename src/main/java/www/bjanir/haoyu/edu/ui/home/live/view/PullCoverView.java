/*
 * Builds the overlay layer for a live-stream page by stacking child views in this container: the
 * head view at the top, a bottom row with the input box and message list on the left and the menu
 * on the right, hidden offline and online prompts above that row, a gift list docked at the bottom
 * and a gift-effect view in the upper area. The constructor also registers the input view's
 * receiver with the local broadcast manager for two custom actions, so unRegisterReceiver must be
 * called once this view is done with. Its public setters pass listeners and data straight to the
 * child views. setOnScreenChange rewrites their layout params for a different arrangement.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.base.common.LayoutParamsFactory;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.home.live.cell.LiveCourseOfflineMessageItem;
import www.bjanir.haoyu.edu.ui.home.live.cell.LiveCourseOnlineMessageItem;
import www.bjanir.haoyu.edu.ui.home.live.entity.LiveGift;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCChatEntity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class PullCoverView extends KeyboardListenRelativeLayout {
    /*子模块*/
    public final PullHeadView pullHeadView;//头像显示模块
    public final LivePullMenuView menuView;//菜单模块
    public final LiveMessageView messageView;//消息区域模块
    public final ShowGiftView showGiftView;//礼物特效显示
    public final LiveInputView inputView;//输入框
    public final GiftListView giftListView;//礼物列表
    public final LiveCourseOfflineMessageItem offlineMessageItem;//离线提示
    public final LiveCourseOnlineMessageItem onlineMessageItem;//在线提示

    /**
     * Null until setMessageList first gets a non-null entity, and after that it holds exactly one
     * entry, the latest entity.
     */
    public List<TCChatEntity> tcChatEntities;

    public Context mContext;

    public LocalBroadcastManager localBroadcast;

    public LiveInputView.FrobiddenReceiver frobiddenReceiver;

    /**
     * Still at its default 0 while the constructor runs; only setLiveNo gives it a real value and
     * passes it on to inputView.
     */
    public int liveNo;

    public PullCoverView(@NonNull Context context) {
        super(context);
        mContext = context;
        localBroadcast = LocalBroadcastManager.getInstance(mContext);
        //在C端广播自定义标识符，用于监听事件
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.com.yb");
        filter.addAction("android.com.yb_cancel_forbidden_live");

        // The 20dp top padding keeps every child, including pullHeadView, below the top edge of
        // this view.
        setPadding(0, AndroidUtilities.dp(20.0F), 0, 0);

        pullHeadView = new PullHeadView(context);
        addView(pullHeadView, LayoutParamsFactory.createFrame(-1, -2.0F, Gravity.TOP, 15.0F, 0.0F, 15.0F, 0.0F));


        //底部装有输入框，菜单
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(bottomLayout, LayoutParamsFactory.createFrame(-1, -2.0F, Gravity.BOTTOM, 15.0F, 0.0F, 0.0F, 20.0F));

        //包含输入框，消息区域
        RelativeLayout inputParent = new RelativeLayout(context);
        // With zero width and weight 1, inputParent takes whatever row width menuView, added
        // later, leaves over.
        bottomLayout.addView(inputParent, LayoutParamsFactory.createLinear(0, -2, 1.0F, Gravity.BOTTOM, 0, AndroidUtilities.dp(50.0F), 15, 0));

        inputView = new LiveInputView(context);
        // liveNo is still 0 at this point, so the input view only gets the real number when
        // setLiveNo is called after construction.
        inputView.setLiveNo(liveNo);
        // The id must be set before messageView is laid out, because the ABOVE rules here and in
        // setOnScreenChange find the input box by this id.
        inputView.setId(R.id.inputView);

        //禁言广播
        frobiddenReceiver = inputView.getReceiver();

        // The receiver is registered on this view's own LocalBroadcastManager instance, and
        // unRegisterReceiver removes it from the same instance; skipping that call leaves the
        // input view's receiver registered.
        localBroadcast.registerReceiver(frobiddenReceiver, filter);
        RelativeLayout.LayoutParams relativeLayoutParams = LayoutParamsFactory.createRelative(-1, 35, 0, 15, 0, 0);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inputParent.addView(inputView, relativeLayoutParams);

        messageView = new LiveMessageView(context);
        // The message area starts 60dp tall and sits directly above the input box inside
        // inputParent; setOnScreenChange later raises it to 100dp.
        RelativeLayout.LayoutParams messageViewParams = LayoutParamsFactory.createRelative(-2, AndroidUtilities.dp(60.0F));
        messageViewParams.addRule(RelativeLayout.ABOVE, R.id.inputView);
        inputParent.addView(messageView, messageViewParams);

        int screenHeight = AndroidUtilities.getRealScreenSize().y;

        //================== offline msg item ===================
        offlineMessageItem = new LiveCourseOfflineMessageItem(mContext);
        // Both prompts start GONE and use the same bottom (65dp), left (15dp) and right (68dp)
        // margins, so when either one is made visible it appears in the same spot above the bottom
        // row.
        offlineMessageItem.setVisibility(GONE);
        FrameLayout.LayoutParams offlineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        offlineParams.gravity = Gravity.BOTTOM;
        offlineParams.bottomMargin = AndroidUtilities.dp(65.0F);
        offlineParams.rightMargin = AndroidUtilities.dp(68.0F);
        offlineParams.leftMargin = AndroidUtilities.dp(15.0F);
        addView(offlineMessageItem, offlineParams);

        //================== online msg item ===================
        onlineMessageItem = new LiveCourseOnlineMessageItem(mContext);
        onlineMessageItem.setVisibility(GONE);
        FrameLayout.LayoutParams onlineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        onlineParams.gravity = Gravity.BOTTOM;
        onlineParams.bottomMargin = AndroidUtilities.dp(65.0F);
        onlineParams.rightMargin = AndroidUtilities.dp(68.0F);
        onlineParams.leftMargin = AndroidUtilities.dp(15.0F);
        addView(onlineMessageItem, onlineParams);

        menuView = new LivePullMenuView(context);
        bottomLayout.addView(menuView, LayoutParamsFactory.createLinear(-2, -2, Gravity.BOTTOM));


        int giftListHeight = screenHeight * 2 / 3;
        FrameLayout.LayoutParams rawLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, giftListHeight);
        rawLayoutParams.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams rawLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, giftListHeight);
        rawLayoutParams1.gravity = Gravity.BOTTOM;
        //==========礼物列表展示=============

        giftListView = new GiftListView(context);
        // INVISIBLE rather than GONE, so the list is still measured and keeps its place while
        // hidden; the click handler below checks isShown before collapsing it.
        giftListView.setVisibility(INVISIBLE);
        addView(giftListView, LayoutParamsFactory.createFrame(-1, -2, Gravity.BOTTOM));

        //==============礼物表现===================
        showGiftView = new ShowGiftView(mContext);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-1,-2);
        frameLayoutParams.topMargin = AndroidUtilities.dp(65.0F);
        frameLayoutParams.leftMargin = AndroidUtilities.dp(15.0F);
        frameLayoutParams.rightMargin = AndroidUtilities.dp(15.0F);
        // The bottom margin is half the real screen height in pixels, so on a 1920px-tall screen
        // the effect view ends 960px above the bottom and stays in the upper half.
        frameLayoutParams.bottomMargin = screenHeight / 2;
        addView(showGiftView, frameLayoutParams);

        // A tap on any empty part of the overlay collapses the gift list with down() when it is
        // showing, and does nothing otherwise.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftListView.isShown()) {
                    giftListView.down();
                }
            }
        });
    }

    public GiftListView getGiftListView() {
        return giftListView;
    }

    public LivePullMenuView getMenuView() {
        return menuView;
    }

    /**
     * Returns null if setMessageList has never received a non-null entity.
     */
    public List<TCChatEntity> getMessageList() {
        return tcChatEntities;
    }

    public PullHeadView getPullHeadView() {
        return pullHeadView;
    }

    public void onlyShowChangeScreeen() {
    }

    /**
     * Stores the number and passes it on to inputView, which got only the default 0 in the
     * constructor.
     */
    public void setLiveNo(int liveNo) {
        this.liveNo = liveNo;
        inputView.setLiveNo(liveNo);
    }

    /**
     * A null entity is ignored. Otherwise the one shared list is created once, or emptied, and
     * then given only the new entity, so each addData call receives a list of size one. For
     * example, three calls with A, B and C pass [A], [B] and then [C] to the message view.
     */
    public void setMessageList(TCChatEntity entity) {
        if (entity != null) {
            if (tcChatEntities == null){
                tcChatEntities = new ArrayList<>();
            }else {
                tcChatEntities.clear();
            }
            tcChatEntities.add(entity);
            messageView.addData(tcChatEntities);
        }
    }

    public void setOnGiftSendListener(GiftListView.OnGiftSendListener onGiftSendListener) {
        giftListView.setOnGiftSendListener(onGiftSendListener);
    }

    public void setOnInputListener(OnClickListener onInputListener) {
        inputView.setOnClickListener(onInputListener);
    }

    public void setOnMenuListener(LivePullMenuView.OnLivePullMenuListener onLivePullMenuListener) {
        menuView.setOnLivePullMenuListener(onLivePullMenuListener);
    }

    /**
     * Only the value 1 takes the first branch; every other value, including 0 and negative
     * numbers, takes the else branch. Each branch changes the current layout params of the
     * children and sets them back so the change takes effect.
     */
    public void setOnScreenChange(int screenChange) {
        int screenHeight = AndroidUtilities.getRealScreenSize().y;
        int screenWidth = AndroidUtilities.getRealScreenSize().x;
        FrameLayout.LayoutParams frameLayoutParams = null;
        RelativeLayout.LayoutParams layoutParams = null;
        if (screenChange == 1) {
            messageView.setVisibility(VISIBLE);
            layoutParams = (RelativeLayout.LayoutParams)messageView.getLayoutParams();
            // The ABOVE rule is added again so the message area stays pinned above the input box
            // after its height and margins change.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.inputView);
            layoutParams.height = AndroidUtilities.dp(100.0F);
            layoutParams.leftMargin = AndroidUtilities.dp(0.0F);
            layoutParams.bottomMargin = AndroidUtilities.dp(15.0F);
            messageView.setLayoutParams(layoutParams);

            frameLayoutParams = (FrameLayout.LayoutParams)giftListView.getLayoutParams();
            // The gift list wraps its content with no side margins, which undoes the 32dp and 52dp
            // margins that the other branch sets.
            frameLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            frameLayoutParams.gravity = Gravity.BOTTOM;
            frameLayoutParams.rightMargin = AndroidUtilities.dp(0.0F);
            frameLayoutParams.leftMargin = AndroidUtilities.dp(0.0F);
            giftListView.setLayoutParams(frameLayoutParams);

            frameLayoutParams = (FrameLayout.LayoutParams)showGiftView.getLayoutParams();
            frameLayoutParams.gravity = Gravity.TOP;
            frameLayoutParams.topMargin = AndroidUtilities.dp(60.0F);
            frameLayoutParams.leftMargin = AndroidUtilities.dp(15.0F);
            frameLayoutParams.rightMargin = AndroidUtilities.dp(15.0F);
            // This branch measures the effect view from the top, 60dp down, and keeps the
            // half-screen-height bottom margin used in the constructor.
            frameLayoutParams.bottomMargin = screenHeight / 2;
            showGiftView.setLayoutParams(frameLayoutParams);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.bottomMargin = AndroidUtilities.dp(25.0F);
            layoutParams.height = AndroidUtilities.dp(100.0F);
            layoutParams.leftMargin = AndroidUtilities.dp(15.0F);
            messageView.setLayoutParams(layoutParams);

            // The online and offline prompts get the same width and left margin so they still line
            // up with each other.
            frameLayoutParams = (FrameLayout.LayoutParams) onlineMessageItem.getLayoutParams();
            frameLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            frameLayoutParams.leftMargin = AndroidUtilities.dp(15.0F);
            onlineMessageItem.setLayoutParams(frameLayoutParams);

            frameLayoutParams = (FrameLayout.LayoutParams) offlineMessageItem.getLayoutParams();
            frameLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            frameLayoutParams.leftMargin = AndroidUtilities.dp(15.0F);
            offlineMessageItem.setLayoutParams(frameLayoutParams);

            frameLayoutParams = (FrameLayout.LayoutParams)showGiftView.getLayoutParams();
            frameLayoutParams.gravity = Gravity.BOTTOM;
            frameLayoutParams.leftMargin = AndroidUtilities.dp(25.0F);
            frameLayoutParams.rightMargin = AndroidUtilities.dp(25.0F);
            // Half the screen width plus 40 raw pixels, with no dp scaling; on a screen 1080px
            // wide this gives 580px above the bottom.
            frameLayoutParams.bottomMargin = screenWidth / 2 + 40;
            showGiftView.setLayoutParams(frameLayoutParams);

            frameLayoutParams = (FrameLayout.LayoutParams)giftListView.getLayoutParams();
            frameLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            // The unequal margins (32dp left, 52dp right) leave the gift list narrower than this
            // view and off-center.
            frameLayoutParams.rightMargin = AndroidUtilities.dp(52.0F);
            frameLayoutParams.leftMargin = AndroidUtilities.dp(32.0F);
            giftListView.setLayoutParams(frameLayoutParams);
        }
    }

    public void showGift(LiveGift liveGift) {
        showGiftView.show(liveGift);
    }

    public void showMessageView(boolean isShow) {
        messageView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void unRegisterReceiver() {
        // The null check covers the case where the input view's getReceiver returned nothing, so
        // there is no registration to remove.
        if (frobiddenReceiver != null) {
            // Unregisters from the same local broadcast manager the receiver was registered with.
            localBroadcast.unregisterReceiver(frobiddenReceiver);
        }
    }
}
