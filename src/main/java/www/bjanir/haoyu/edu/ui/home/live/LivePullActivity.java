/*
 * Audience-side live room screen. It builds a full-screen stack of video, overlay and loading
 * views, reads the room details passed in its bundle, logs the current account into IM, and then
 * reacts to room callbacks. Room messages arrive through onRecvRoomTextMsg and
 * onRecvRoomCustomMsg, which turn a numeric command into chat entries, counter updates or gift
 * displays in the overlay. The overlay's head and menu views call back into the listener fields
 * for input, likes, sharing, exit and rotation. Lifecycle methods pair resources: the wake lock
 * and notification observer taken in createView are released in onDestroy, and playback paused in
 * onStop is resumed in onResume.
 */
package www.bjanir.haoyu.edu.ui.home.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.bean.User;
import www.bjanir.haoyu.edu.http.CcApiClient;
import app.base.common.LayoutParamsFactory;
import app.util.LogUtil;
import www.bjanir.haoyu.edu.ui.component.dialog.AlterDialog;
import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;
import www.bjanir.haoyu.edu.ui.component.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.home.live.cell.InputTextMsgDialog;
import www.bjanir.haoyu.edu.ui.home.live.entity.AnchorInfo;
import www.bjanir.haoyu.edu.ui.home.live.entity.AudienceInfo;
import www.bjanir.haoyu.edu.ui.home.live.entity.LiveGift;
import www.bjanir.haoyu.edu.ui.home.live.entity.MLVBCommonDef;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCChatEntity;
import www.bjanir.haoyu.edu.ui.home.live.entity.TCSimpleUserInfo;
import www.bjanir.haoyu.edu.ui.home.live.im.ImChatManager;
import www.bjanir.haoyu.edu.ui.home.live.im.ImLoginManager;
import www.bjanir.haoyu.edu.ui.home.live.imp.IMLVBLiveRoomListener;
import www.bjanir.haoyu.edu.ui.home.live.imp.MLVBLiveRoomImpl;
import www.bjanir.haoyu.edu.ui.home.live.view.LiveLoadingView;
import www.bjanir.haoyu.edu.ui.home.live.view.LivePullMenuView;
import www.bjanir.haoyu.edu.ui.home.live.view.PullCoverView;
import www.bjanir.haoyu.edu.ui.login.LoginHelper;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

/**
 * 直播间观众端界面, 提供观众端的 UI 界面(`拉流界面`) 并处理一些用户交互和业务逻辑
 */
