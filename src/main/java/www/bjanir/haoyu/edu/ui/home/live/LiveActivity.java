/*
 * Plays a live class stream at the top of the screen and hosts two chat tabs below it, messages
 * and teacher. createView builds the view tree, adds both chat fragments with the teacher tab
 * hidden, and reads liveNo and courseNo from the launch bundle. startInitData then makes sure a
 * user is known, and pullLivePlay fetches the live info. That info triggers IM login, a
 * once-per-second elapsed-time tick and the start of playback. The timer field also serves as a
 * liveness flag: onDestroy cancels and nulls it, and the live-info callback returns early when it
 * is null. Lifecycle callbacks pause, stop and restart the player and report enter and exit
 * records, while orientation changes resize the video and its overlay.
 */
package www.bjanir.haoyu.edu.ui.home.live;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import com.tencent.connect.share.QQShare;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.Tencent;

import www.bjanir.haoyu.edu.utils.ScreenUtils;
import app.base.common.ShareListener;
import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.util.FileUtil;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.LiveInfoBean;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.home.im.ChatLeftFragment;
import www.bjanir.haoyu.edu.ui.home.im.ChatRightFragment;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LiveActivity extends BaseActivity {

    public String TAG = LiveActivity.class.getSimpleName();

    public static final int REQ_PERMISSION_CODE = 0x100;
    /**
     * Both are read from the launch bundle in createView, where Bundle.getInt yields 0 for an
     * absent key. They are sent unchanged to the live-info, share and watch-record requests.
     */
    public int liveNo, courseNo;
    public TXLivePlayer tXLivePlayer;
    public TXCloudVideoView videoView;
    public TextView liveFlagTv, liveTitleTv, leftTitle, rightTitle, watchNumTv, liveTimeTv;
    public FrameLayout liveFl, shadowFl;
    public ImageView loadImg;
    public LinearLayout chatLayout;
    public FragmentManager fragmentManager;
    public ArrayList<BaseFragment> fragments;
    public ChatRightFragment rightFragment;
    public ChatLeftFragment leftFragment;
    public ShareShowMoreDialog shareDialog;
    public UserInfoBean user;
    public List<String> managerList;
    public Timer timer;
    /**
     * liveBeginTime holds the start time as epoch milliseconds in string form. Both pullLivePlay
     * and mHandler run it through Long.parseLong, so a non-numeric value throws there.
     */
    public String liveOwnNo = "", liveBeginTime;
    /**
     * Integer flags copied from the live info. At IM login they are put into the arguments bundle
     * given to both chat fragments.
     */
    public int isManager, isLiveTeacher;
    /**
     * These two values come from the account user and are pushed to the IM profile after login.
     * Only non-empty ones are sent.
     */
    public String mUserHead;
    public String mNickname = null;
    /**
     * Holds the last message passed to setTimMessage, which also mirrors it into the teacher tab.
     */
    public TIMMessage timMessage;
    /**
     * Starts true because shadowFl is visible when created. Tapping the video flips this flag and
     * the overlay's visibility together.
     */
    public boolean isShowShadow = true;
    /**
     * Kept so that onResume can restart the stream after onStop has fully stopped the player.
     */
    private String livePullUrl;
    /**
     * Set only by onStop when a player exists. onResume clears it and restarts the stream instead
     * of calling resume.
     */
    private boolean playStopped;
    /**
     * The Handler is built during activity construction on the main thread, so it is bound to the
     * main looper. That lets the timer thread post ticks that update views safely. For example, a
     * begin time of 1000000 and a current time of 1065000 pass 65000 ms to longTimeToFormat.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                liveTimeTv.setText(AndroidUtilities.longTimeToFormat(System.currentTimeMillis() - Long.parseLong(liveBeginTime)));
            }
        }
    };

    @Override
    public View createView() {

        // statusView comes from the base activity and may be absent, hence the null checks here
        // and in onConfigurationChanged.
        if (statusView != null) {
            statusView.setBackgroundColor(0xff333333);
        }
        // The base title bar is hidden, so the overlay's back icon takes over its role.
        actionBarView.titleBarIsShow(false);
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // This vertical LinearLayout is the root view returned to the base class: the player area
        // first, then the title row, the tab row and the chat container.
        LinearLayout fragment = new LinearLayout(mContext);
        fragment.setBackgroundColor(Color.WHITE);
        fragment.setOrientation(LinearLayout.VERTICAL);
        liveFl = new FrameLayout(mContext);
        fragment.addView(liveFl, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        videoView = new TXCloudVideoView(this);
        // The player area keeps a 16:9 ratio to the screen width. For a width of 1080, that is
        // 1080 * 9 / 16f = 607.5, truncated to 607.
        int height = (int) (ScreenUtils.getWidth(this) * 9 / 16f);
        liveFl.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        videoView.setOnClickListener(v -> {
            if (isShowShadow) {
                isShowShadow = false;
                shadowFl.setVisibility(View.GONE);
            } else {
                isShowShadow = true;
                shadowFl.setVisibility(View.VISIBLE);
            }
        });

        // shadowFl is added to liveFl after the video, so its top and bottom bars draw above it at
        // the same height.
        shadowFl = new FrameLayout(mContext);

        liveFl.addView(shadowFl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        FrameLayout headFl = new FrameLayout(mContext);
        headFl.setBackgroundResource(R.mipmap.live_topbar_bg);
        shadowFl.addView(headFl, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView backIconIv = new ImageView(mContext);
        backIconIv.setImageResource(R.mipmap.icon_back);
        headFl.addView(backIconIv, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 15, 15, 0, 0));
        // Behaves like onBackPressed: in landscape it only returns to portrait, and otherwise it
        // closes the screen.
        backIconIv.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        });

        ImageView shareIconIv = new ImageView(mContext);
        shareIconIv.setImageResource(R.mipmap.ic_live_share);
        headFl.addView(shareIconIv, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 0, 15, 15, 0));
        shareIconIv.setOnClickListener(v -> shareLive());

        liveTimeTv = new TextView(mContext);
        liveTimeTv.setTextColor(Color.WHITE);
        liveTimeTv.setTextSize(12);
        liveTimeTv.setGravity(Gravity.CENTER);
        liveTimeTv.setCompoundDrawablePadding(5);
        liveTimeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_livetime, 0, 0, 0);
        headFl.addView(liveTimeTv, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 0, 20, 60, 0));


        FrameLayout bottomFl = new FrameLayout(mContext);
        bottomFl.setBackgroundResource(R.mipmap.live_bottombar_bg);
        shadowFl.addView(bottomFl, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        watchNumTv = new TextView(mContext);
        watchNumTv.setText("0人正在观看");
        watchNumTv.setTypeface(SelectorDrawables.defaultTypeface);
        watchNumTv.setTextSize(12);
        watchNumTv.setTextColor(Color.WHITE);

        bottomFl.addView(watchNumTv, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 15, 0, 0, 10));

        ImageView fullScreenImg = new ImageView(mContext);
        fullScreenImg.setImageResource(R.mipmap.ic_live_full);
        fullScreenImg.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5));
        bottomFl.addView(fullScreenImg, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 10, 8));
        // Passes the current orientation, and changeScreenOrientation switches to the other one.
        fullScreenImg.setOnClickListener(v -> changeScreenOrientation(getResources().getConfiguration().orientation));

        loadImg = new ImageView(mContext);
        loadImg.setImageResource(R.mipmap.img_loading);
        loadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // loadImg is added last and at the same height, so it covers both the video and the
        // overlay until the player listener hides it.
        liveFl.addView(loadImg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout headLayout = new LinearLayout(mContext);
        headLayout.setOrientation(LinearLayout.HORIZONTAL);
        fragment.addView(headLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 10, 0, 0));

        liveFlagTv = new TextView(mContext);
        liveFlagTv.setText("直播");
        liveFlagTv.setTypeface(SelectorDrawables.defaultTypeface);
        liveFlagTv.setTextSize(14);
        liveFlagTv.setBackgroundColor(0xFFFF3C3C);
        liveFlagTv.setTextColor(Color.WHITE);
        liveFlagTv.setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(3), AndroidUtilities.dp(5), AndroidUtilities.dp(3));
        headLayout.addView(liveFlagTv, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 15, 0, 0, 0));

        liveTitleTv = new TextView(mContext);
        liveTitleTv.setText("");
        liveTitleTv.setTypeface(SelectorDrawables.defaultTypeface);
        liveTitleTv.setTextSize(17);
        liveTitleTv.setTextColor(0xFF333333);
        headLayout.addView(liveTitleTv, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5, 0, 0, 0));

        LinearLayout titleLayout = new LinearLayout(mContext);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        fragment.addView(titleLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, 10, 0, 0));

        leftTitle = new TextView(mContext);
        leftTitle.setText("消息");
        leftTitle.setTypeface(SelectorDrawables.boldTypeface);
        leftTitle.setTextSize(17);
        leftTitle.setTextColor(0xFF0079FE);
        leftTitle.setGravity(Gravity.CENTER);
        // Zero width with weight 1 on both titles splits the row evenly between the two tabs.
        titleLayout.addView(leftTitle, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, Gravity.CENTER_VERTICAL));
        leftTitle.setOnClickListener(v -> {
            leftTitle.setTextColor(0xFF0079FE);
            rightTitle.setTextColor(0xFF333333);
            // The active tab is drawn in blue and the other in dark grey, and showPositionFragment
            // swaps the matching fragment.
            showPositionFragment(0);
        });

        rightTitle = new TextView(mContext);
        rightTitle.setText("老师");
        rightTitle.setTextSize(17);
        rightTitle.setTypeface(SelectorDrawables.boldTypeface);
        rightTitle.setGravity(Gravity.CENTER);
        rightTitle.setTextColor(0xFF333333);
        titleLayout.addView(rightTitle, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f, Gravity.CENTER_VERTICAL));
        rightTitle.setOnClickListener(v -> {
            leftTitle.setTextColor(0xFF333333);
            rightTitle.setTextColor(0xFF0079FE);
            showPositionFragment(1);
        });

        chatLayout = new LinearLayout(mContext);
        // This id is the container the fragment transactions below target, so it must be set
        // before they are committed.
        chatLayout.setId(R.id.char_fragment);
        chatLayout.setOrientation(LinearLayout.HORIZONTAL);
        fragment.addView(chatLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        leftFragment = new ChatLeftFragment();
        // The messages fragment is added and left visible. The teacher fragment is added and then
        // hidden in a separate transaction, so the messages tab shows first.
        // commitAllowingStateLoss avoids an exception if state was already saved.
        fragmentManager.beginTransaction().add(R.id.char_fragment, leftFragment).commitAllowingStateLoss();
        fragments.add(leftFragment);
        rightFragment = new ChatRightFragment();
        fragmentManager.beginTransaction().add(R.id.char_fragment, rightFragment).commitAllowingStateLoss();
        fragmentManager.beginTransaction().hide(rightFragment).commitAllowingStateLoss();
        fragments.add(rightFragment);

        Bundle bundle = getBundle();
        // Nothing here checks that these keys exist, and missing values reach the requests as 0.
        liveNo = bundle.getInt("liveNo");
        courseNo = bundle.getInt("courseNo");

        // pullLivePlay depends on this timer being non-null both to schedule the tick and as its
        // sign that the activity is still alive.
        timer = new Timer();
        return fragment;
    }

    /**
     * 横竖屏切换
     *
     * @param orientation 当前屏幕方向
     */
    public void changeScreenOrientation(int orientation) {
        // Portrait goes to full-screen landscape, and landscape goes back to portrait without the
        // full-screen flag. Any other orientation value does nothing. The view resizing itself
        // happens in onConfigurationChanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void startInitData() {
        // When no cached user or user number exists, the account is fetched first. On a failed
        // result the chain stops there: no live info is requested and the loading image stays up.
        user = AccountController.getInstance().getUser();
        if (user == null || TextUtils.isEmpty(user.getUserNo())) {
            AppApplication.apiClient.accountInfo(new CcApiClient.OnCcListener() {
                @Override
                public void onResponse(CcApiResult result) {
                    if (result.isOk()) {
                        user = (UserInfoBean) result.getData();
                        mNickname = user.getNickName();
                        mUserHead = user.getUserImg();
                        pullLivePlay();
                    }
                }
            });
        } else {
            mNickname = user.getNickName();
            mUserHead = user.getUserImg();
            pullLivePlay();
        }
    }

    /**
     * 拉取视频流
     */
    private void pullLivePlay() {
        // Each branch of the response ends in exactly one outcome: the screen finishes, or IM
        // login, the timer and playback all start.
        AppApplication.apiClient.httpLiveInfo(liveNo, courseNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                // A null timer means onDestroy has already run, so the response is dropped instead
                // of touching a destroyed activity.
                if (timer == null) {
                    return;
                }
                if (result.isOk()) {
                    LiveInfoBean bean = (LiveInfoBean) result.getData();
                    if (bean != null) {
                        liveTitleTv.setText(bean.getLiveTitle());
                        liveOwnNo = bean.getLiveOwnNo();
                        isManager = bean.getIsManager();
                        isLiveTeacher = bean.getIsLiveTeacher();
                        liveBeginTime = bean.getBeginLongTime();
                        managerList = bean.getMangerList();
                        // Stores the list and also pushes it to the teacher tab, which exists
                        // since createView.
                        setManagerList(bean.getMangerList());
                        // The start time is compared with the device clock in milliseconds. Before
                        // it, the user is told the live has not started and the screen closes.
                        if (System.currentTimeMillis() < Long.parseLong(liveBeginTime)) {
                            showToast("直播未开始");
                            finish();
                            return;
                        }
                        // IM login waits for the live info: its success hands liveOwnNo and the
                        // manager flags read above to the chat tabs.
                        loginTIMGroup(user.getUserNo());
                        // Ticks start at once and repeat every 1000 ms. The TimerTask runs on the
                        // timer's own thread, so it only posts what = 0 to mHandler and never
                        // touches views directly.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 0;
                                mHandler.sendMessage(message);
                            }
                        }, 0, 1000);
                        startPlay(bean.getPullUrl());
                    } else {
                        showToast("直播已结束");
                        finish();
                    }
                } else {
                    showToast("直播信息获取失败,稍后重试");
                    finish();
                }
            }
        });
    }

    private void loginTIMGroup(String userid) {
        showLoading("正在登录IM...");
        // Logs in with the user number and the signature held by AccountController. Everything
        // that depends on chat waits for onSuccess.
        TIMManager.getInstance().login(userid, AccountController.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.error(TAG, "loginTIMGroup---失败code==" + code + "-失败原因-" + desc + "-userid-" + userid);
                dissLoading();
                showLoading("登录IM失败,请稍后重试");
            }

            @Override
            public void onSuccess() {
                dissLoading();
                LogUtil.error(TAG, "loginTIMGroup---成功");
                // One bundle is shared by both fragments. Only the messages fragment gets initChat
                // here, while the teacher fragment receives the manager list again.
                Bundle bundle = new Bundle();
                bundle.putString("liveOwnNo", liveOwnNo);
                bundle.putInt("isManager", isManager);
                bundle.putInt("isLiveTeacher", isLiveTeacher);
                leftFragment.setArguments(bundle);
                leftFragment.initChat();
                rightFragment.setArguments(bundle);
                rightFragment.setManagerList(getManagerList());
                // This switches back to the messages tab but leaves the title colours as they are.
                showPositionFragment(0);

                // Only non-empty avatar and nickname values go into the map, so an empty map is
                // sent when both are missing. The result is only logged.
                HashMap<String, Object> profileMap = new HashMap<>();
                if (!TextUtils.isEmpty(mUserHead)) {
                    profileMap.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACE_URL, mUserHead);
                }
                if (!TextUtils.isEmpty(mNickname)) {
                    profileMap.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, mNickname);
                }
                TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.error(TAG, "- modifySelfProfile err code = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.error(TAG, "- modifySelfProfile success");
                    }
                });
            }
        });
    }

    private void shareLive() {
        // The dialog is built once and reused, while its listener is replaced on every share tap.
        if (shareDialog == null) {
            shareDialog = new ShareShowMoreDialog(mContext);
        }
        shareDialog.setOnShareListener(new ShareShowMoreDialog.OnShareListener() {
            @Override
            public void onCircleFriend() {
                // Moments and friend sharing both fetch a course-detail URL and then share the
                // live title with it. The final boolean is false here and true for a friend. This
                // path records the share before sharing, and the friend path records it after.
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.LIVECOURSEDETAIL, courseNo, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        AppApplication.apiClient.saveShare(courseNo, 2, null);
                        WXShareController.getInstance().shareWebUrl(mContext, liveTitleTv.getText().toString(), "", url, R.mipmap.logo_share, false);
                    }
                });
            }

            @Override
            public void onFriend() {
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.LIVECOURSEDETAIL, courseNo, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        WXShareController.getInstance().shareWebUrl(mContext, liveTitleTv.getText().toString(), "", url, R.mipmap.logo_share, true);
                        AppApplication.apiClient.saveShare(courseNo, 2, null);
                    }
                });
            }

            @Override
            public void onQQ() {
                // This path requests its URL with page type MATERIALDETAIL, whereas the other two
                // options use LIVECOURSEDETAIL.
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.MATERIALDETAIL, courseNo, new WXShareController.OnWxShareListener() {
                    @Override
                    @SuppressLint("ResourceType")
                    public void onShare(String url) {
                        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                        final Bundle params = LogHelper.createIntBundle(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, liveTitleTv.getText().toString());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "");
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, FileUtil.getRealPathFromURI(mContext, Uri.parse(mResources.getString(R.mipmap.logo_share))));
                        mTencent.shareToQQ(LiveActivity.this, params, new ShareListener(mContext));
                        AppApplication.apiClient.saveShare(courseNo, 2, null);
                    }
                });
            }
        });
        shareDialog.show();
    }

    /**
     * Index 0 is the messages tab and 1 is the teacher tab, and any other index throws from
     * fragments.get. The target is shown and sent onVisible only when it is not already visible.
     * Every other fragment is then hidden, each in its own transaction.
     */
    private void showPositionFragment(int index) {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        if (!fragments.get(index).isVisible()) {
            fragmentManager.beginTransaction().show(fragments.get(index)).commitAllowingStateLoss();
            fragments.get(index).onVisible();
        }

        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) {
                fragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 将字体缩放恢复为默认值
     */
    @Override
    public Resources getResources() {
        // Every getResources call passes through here. When the system font scale is not 1, the
        // resources are reset to a default configuration. This pins text sizes to the values set
        // in code, and later calls skip the reset.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
            createConfigurationContext(newConfig);
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resets the font scale first, so views relaid out for the new orientation use unscaled
        // text.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams params = null;
        // Portrait restores the status bar height and the 16:9 height for both the video and the
        // overlay. Landscape collapses the status view to 0 and lets both fill the parent. loadImg
        // is not resized, and any other orientation returns without changes.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (statusView != null) {
                    params = statusView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = AndroidUtilities.getStatusBarHeight(LiveActivity.this);
                    statusView.setLayoutParams(params);
                }
                params = videoView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (ScreenUtils.getWidth(LiveActivity.this) * 9 / 16f);
                videoView.setLayoutParams(params);

                params = shadowFl.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (ScreenUtils.getWidth(LiveActivity.this) * 9 / 16f);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (statusView != null) {
                    params = statusView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = 0;
                    statusView.setLayoutParams(params);
                }
                params = videoView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoView.setLayoutParams(params);
                params = shadowFl.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            default:
                return;
        }
        // shadowFl is the only view whose params are applied after the switch, and it gets them in
        // both cases.
        shadowFl.setLayoutParams(params);
    }

    /**
     * Each call builds a new player bound to videoView and starts the URL as an FLV live stream.
     * The URL is kept for restarts, and an enter record of type 1 is sent.
     */
    public void startPlay(String pullUrl) {
        tXLivePlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig config = new TXLivePlayConfig();
        tXLivePlayer.setConfig(config);
        tXLivePlayer.setPlayerView(videoView);
        tXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                //开始播放后隐藏加载图
                if (event == 2004) {
                    loadImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

        livePullUrl = pullUrl;
        tXLivePlayer.startPlay(pullUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        saveWatchLiveRecord(1);
    }

    /**
     * Updates the viewer count text. For example, "25" shows as "25人正在观看", and a null or empty
     * value leaves the text unchanged.
     */
    public void sycData(String number) {
        if (!TextUtils.isEmpty(number)) {
            watchNumTv.setText(number + "人正在观看");
        }
    }

    @Override
    public void onPause() {
        // Before the live info arrives there is no player, so pause and resume do nothing then.
        if (tXLivePlayer != null) {
            tXLivePlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // After onStop the player was fully stopped, so it is restarted from livePullUrl instead
        // of resumed. Restarting this way does not send a new enter record.
        videoView.setVisibility(View.VISIBLE);
        if (tXLivePlayer != null) {
            if (playStopped) {
                playStopped = false;
                tXLivePlayer.startPlay(livePullUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            } else {
                tXLivePlayer.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (tXLivePlayer != null) {
            // The exit record below is sent on every stop, while the enter record is sent only
            // once, from startPlay.
            tXLivePlayer.stopPlay(true);
            playStopped = true;
        }
        super.onStop();
        saveWatchLiveRecord(2);
    }

    /**
     * 保存观看记录
     *
     * @param recordType 1:进入      2：退出
     */
    public void saveWatchLiveRecord(int recordType) {
        // The response is only logged on success, and a failure shows a toast.
        AppApplication.apiClient.saveWatchLiveRecord(liveNo, LogHelper.concatStringInt("", recordType), new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    LogUtil.error(TAG, "saveWatchLiveRecord success!");
                } else {
                    showToast("记录保存失败");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulling the timer after cancelling it lets a live-info response that arrives later see
        // that the activity is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and leaves the full-screen state. Only in
        // portrait does it close the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * Created lazily, so callers get an empty list, never null. setManagerList may have stored
     * null.
     */
    public List<String> getManagerList() {
        if (managerList == null) {
            managerList = new ArrayList<>();
        }
        return managerList;
    }

    /**
     * This may store null. The getter replaces null with an empty list, and that list is also
     * handed to the teacher tab, which may already hold the list given at IM login.
     */
    public void setManagerList(List<String> managerList) {
        this.managerList = managerList;
        if (rightFragment != null) {
            rightFragment.setManagerList(getManagerList());
        }
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * The message is stored here and forwarded to the teacher tab, which exists once createView
     * has run.
     */
    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
        if (rightFragment != null) {
            rightFragment.setTimMessage(timMessage);
        }
    }

    /**
     * Forwards a manager's message to the messages tab for sending. Before createView has run, the
     * fragment is null and the call does nothing.
     */
    public void managerSendMsg(TIMMessage msg) {
        if (leftFragment != null) {
            leftFragment.sendManagerMsg(msg);
        }
    }
}