public class LivePullActivity extends BaseActivity implements
        IMLVBLiveRoomListener, NotificationController.NotificationControllerDelegate{
    /**
     * Tag used for most log lines in this class, taken from the simple class name.
     */
    public static final String logTag = LivePullActivity.class.getSimpleName();


    //  直播视频
    public TXCloudVideoView videoView;
    /**
     * Static accessor used by anonymous listeners, such as the login-expired dialog in onError, to
     * reach the activity's context.
     */
    public static Context getContextOf(LivePullActivity activity) {
        return activity.mContext;
    }

    /**
     * Shows a fixed initializing text, not msg itself, and only when msg is non-empty.
     */
    public static void showInitializingToast(LivePullActivity activity, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast("正在初始化请稍后");
        }
    }

    //  播放控件
    public MLVBLiveRoomImpl liveRoom;

    //  直播容器
    public FrameLayout rootLayout;
    //覆盖层
    public PullCoverView coverView;
    //弹幕/礼品请求管理器   IM消息管理器
    public ImChatManager chatManager;

    //唤醒锁
    public PowerManager.WakeLock wakeLock;

    public boolean exitConfirmed = false;

    /**
     * Static, so every instance of this activity shares one value, and each call to initLiveData
     * overwrites it from the incoming bundle.
     */
    public static int pusherId;
    public static int liveNo;
    /**
     * Viewer and like totals shown in the overlay; command 6 overwrites both, and command 4 adds
     * one to likeCount.
     */
    public int joinCount;
    public int likeCount;
    public String anchorNickname = "";
    public String anchorAvatar = "";
    public boolean isFollow;
    public LiveLoadingView loadingView;
    public InputTextMsgDialog inputDialog;
    public ShareShowMoreDialog shareDialog;
    public ConfirmDialog loginExpiredDialog;

    /**
     * Toggles between two modes from the current orientation. Portrait requests landscape with the
     * fullscreen flag set; landscape requests portrait and clears the flag. Any other value
     * changes nothing.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void changeScreenOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换为全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initStatusBar() {
        AndroidUtilities.setBlackStatusBar(this);
    }

    /**
     * Opens the chat input dialog. The dialog is created once and then reused, but a new send
     * listener is attached on each click. Its width is stretched to the display width, and the
     * soft keyboard is asked to show.
     */
    public View.OnClickListener inputListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Display mDisplay = getWindowManager().getDefaultDisplay();
            //对话框的显示与发送消息
            if (null == inputDialog) {
                inputDialog = new InputTextMsgDialog(LivePullActivity.this, R.style.input_msg_dialog_theme);
            }
            inputDialog.setOnTextSendListener(new LiveTextSendListener(LivePullActivity.this));
            WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
            lp.width = mDisplay.getWidth();
            inputDialog.getWindow().setAttributes(lp);
            inputDialog.setCancelable(true);
            inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            inputDialog.show();
        }
    };

    /**
     * Bottom-menu callbacks from the overlay; course and message taps have empty bodies.
     */
    public LivePullMenuView.OnLivePullMenuListener menuListener = new LivePullMenuView.OnLivePullMenuListener() {
        @Override
        public void onCourse() {

        }

        @Override
        public void onGift() {
            // Toggles the gift list: hides it when shown, otherwise slides it up.
            if (coverView.getGiftListView().isShown()) {
                coverView.getGiftListView().down();
            } else {
                coverView.getGiftListView().up();
            }
        }

        @Override
        public void onLike(boolean isLike) {
            // Adds 1 to the room's praise field and then broadcasts custom command 4, which
            // receivers handle in handlePraiseMsg.
            chatManager.setCustomInfo(MLVBCommonDef.CustomFieldOp.INC, "praise", 1, null);
            chatManager.sendRoomCustomMsg(String.valueOf(4), "", null);
        }


        @Override
        public void onMessage() {

        }

        @Override
        public void onShare() {
            // The share dialog is created lazily once; its listener is replaced on every tap
            // before it is shown.
            if (shareDialog == null)
                shareDialog = new ShareShowMoreDialog(LivePullActivity.this);

            shareDialog.setOnShareListener(new ShareShowMoreDialog.OnShareListener() {
                @Override
                public void onCircleFriend() {
                    onShareCircle();
                }

                @Override
                public void onFriend() {
                    onShareFriend();
                }
            });
            shareDialog.show();
        }
    };
    public View.OnClickListener followListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    /**
     * Exit button on the head view; the activity only finishes after the user confirms.
     */
    public View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showconfirmdialog("是否退出直播", new ConfirmDialog.OnComfirmDialogListener() {
                @Override
                public void onOkClick() {
                    finish();
                }

                @Override
                public void onCancle() {

                }
            });
        }
    };
    /**
     * Reads the orientation at click time, so each tap flips between portrait and landscape
     * through changeScreenOrientation.
     */
    public View.OnClickListener orientationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int orientation = LivePullActivity.this.getResources().getConfiguration().orientation;
            changeScreenOrientation(orientation);
        }
    };

    /**
     * Builds the view tree. Children added later to the FrameLayout draw on top, so the loading
     * view covers the overlay, which covers the video. It also takes the shared live room instance
     * that the lifecycle methods later use.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public android.view.View createView() {
        if(statusView!=null)
            statusView.setBackgroundColor(0xff000000);
        liveRoom = MLVBLiveRoomImpl.sharedInstance(mContext);
        actionBarView.setVisibility(View.GONE);
        //  初始化直播容器
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(0xff000000);
        {  //  初始化视频视图
            videoView = new TXCloudVideoView(this);
            rootLayout.addView(videoView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        coverView = new PullCoverView(this);
        coverView.getPullHeadView().setOnFollowListener(followListener);
        coverView.getPullHeadView().setOnExiteListener(exitListener);
        coverView.getPullHeadView().setChangeScreenListener(orientationListener);
        coverView.setOnInputListener(inputListener);
        coverView.setOnMenuListener(menuListener);
        rootLayout.addView(coverView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, (float) ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView = new LiveLoadingView(this);
        rootLayout.addView(loadingView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, (float) ViewGroup.LayoutParams.MATCH_PARENT));

        //  设置一直亮
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-bright wake lock keeps the display on while watching. It is acquired here with
        // no timeout and released in onDestroy only if it is still held.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ysx");
        wakeLock.acquire();

        // Registered for the live notification id; onDestroy removes the same registration.
        NotificationController.getInstance().addObserver(this, NotificationController.liveNotificationId);
        return rootLayout;

    }

    @Override
    public void didReceivedNotification(int id,String ... args) {
        if (id==NotificationController.liveNotificationId){
        }
    }

    @Override
    public void startInitData() {
        // Runs the base setup first, then loads the room data.
        super.startInitData();
        initLiveData();
    }

    /**
     * Starts with video and overlay hidden behind the loading view. It then reads the room fields
     * from the bundle and requests the current account; on a non-null user it logs into IM with
     * the user id as both arguments. LiveLoginCallback continues from there. Also re-run after a
     * granted permission request.
     */
    public final void initLiveData() {
        videoView.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        //  从前一个页面获取直播信息
        Bundle bundle = getBundle();
        // The bundle must be non-null; missing keys give false, 0 or null through the Bundle
        // defaults.
        isFollow = bundle.getBoolean("isFollow");
        bundle.getString("mPusherNickname");
        bundle.getString("mPusherAvatar");
        pusherId = bundle.getInt("mPusherId");
        String title = bundle.getString("title");
        String shareTag = bundle.getString("shareTag");
        liveNo = bundle.getInt("liveNo");
        int sourceType = bundle.getInt("sourceType");

        coverView.getPullHeadView().setFollowStyle(isFollow);
        coverView.setLiveNo(liveNo);
        LogUtil.e("LivePullActivity","-LivePullAct->"+liveNo);
        AccountController.getInstance().getAccount(true, new AccountController.OnAccountListener() {
            @Override
            public void onInfo(User user) {
                if (user!=null){
                    anchorNickname = user.getNickName();
                    anchorAvatar = user.getUserImg();
                    ImLoginManager.getInstance().login(user.getUserId(), user.getUserId(), new LiveLoginCallback(LivePullActivity.this));

                }
            }
        });

    }

    /**
     * Lets helper callbacks reach the overlay views.
     */
    public PullCoverView getCoverView() {
        return coverView;
    }

    @Override
    public void onResume() {
        // Resumes the video view and the player that onPause and onStop paused. liveRoom must
        // already be set by createView.
        if (videoView != null) {
            videoView.onResume();
        }
        liveRoom.getmTXLivePlayer().resume();

        super.onResume();
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            videoView.onPause();
        }

        super.onPause();
    }

    /**
     * Type 1 is recorded when the user returns to this screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        saveWatchLiveRecord(1);
    }

    @Override
    public void onStop() {
        // The player is paused on stop rather than on pause, so playback keeps running while the
        // activity is only partly hidden.
        super.onStop();
        liveRoom.getmTXLivePlayer().pause();
    }

    @Override
    public void onDestroy() {
        // Undoes what createView and the login path set up: the observer, the wake lock, the video
        // view, the overlay receivers and the chat manager. Each is null-checked because setup may
        // not have reached it.
        NotificationController.getInstance().removeObserver(this,NotificationController.liveNotificationId);
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();

        if (videoView != null)
            videoView.onDestroy();
        if (coverView != null)
            coverView.unRegisterReceiver();
        if (chatManager != null)
            chatManager.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Value 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape, back first returns to
        // portrait; only in portrait does it ask whether to leave.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 2) {//横屏
            changeScreenOrientation(orientation);
        } else {
            showconfirmdialog("是否退出直播", new ConfirmDialog.OnComfirmDialogListener() {
                @Override
                public void onOkClick() {
                    finish();
                }

                @Override
                public void onCancle() {

                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation after super has applied newConfig, then passes it to both the menu
        // and the overlay so they can lay out for it.
        int orientation = getResources().getConfiguration().orientation;
        coverView.getMenuView().changeScreechange(orientation);
        coverView.setOnScreenChange(orientation);
    }

    /**
     * Called with type 1 from onRestart and type 2 from onRoomDestroy.
     */
    public static void saveWatchLiveRecord(int type) {
    }

    /**
     * Room error callback. Code -7 tears down the video view and shows a re-login dialog; codes
     * -1307 and -1313 are only logged; any other code is only logged at the top.
     */
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        LogUtil.e(logTag, "errcode:" + errCode + ",msg:" + errMsg + ",extraInfo" + extraInfo);
        if (errCode == -7) {
            if (videoView != null) {
                videoView.onDestroy();
            }
            // The dialog is created once and reused if the error repeats; its text and listener
            // are reset on each error.
            if (loginExpiredDialog == null) {
                loginExpiredDialog = new ConfirmDialog(mContext);
            }
            loginExpiredDialog.setTipText("您的登录状态已失效,请重新登录!");
            loginExpiredDialog.setOnComfirmDialogListener(new ConfirmDialog.OnComfirmDialogListener() {

                @Override
                public void onOkClick() {
                    // Confirming clears the stored account and sets the API token to an empty
                    // string before opening the login flow.
                    AccountController.getInstance().clear();
                    CcApiClient.setAccessToken("");
                    new LoginHelper().initLogin(getContextOf(LivePullActivity.this), true);
                }

                @Override
                public void onCancle() {

                }
            });
            loginExpiredDialog.show();
        } else if (errCode == -1307 || errCode == -1313) {
            LogUtil.e(logTag, "推流失败[网络断开]");
        }
    }

    public void onWarning(int warnCode, String warnMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
        LogUtil.d(logTag, "onDebugLog--" + log);
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    public void onKickoutJoinAnchor() {

    }

    public void onQuitRoomPK(AnchorInfo anchor) {

    }

    public void onAudienceEnter(AudienceInfo anchor) {

    }

    public void onAudienceExit(AudienceInfo anchor) {

    }

    public void onRequestRoomPK(AnchorInfo anchor) {

    }

    /**
     * Room closed by the host side. The dialog's only action finishes the activity.
     */
    public void onRoomDestroy(String roomID) {
        saveWatchLiveRecord(2);
        showAlterDialog("直播已结束", false, new AlterDialog.OnAlterDialogClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Plain room text goes through the same path as custom command 1.
     */
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        handleTextMsg(new TCSimpleUserInfo(userID, userName, userAvatar), message);
    }

    /**
     * Parses cmd as an integer; a non-numeric cmd is logged and the message dropped. Numbers with
     * no case, such as 9, fall through the switch and are ignored.
     */
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        LogUtil.e("直播主","-LivePullActivity-onRecvRoomCustomMsg->"+cmd+"-->"+message);

        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        int msgCMD;
        try {
            msgCMD = Integer.valueOf(cmd);
        } catch (NumberFormatException e) {
            LogUtil.e(logTag, "-onRecvRoomCustomMsg cmd->" + e.getMessage());
            return;
        }
        switch (msgCMD) {
            case 1:
                handleTextMsg(userInfo, message);
                break;
            case 2:
                handleAudienceJoinMsg(userInfo);
                break;
            case 3:
                handleAudienceQuitMsg(userInfo);
                break;
            case 4:
                handlePraiseMsg(userInfo);
                break;
            case 5:
                handleDanmuMsg(userInfo, message);
                break;
            case 6:
                if (!TextUtils.isEmpty(message)) {
                    LogUtil.d(logTag, "syc data:" + message);
                    // Counter sync expects exactly "joins_likes". For example "120_45" sets
                    // joinCount to 120 and likeCount to 45 and updates both views. Any other part
                    // count is ignored, and a non-numeric part leaves both fields unchanged
                    // because they are assigned only after both parse.
                    String[] countPair = message.split("_");
                    if (countPair != null && countPair.length == 2) {
                        try {
                            int newJoinCount = Integer.valueOf(countPair[0]);
                            int newLikeCount = Integer.valueOf(countPair[1]);
                            joinCount = newJoinCount;
                            likeCount = newLikeCount;
                            coverView.getPullHeadView().setJoinCount(joinCount);
                            coverView.getMenuView().setLikeCount(likeCount);
                        } catch (NumberFormatException e) {
                            LogUtil.e(logTag, "-syc data NumberFormatException->" + e.getMessage());
                        }
                    }
                }
                break;
            case 7:
                if (!TextUtils.isEmpty(message)) {
                    try {
                        // The gift arrives as JSON mapped onto LiveGift. Parse or display failures
                        // are caught and logged, so a bad payload cannot crash the handler.
                        LiveGift gift = new Gson().fromJson(message, LiveGift.class);
                        coverView.showGift(gift);
                    } catch (Exception e) {
                        LogUtil.e(logTag, e);
                    }
                }

                break;
            case 8:
                try {
                    // For this command userName carries a numeric user number. A non-numeric name
                    // is logged and the message dropped.
                    TCSimpleUserInfo info = new TCSimpleUserInfo(userID, Integer.parseInt(userName), userAvatar);
                    handleForbiddenMsg(info, msgCMD, message);
                } catch (NumberFormatException e) {
                    LogUtil.e(logTag, "-handleForbiddenMsg NumberFormatException->" + e.getMessage());
                }
                break;

            case 10:
                try {
                    // Payload must be a JSON object with an integer courseType. Malformed JSON or
                    // a missing key is caught as JSONException and logged.
                    JSONObject courseInfo = new JSONObject(message);
                    courseInfo.getInt("courseType");
                } catch (JSONException e) {
                    LogUtil.e(logTag, "-handleCourseMsg JSONException->" + e.getMessage());
                }
                break;
        }
    }

    /**
     * Adds a type 1 entry. The second setContent replaces the first, so the list shows the
     * nickname followed by the entry text.
     */
    public void handleAudienceJoinMsg(TCSimpleUserInfo userInfo) {
        if (userInfo != null) {
            TCChatEntity entity = new TCChatEntity();
            entity.setContent(userInfo.nickname);

            entity.setType(1);
            entity.setContent(userInfo.nickname + "进入直播间");
            notifyMsg(entity);
        }
    }

    /**
     * Adds a type 2 entry carrying the sender name and the leaving text; null users are skipped.
     */
    public void handleAudienceQuitMsg(TCSimpleUserInfo userInfo) {
        if (userInfo != null) {
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName(userInfo.nickname);
            entity.setType(2);
            entity.setContent(userInfo.nickname + "退出直播间");
            notifyMsg(entity);
        }
    }

    /**
     * Increments the like count and refreshes the menu before the null check, so a praise from an
     * unknown user still counts. The type 3 entry built here is not passed to notifyMsg.
     */
    public void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        likeCount++;
        coverView.getMenuView().setLikeCount(likeCount);
        if (userInfo != null) {
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName(userInfo.nickname);
            entity.setType(3);
            entity.setContent(userInfo.nickname + "给主播点了赞");
        }
    }

    /**
     * Type 0 chat entry. Null users and empty content are dropped. The time uses the pattern
     * year-month-day hour:minute:second in 24-hour form, with a new formatter on each call.
     */
    public void handleTextMsg(TCSimpleUserInfo userInfo, String content) {
        if (userInfo != null && !TextUtils.isEmpty(content)) {
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName(userInfo.nickname);
            entity.setContent(content);
            entity.setType(0);
            entity.setAvatar(userInfo.avatar);
            entity.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            notifyMsg(entity);
        }
    }

    /**
     * Commands 5 and 1 both end in handleTextMsg, so danmu entries look like chat entries.
     */
    public void handleDanmuMsg(TCSimpleUserInfo userInfo, String content) {
        //弹幕消息默认处理成文本消息也发到消息列表
        handleTextMsg(userInfo, content);
    }

    /**
     * Type 8 entry keyed by userNo instead of sender name; it keeps the command number and a
     * timestamp in the same format as text messages.
     */
    public void handleForbiddenMsg(TCSimpleUserInfo userInfo, int cmd, String content) {
        if (userInfo != null && !TextUtils.isEmpty(content)) {
            TCChatEntity entity = new TCChatEntity();
            entity.setContent(content);
            entity.setCmd(cmd);
            entity.setUserNo(userInfo.userNo);
            entity.setType(8);
            entity.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            notifyMsg(entity);
        }
    }

    /**
     * Single funnel into the overlay's message list for every chat entry.
     */
    public void notifyMsg(TCChatEntity entity) {
        coverView.setMessageList(entity);
    }

    public void onShareCircle() {
    }

    public void onShareFriend() {
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            //权限申请情况
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showAlterDialog("获取权限失败", false, new AlterDialog.OnAlterDialogClickListener() {
                        @Override
                        public void onClick() {
                            LivePullActivity.this.finish();
                        }
                    });
                    return;
                }
            }

            initLiveData();
        }
    }

}
