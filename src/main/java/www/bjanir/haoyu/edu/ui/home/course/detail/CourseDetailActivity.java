/*
 * Shows one course's detail screen: a 16:9 video player above the title, teacher and stats, a
 * three-tab bar, a shared container for the intro, contents and comments fragments, and a bottom
 * buy bar. `createView` builds all views and fragments, then `startInitData` reads `courseNo` and
 * asks `CourseDetailPresenter` for the detail, and `setData` takes the resulting `CourseDetail`.
 * `setData` caches `payDiff` and `buyState`, which the access checks for lesson taps, the live
 * entry and auto-advance all read. `currentGroupIndex`, `currentLessonIndex` and
 * `studyingContentNo` track the playing lesson, so that `onCompletion` and
 * `setCourseDetailContentsBeans` can play the next one. Buy buttons end in `placeOrder`, and each
 * share action first fetches a share URL.
 */
package www.bjanir.haoyu.edu.ui.home.course.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import app.base.common.LayoutParamsFactory;
import app.base.common.ShareListener;
import app.dialog.LiveRoomDialog;
import app.dialog.MessageDialog;
import app.dialog.UserInfoDialog;
import app.home.course.detail.CourseDetailPresenter;
import app.home.course.detail.CreateOrderListener;
import app.home.course.detail.WxShareListener;
import comments.CommentsFragment;
import introduce.IntroFragment;
import app.login.onekey.OneKeyLoginHelper;
import app.util.LogUtil;
import app.util.Prefs;
import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.alibaba.AliVideoView;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseVideoActivity;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.CourseDetail;
import www.bjanir.haoyu.edu.bean.CourseDetailContentsBean;
import www.bjanir.haoyu.edu.bean.CreateOrderBean;
import www.bjanir.haoyu.edu.ui.component.BottomBuyView;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.home.course.detail.contents.CourseContentsFragment;
import www.bjanir.haoyu.edu.ui.home.course.detail.pdf.CoursePdfDownloadActivity;
import www.bjanir.haoyu.edu.ui.home.live.LiveActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Uses the inherited `videoView`, `mContext`, `showToast`, `startPage` and loading helpers, and
 * receives player callbacks (`onCompletion`, `onFirstFrameStart`) and view callbacks (`setData`,
 * `onError`) as overrides.
 */
public class CourseDetailActivity extends BaseVideoActivity implements CourseDetailView {


    /**
     * Log tag for the completion and error messages below.
     */
    public static final String TAG = CourseDetailActivity.class.getSimpleName();

    //课程No 和type
    public int courseNo;
    /**
     * Copied from the detail in `setData` and 0 before that; 1 gets the recorded label and share
     * page type, 2 gets the live label and turns on the live-status checks for lesson taps, and
     * any value other than 1 shares as a live course page.
     */
    public int courseType;
    /**
     * Set only when the detail carries live info; otherwise it stays 0 but is still put into the
     * `LiveActivity` bundle by the live paths.
     */
    public int liveNo;

    //入口处视图
    public LinearLayout tabLayoutFirst;
    public LinearLayout tabLayoutSecond;
    public LinearLayout tabLayoutThird;
    public LinearLayout teacherLayout;
    public LinearLayout liveEntryLayout;
    public LinearLayout attachLayout;//课程资料入口
    public TextView typeLabel;
    public TextView titleText;
    //讲师信息处
    public CircleImageView teacherAvatar;
    public TextView teacherName;
    //有效期 课时 已报数
    public TextView validTimeText;
    public TextView lessonCountText;
    public TextView subscribeText;
    //信息导航栏标题文本
    public TextView tabTextFirst;
    public TextView tabTextSecond;
    public TextView tabTextThird;
    //信息导航栏下方指示器
    public View tabIndicatorFirst;
    public View tabIndicatorSecond;
    public View tabIndicatorThird;

    //课程信息
    public CourseDetail courseDetail;
    /**
     * A null value hides the teacher row, and teacher taps then do nothing.
     */
    public CourseDetail.TeacherInfo teacherInfo;
    /**
     * A null value hides the materials entry, and the click handler checks it again before opening
     * the PDF page.
     */
    public CourseDetail.CourseAttach courseAttach;
    //片段数据
    public FragmentManager fragmentManager;
    /**
     * Order is fixed in `createView` as intro, contents, comments, so an index here matches a tab
     * index and `selectedTab`.
     */
    public ArrayList<BaseFragment> tabFragments;
    /**
     * `onCompletion` reads the lesson list held by this fragment, not the `contentsBeans` field,
     * so indices refer to that list.
     */
    public CourseContentsFragment contentsFragment;
    public IntroFragment introFragment;
    public CommentsFragment commentFragment;
    /**
     * Null until `setCourseDetailContentsBeans` is first called.
     */
    public List<CourseDetailContentsBean> contentsBeans;
    //当前选中的导航项
    public int selectedTab = -1;
    //当前内容位置
    public int currentGroupIndex = -1;
    /**
     * Both indices stay -1 until a lesson is tapped in the list; `onCompletion` can only advance
     * while both are set.
     */
    public int currentLessonIndex = -1;
    //最近学习节目id
    public int studyingContentNo = -1;
    //自动匹配播放下节目
    public boolean resumeAfterCompletion;
    //购买状态与付费类型
    public int buyState;
    /**
     * Copied from the detail in `setData`; a value of 1 passes the same access checks as
     * `buyState` 2, while 2, 3 and 4 pick the direct, group and limited-time buy bar modes.
     */
    public int payDiff;
    //是否显示过去试看提示
    public boolean freeTipShown;
    //未购买提示框
    public MessageDialog noBuyDialog;
    //讲师信息框
    public UserInfoDialog teacherDialog;
    //底部购买View
    public BottomBuyView bottomBuyView;
    /**
     * Filled in `setData` for display, then overwritten by each buy handler just before the order
     * is placed.
     */
    public String payAmount;
    /**
     * 1 for direct buy or joining a group, 2 for starting a group, 3 for a limited-time buy.
     */
    public int buyType;
    /**
     * The three share fields are set in `setData` and are null until then.
     */
    public String shareTitle;
    public String shareSummary;
    public String shareImageUrl;
    /**
     * Parsed with `Long.parseLong` when the user starts a group, so it must hold a whole number by
     * then.
     */
    public String countDownTime;
    /**
     * Kept so `onConfigurationChanged` can bring the bar back after landscape hides it.
     */
    private boolean buyBarVisible;
    //DetailPresenter
    public CourseDetailPresenter presenter;

    //课程目录listener
    public CourseContentsFragment.ExpandClickListener contentClickListener = new CourseContentsFragment.ExpandClickListener() {

        // Login comes first; then a live course gets its live-status checks, and every other case
        // is decided by the lesson's `status` and the access rule (free lesson, `payDiff` 1 or
        // `buyState` 2).
        @Override
        public void onChildListener(CourseDetailContentsBean groupLists, int childGroupPosition, int childPosition) {
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(mContext);
                return;
            }
            // The group is passed in directly, so only `childPosition` indexes into it;
            // `childGroupPosition` is kept for the list-position fields.
            CourseDetailContentsBean.LessonList lessonList = groupLists.getLessonList().get(childPosition);
            // When the access test fails for a live or ended-live lesson, no return happens and
            // the status checks below decide, which leads to the no-buy dialog unless the lesson
            // is playable.
            if (courseType == 2 && lessonList.getLiveStatus() == 3) {//直播中
                if (payDiff == 1 || buyState == 2 || lessonList.getIsFree() == 1) {
                    Bundle livebundle = new Bundle();
                    livebundle.putInt("liveNo", liveNo);
                    livebundle.putInt("courseNo", courseNo);
                    startPage(new LiveActivity(), livebundle);
                    return;
                }
            } else if (courseType == 2 && lessonList.getLiveStatus() == 4) {//直播结束 待上传回放视频
                if (payDiff == 1 || buyState == 2 || lessonList.getIsFree() == 1) {
                    showToast("该章节等待上传回放视频");
                    return;
                }
            }
            // Example: a lesson with status 2 and isFree 0 plays when `payDiff` is 1 or `buyState`
            // is 2, and shows the no-buy dialog otherwise.
            if (lessonList.getStatus() == 2 && (lessonList.getIsFree() == 1 || payDiff == 1 || buyState == 2)) {
                currentGroupIndex = childGroupPosition;
                currentLessonIndex = childPosition;
                // Setting both indices lets `onCompletion` advance from this lesson, and clearing
                // `studyingContentNo` together with the set indices keeps
                // `setCourseDetailContentsBeans` out of its resume branch.
                studyingContentNo = -1;
                videoView.startPlay(lessonList.getVideoUrl(), lessonList.getTitle());
                saveStudyRecord(courseNo, lessonList.getCourseContentNo());
                // Passes the new position to the list so it can update that row's state.
                contentsFragment.changeContentStatus(childGroupPosition, childPosition);
            } else if (lessonList.getStatus() == 1 && (lessonList.getIsFree() == 1 || payDiff == 1 || buyState == 2)) {
                showToast("该章节内容未更新");
            } else {
                showNoBuyDialog();
            }
        }
    };
    //购买按钮监听事件
    public BottomBuyView.BuyListener buyListener = new BottomBuyView.BuyListener() {
        // Like every buy handler, it sends the user to one-key login when not logged in and places
        // no order.
        @Override
        public void normalBuy() {//直接购买
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(mContext);
                return;
            }
            // String concatenation turns the money value into the string the order and share
            // number use.
            payAmount = "" + courseDetail.getPayMoney();
            buyType = 1;
            placeOrder(CourseDetailActivity.this, courseType, payAmount, buyType);
        }

        @Override
        public void groupRightBuy() {//自己开团
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(mContext);
                return;
            }
            // The remaining group-buy time is worked out from the stored countdown; at zero or
            // below no order is placed.
            long countTime = AndroidUtilities.timeDifference(Long.parseLong(countDownTime));
            if (countTime <= 0) {
                showToast("团购时间已结束");
                return;
            }
            // Starting a group charges `getRateMoney`, while buying directly and joining a group
            // charge `getPayMoney`.
            payAmount = "" + courseDetail.getRateMoney();
            buyType = 2;
            placeOrder(CourseDetailActivity.this, courseType, payAmount, buyType);
        }

        @Override
        public void groupLeftBuy() {//参与他人开团
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(mContext);
                return;
            }
            // Joining another user's group orders at the same price and `buyType` as a direct buy.
            payAmount = "" + courseDetail.getPayMoney();
            buyType = 1;
            placeOrder(CourseDetailActivity.this, courseType, payAmount, buyType);
        }

        @Override
        public void limitedBuy() {//限时购买
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(mContext);
                return;
            }
            payAmount = "" + courseDetail.getRateMoney();
            buyType = 3;
            // The literal 3 passed here equals the `buyType` just set.
            placeOrder(CourseDetailActivity.this, courseType, payAmount, 3);
        }
    };

    //下单
    public static void placeOrder(CourseDetailActivity courseDetailActivity, int courseType, String payAmount, int buyType) {
        // Wraps one goods entry for this course, with quantity 1 at `payAmount`, in a map under
        // the key `goodsArr`, so Gson writes an object holding a one-element array.
        List<CreateOrderBean.GoodsArr> goodsArr = new ArrayList<>();
        CreateOrderBean.GoodsArr goodsArra = new CreateOrderBean.GoodsArr();
        goodsArra.setGoodsNo(courseDetailActivity.courseNo);
        goodsArra.setBuyNumber(1);
        goodsArra.setUnitPrice(payAmount);
        goodsArr.add(goodsArra);
        Map<String, Object> map = new HashMap<>();
        map.put("goodsArr", goodsArr);
        String goodsJson = new Gson().toJson(map);
        //shareNo为商品编号和应付金额组成
        String shareNoStr = new StringBuilder().append(courseDetailActivity.courseNo).append(payAmount).toString();
        // `CreateOrderListener` gets the activity and `buyType` to handle the order response.
        AppApplication.apiClient.createOrder(courseType, payAmount, buyType, 0, 0, goodsJson, shareNoStr, new CreateOrderListener(courseDetailActivity, buyType));
    }


    /**
     * Builds the tree: a keyboard-aware root holds a `CoordinatorLayout` (an app bar with a
     * collapsing header and the tab bar, plus the scrolling content area) and the bottom buy bar
     * laid over it. It then adds the three tab fragments.
     */
    @Override
    public View createView() {
        actionBarView.titleBarIsShow(false);
        if (statusView != null) {
            // Colors the status bar area behind the player.
            statusView.setBackgroundColor(0xff111010);
        }
        KeyboardListenRelativeLayout mainLayout = new KeyboardListenRelativeLayout(this);
        mainLayout.setFitsSystemWindows(true);
        CoordinatorLayout contentLayout = new CoordinatorLayout(mContext);
        mainLayout.addView(contentLayout, LayoutParamsFactory.createFrame(MATCH_PARENT, (float) MATCH_PARENT));
        AppBarLayout appBar = new AppBarLayout(mContext);
        contentLayout.addView(appBar, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        CollapsingToolbarLayout toolbar = new CollapsingToolbarLayout(mContext);
        toolbar.setContentScrimColor(0xffffffff);
        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
        // The header scrolls off until fully collapsed; the tab bar, added later without scroll
        // flags, stays pinned at the top.
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        appBar.addView(toolbar, layoutParams);
        LinearLayout imageTitleLayout = new LinearLayout(this);
        imageTitleLayout.setOrientation(LinearLayout.VERTICAL);
        // Keeps the player at 16:9 of the screen width, e.g. a width of 1080 gives 1080 * 9 / 16 =
        // 607.5, truncated to 607.
        int height = (int) (ScreenUtils.getWidth(this) * 9f / 16f);
        videoView = new AliVideoView(this);
        videoView.setShareImageRes(R.drawable.share_iv_icon);
        videoView.disableNativeLog();
        videoView.showMode(true);
        imageTitleLayout.addView(videoView, new ViewGroup.LayoutParams(MATCH_PARENT, height));
        //课程信息层
        LinearLayout imageTitleView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_course_detail_title, null);
        imageTitleLayout.addView(imageTitleView, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT));
        CollapsingToolbarLayout.LayoutParams headerParams = new CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // Parallax mode makes the header move slower than the content as it collapses.
        headerParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        toolbar.addView(imageTitleLayout, headerParams);
        //课导航层
        LinearLayout tabLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tab_menu, null);
        appBar.addView(tabLayout, new AppBarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        //内容层
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_detail_content, null);
        CoordinatorLayout.LayoutParams contentParams = new CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // This behavior lays the content out below the app bar and lets its scrolling drive the
        // collapse.
        contentParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        contentLayout.addView(contentView, contentParams);

        //初始化一些View
        liveEntryLayout = (LinearLayout) imageTitleView.findViewById(R.id.id_live_layout);
        attachLayout = (LinearLayout) imageTitleView.findViewById(R.id.id_attach_layout);
        typeLabel = (TextView) imageTitleView.findViewById(R.id.id_course_type);
        titleText = (TextView) imageTitleView.findViewById(R.id.id_course_title);
        teacherLayout = (LinearLayout) imageTitleView.findViewById(R.id.id_teacher_layout);
        teacherAvatar = (CircleImageView) imageTitleView.findViewById(R.id.id_teacher_avatar);
        teacherName = (TextView) imageTitleView.findViewById(R.id.id_teacher_name);
        validTimeText = (TextView) imageTitleView.findViewById(R.id.id_valid_time);
        lessonCountText = (TextView) imageTitleView.findViewById(R.id.id_lesson_count);
        subscribeText = (TextView) imageTitleView.findViewById(R.id.id_subscribe);
        //TAB导航层
        tabLayoutFirst = (LinearLayout) tabLayout.findViewById(R.id.layout_tab_first);
        tabTextFirst = (TextView) tabLayout.findViewById(R.id.tab_text_first);
        tabIndicatorFirst = tabLayout.findViewById(R.id.indicator_view_first);
        tabLayoutSecond = (LinearLayout) tabLayout.findViewById(R.id.layout_tab_second);
        tabTextSecond = (TextView) tabLayout.findViewById(R.id.tab_text_second);
        tabIndicatorSecond = tabLayout.findViewById(R.id.indicator_view_second);
        tabLayoutThird = (LinearLayout) tabLayout.findViewById(R.id.layout_tab_third);
        tabTextThird = (TextView) tabLayout.findViewById(R.id.tab_text_third);
        tabIndicatorThird = tabLayout.findViewById(R.id.indicator_view_third);

        //设置监听事件
        teacherLayout.setOnClickListener(this);
        attachLayout.setOnClickListener(this);
        tabLayoutFirst.setOnClickListener(this);
        tabLayoutSecond.setOnClickListener(this);
        tabLayoutThird.setOnClickListener(this);
        liveEntryLayout.setOnClickListener(this);
        //购买底部栏
        bottomBuyView = new BottomBuyView(this);
        bottomBuyView.setBuyListener(buyListener);
        bottomBuyView.setVisibility(View.GONE);
        // Added to the root instead of the coordinator, so it floats over the content at the
        // bottom edge; it stays hidden until `setData` picks a mode.
        mainLayout.addView(bottomBuyView,LayoutParamsFactory.createFrame(MATCH_PARENT,WRAP_CONTENT,Gravity.BOTTOM));
        videoView.initPlayer();
        //几级界面碎片嵌入
        tabFragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        //简介碎片
        introFragment = new IntroFragment();
        // All three fragments share one container; the later two are hidden at once, so only the
        // intro shows at first.
        fragmentManager.beginTransaction().add(R.id.layout_for_fragment, introFragment).commitAllowingStateLoss();
        tabFragments.add(introFragment);

        //目录碎片
        contentsFragment = new CourseContentsFragment();
        contentsFragment.setExpandClickListener(contentClickListener);
        fragmentManager.beginTransaction().add(R.id.layout_for_fragment, contentsFragment).commitAllowingStateLoss();
        fragmentManager.beginTransaction().hide(contentsFragment).commitAllowingStateLoss();
        tabFragments.add(contentsFragment);
        //评论碎片
        commentFragment = new CommentsFragment();
        fragmentManager.beginTransaction().add(R.id.layout_for_fragment, commentFragment).commitAllowingStateLoss();
        fragmentManager.beginTransaction().hide(commentFragment).commitAllowingStateLoss();
        tabFragments.add(commentFragment);

        // `selectedTab` stays -1 here, so `onCompletion` still counts the contents tab as not
        // chosen until the user taps it.
        showPositionFragment(0);

        return mainLayout;
    }

    /**
     * 设置目录数据，必要时续播下一节
     */
    public void setCourseDetailContentsBeans(List<CourseDetailContentsBean> contentsBeans) {
        // The resume branch runs only when no list position is set, a last-studied lesson came
        // from `setData`, the free-trial dialog hasn't been shown, and `onCompletion` asked for a
        // resume. It finds that lesson by content number, then shows the dialog for a free lesson
        // or plays the one after it.
        this.contentsBeans = contentsBeans;
        // Example: `setData` resumes lesson 42 while the intro tab is open; when it ends,
        // `onCompletion` switches to the contents tab and sets `resumeAfterCompletion`, and
        // because both indices are still -1 the next call here plays the lesson after 42.
        if (currentGroupIndex == -1 && currentLessonIndex == -1 && studyingContentNo != -1 && !freeTipShown && resumeAfterCompletion) {
            for (int i = 0; i < getCourseDetailContentsBeans().size(); i++) {
                CourseDetailContentsBean courseDetailContentsBean = getCourseDetailContentsBeans().get(i);
                if (courseDetailContentsBean != null && courseDetailContentsBean.getLessonList() != null && courseDetailContentsBean.getLessonList().size() > 0) {
                    for (int j = 0; j < courseDetailContentsBean.getLessonList().size(); j++) {
                        CourseDetailContentsBean.LessonList lessonList = courseDetailContentsBean.getLessonList().get(j);
                        if (lessonList.getCourseContentNo() == studyingContentNo) {
                            //这里可能会有 自动播放下一课程
                            if (lessonList.getStatus() == 2 && (lessonList.getIsFree() == 1 || payDiff == 1 || buyState == 2)) {
                                if (lessonList.getIsFree() == 1) {
                                    // Once set, this flag makes later calls skip the branch, so
                                    // this path shows the dialog only once; `break` leaves only
                                    // the inner loop.
                                    freeTipShown = true;
                                    showNoBuyDialog();
                                    break;
                                }

                                CourseDetailContentsBean.LessonList nextLesson = null;
                                // The next lesson is the following one in the same group. After a
                                // group's last lesson it is the first lesson of the next group.
                                // The last lesson of the last group, or of a group followed by one
                                // without lessons, plays nothing.
                                if (j != courseDetailContentsBean.getLessonList().size() - 1) {
                                    nextLesson = courseDetailContentsBean.getLessonList().get(j + 1);
                                } else if (i == getCourseDetailContentsBeans().size() - 1) {
                                    // At the last lesson `continue` simply ends the inner loop,
                                    // since `j` was already last.
                                    continue;
                                } else if (getCourseDetailContentsBeans().get(i + 1) == null
                                        || getCourseDetailContentsBeans().get(i + 1).getLessonList() == null
                                        || getCourseDetailContentsBeans().get(i + 1).getLessonList().isEmpty()) {
                                    continue;
                                } else {
                                    nextLesson = getCourseDetailContentsBeans().get(i + 1).getLessonList().get(0);
                                }
                                // This path changes neither the list indices nor
                                // `studyingContentNo`, and it doesn't update the list's row state.
                                videoView.startPlay(nextLesson.getVideoUrl(), nextLesson.getTitle());
                                saveStudyRecord(courseNo, nextLesson.getCourseContentNo());
                            } else {
                                showNoBuyDialog();
                            }
                        }
                    }
                }

            }
        }
    }

    public List<CourseDetailContentsBean> getCourseDetailContentsBeans() {
        // Returns the list last given to the setter, or null before that.
        return contentsBeans;
    }

    /**
     * 未购买提示
     */
    public final void showNoBuyDialog() {
        // One dialog instance is reused; its arguments and listener are set again on each call.
        if (noBuyDialog == null) {
            noBuyDialog = new MessageDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("desc", "您未购买此课程");
        bundle.putString("versionStr", "");
        noBuyDialog.setArguments(bundle);
        // OK only dismisses and cancel does nothing, so the dialog purely informs.
        noBuyDialog.show(getSupportFragmentManager(), "COURSE_VIDEO");
        noBuyDialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
            @Override
            public void onOkClick(String editString) {
                noBuyDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * 横竖屏切换时调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs on rotation because the activity handles the change itself instead of being
        // recreated.
        super.onConfigurationChanged(newConfig);
        // Landscape always hides the buy bar. Any other orientation restores what `setData` decided.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomBuyView.setVisibility(View.GONE);
        } else {
            bottomBuyView.setVisibility(buyBarVisible ? View.VISIBLE : View.GONE);
        }
        // The share button is shown again after every orientation change and on the first frame.
        videoView.showShareBtn(true);
    }

    /**
     * 首帧
     */
    @Override
    public void onFirstFrameStart() {
        videoView.showShareBtn(true);
    }

    /**
     * Switches to the contents tab unless it was the one last tapped, with `resumeAfterCompletion`
     * recording which case happened, then tries to play the next lesson.
     */
    @Override
    public void onCompletion() {
        // Because this switch does not set `selectedTab` to 1, every completion after it switches
        // tabs again until the user taps the contents tab.
        if (selectedTab != 1) {
            resumeAfterCompletion = true;
            tabTextFirst.setTextColor(Color.parseColor("#666666"));
            tabTextSecond.setTextColor(0xff0079fe);
            tabTextThird.setTextColor(Color.parseColor("#666666"));
            tabIndicatorFirst.setVisibility(View.GONE);
            tabIndicatorSecond.setVisibility(View.VISIBLE);
            tabIndicatorThird.setVisibility(View.GONE);
            showPositionFragment(1);
        } else {
            resumeAfterCompletion = false;
        }
        LogUtil.e(TAG, new StringBuilder().append("-studyIngContentNo-").append(studyingContentNo).toString());
        //播放结束后续播下一节
        if (contentsFragment != null && contentsFragment.getCourseDetailContentsBeans() != null && contentsFragment.getCourseDetailContentsBeans().size() > 0) {
            // Auto-advance here works only for a lesson picked from the list or advanced to here,
            // because only `onChildListener` and this method set both indices. A lesson resumed
            // from `getStudyIngContent` leaves them at -1 and is handled in
            // `setCourseDetailContentsBeans` instead.
            if (currentGroupIndex != -1 && currentLessonIndex != -1) {
                // Indices refer to the fragment's own list; both are known to be set here.
                CourseDetailContentsBean.LessonList lessonList = contentsFragment.getCourseDetailContentsBeans().get(currentGroupIndex).getLessonList().get(currentLessonIndex);
                //进行状态判断
                if (lessonList.getStatus() == 2 && (lessonList.getIsFree() == 1 || payDiff == 1 || buyState == 2)) {
                    // A free lesson never auto-advances; its end prompts a purchase.
                    if (lessonList.getIsFree() == 1) {//试看结束提示购买
                        showNoBuyDialog();
                    } else {
                        CourseDetailContentsBean.LessonList infoItem = null;
                        // Same next-lesson rule as in `setCourseDetailContentsBeans`: next in the
                        // group, else the first lesson of the next group, else stop after the last
                        // group or before a next group without lessons.
                        if (currentLessonIndex != contentsFragment.getCourseDetailContentsBeans().get(currentGroupIndex).getLessonList().size() - 1) {
                            // Pre-increment moves the position before reading, e.g. group 0 with
                            // three lessons at index 1 plays index 2 and leaves
                            // `currentLessonIndex` at 2.
                            infoItem = contentsFragment.getCourseDetailContentsBeans().get(currentGroupIndex).getLessonList().get(++currentLessonIndex);
                        } else if (currentGroupIndex == contentsFragment.getCourseDetailContentsBeans().size() - 1) {
                            // Nothing plays after the last lesson of the last group, and both
                            // indices keep pointing at it.
                            return;
                        } else if (contentsFragment.getCourseDetailContentsBeans().get(currentGroupIndex + 1) == null
                                || contentsFragment.getCourseDetailContentsBeans().get(currentGroupIndex + 1).getLessonList() == null
                                || contentsFragment.getCourseDetailContentsBeans().get(currentGroupIndex + 1).getLessonList().isEmpty()) {
                            return;
                        } else {
                            // Example: at the last lesson of group 0, with group 1 having lessons,
                            // play moves to group 1, lesson 0.
                            currentLessonIndex = 0;
                            infoItem = contentsFragment.getCourseDetailContentsBeans().get(++currentGroupIndex).getLessonList().get(0);
                        }
                        videoView.startPlay(infoItem.getVideoUrl(), infoItem.getTitle());
                        saveStudyRecord(courseNo, infoItem.getCourseContentNo());
                        // Only this path and a list tap move the list's row state; the resume path
                        // above does not.
                        contentsFragment.changeContentStatus(currentGroupIndex, currentLessonIndex);
                    }
                } else {
                    // Reached when the current lesson isn't released (status not 2) or the user
                    // lacks access.
                    showNoBuyDialog();
                }
            }
        } else {
            // Without a loaded list no next lesson can be chosen.
            LogUtil.e(TAG, "-目录接口未请求完成-");
        }
    }


    @Override
    public void startInitData() {
        AppApplication.apiClient.saveCheckPoint(CourseDetailActivity.class.getName(), "1", null);
        // `Bundle.getInt` gives 0 when the key is absent, and `onStop` skips saving progress for
        // 0.
        courseNo = getBundle().getInt("courseNo");
        //实例化
        presenter = new CourseDetailPresenter(this, null);
        showLoading("加载中...");
        // The loading indicator stays up until `setData` or `onError` dismisses it.
        presenter.httpCourseDetail(courseNo);
    }

    /**
     * Copies the access fields, picks the buy bar mode, passes arguments to the three fragments,
     * then fills the header, live entry, playback, teacher and stats. A null detail returns right
     * after dismissing the loading view, which leaves every field at its earlier value.
     */
    @Override
    public void setData(Object data) {
        dissLoading();
        courseDetail = (CourseDetail) data;
        if (courseDetail == null) {
            return;
        }
        payDiff = courseDetail.getPayDiff();
        buyState = courseDetail.getBuyState();
        countDownTime = courseDetail.getCountDownLongTime();
        //隐藏购买栏时为true
        boolean isShowBottomView = false;
        if (courseDetail.getPayDiff() == 1) {
            bottomBuyView.setVisibility(View.GONE);
            isShowBottomView = true;
        } else {
            // Modes: `payDiff` 2 with `buyState` below 2 gives mode 0; `payDiff` 3 gives mode 3
            // when it comes from a group buy (`buyState` 1, `groupBuyState` 2), otherwise mode 1
            // while `buyState` is below 2; `payDiff` 4 with `buyState` below 2 gives mode 2; every
            // other case hides the bar.
            if (courseDetail.getBuyState() < 2 && courseDetail.getPayDiff() == 2) {//直接购买
                bottomBuyView.setVisibility(View.VISIBLE);
                bottomBuyView.initView(0);
                bottomBuyView.setData(courseDetail, 0);
                isShowBottomView = false;
                payAmount = "" + courseDetail.getViewMoney();
            } else if (courseDetail.getPayDiff() == 3) {
                if (courseDetail.getBuyState() == 1 && courseDetail.getGroupBuyState() == 2) {//这个课程来源于团购
                    bottomBuyView.setVisibility(View.VISIBLE);
                    // Mode 3 is the only visible mode that doesn't call `bottomBuyView.setData`
                    // with the detail.
                    bottomBuyView.initView(3);
                    isShowBottomView = false;
                    payAmount = "" + courseDetail.getPayMoney();
                } else if (courseDetail.getBuyState() < 2) {//购买
                    bottomBuyView.setVisibility(View.VISIBLE);
                    bottomBuyView.initView(1);
                    bottomBuyView.setData(courseDetail, 1);
                    isShowBottomView = false;
                    payAmount = "" + courseDetail.getPayMoney();
                } else {
                    bottomBuyView.setVisibility(View.GONE);
                    isShowBottomView = true;
                }
            } else if (courseDetail.getBuyState() < 2 && courseDetail.getPayDiff() == 4) {//限时抢购
                bottomBuyView.setVisibility(View.VISIBLE);
                bottomBuyView.initView(2);
                bottomBuyView.setData(courseDetail, 2);
                isShowBottomView = false;
                payAmount = "" + courseDetail.getViewMoney();
            } else {
                bottomBuyView.setVisibility(View.GONE);
                isShowBottomView = true;
            }
        }
        buyBarVisible = !isShowBottomView;
        //简介碎片
        if (introFragment != null) {
            Bundle bundleIntro = new Bundle();
            // The fragments get 2 when the bar is hidden and 0 when it shows.
            bundleIntro.putInt("isShowBottomView", isShowBottomView ? 2 : 0);
            introFragment.setArguments(bundleIntro);
            introFragment.showIntroduces(TextUtils.isEmpty(courseDetail.getCourseInfo()) ? "" : courseDetail.getCourseInfo());
        }
        //目录碎片
        if (contentsFragment != null) {
            Bundle bundleContent = new Bundle();
            bundleContent.putInt("courseNo", courseDetail.getCourseNo());
            bundleContent.putInt("courseType", courseDetail.getCourseType());
            bundleContent.putInt("isShowBottomView", isShowBottomView ? 2 : 0);
            contentsFragment.setArguments(bundleContent);
        }
        //评论碎片
        if (commentFragment != null) {
            Bundle bundleComment = new Bundle();
            bundleComment.putInt("courseNo", courseDetail.getCourseNo());
            bundleComment.putInt("courseType", courseDetail.getCourseType());
            bundleComment.putInt("isBuy", buyState);//是否购买
            bundleComment.putInt("isShowBottomView", isShowBottomView ? 2 : 0);
            commentFragment.setArguments(bundleComment);
        }
        courseType = courseDetail.getCourseType();
        // The course number and type are kept in preferences under fixed keys, so code elsewhere
        // can read the last course opened.
        Prefs.setInteger("customer_courseNo", courseNo);
        Prefs.setInteger("customer_courseType", courseType);
        titleText.setText(courseDetail.getTitle());
        shareTitle = courseDetail.getTitle();
        shareSummary = courseDetail.getShareTag();
        shareImageUrl = courseDetail.getImgUrl();

        // A type other than 1 or 2 leaves the label as the layout set it.
        if (courseType == 1) {
            typeLabel.setText("录播");
            typeLabel.setBackgroundColor(mResources.getColor(R.color.about_update_tips_label));
        } else if (courseType == 2) {
            typeLabel.setText("直播");
            typeLabel.setBackgroundColor(mResources.getColor(R.color.aquamarine));
        }
        //直播信息
        CourseDetail.LiveIngInfo liveIngInfo = courseDetail.getLiveIngInfo();
        if (liveIngInfo != null) {
            liveNo = liveIngInfo.getLiveNo();
            liveEntryLayout.setVisibility(View.VISIBLE);
            // Only a running live session with access gets the non-cancelable prompt; OK opens the
            // live page and cancel does nothing. Status 4 hides the entry, and any other status
            // leaves it visible.
            if (liveIngInfo.getStatus() == 3 && (payDiff == 1 || buyState == 2)) {
                LiveRoomDialog liveRoomDialog = new LiveRoomDialog();
                liveRoomDialog.setCancelable(false);
                liveRoomDialog.setBundleValue("直播提醒", new StringBuilder().append("《").append(liveIngInfo.getTitle()).append("》\n此课程正在直播").toString(), "");
                liveRoomDialog.show(getSupportFragmentManager(), "LIVE_TIPS");
                liveRoomDialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
                    @Override
                    public void onOkClick(String editString) {
                        Bundle livebundle = new Bundle();
                        livebundle.putInt("liveNo", liveNo);
                        livebundle.putInt("courseNo", courseNo);
                        startPage(new LiveActivity(), livebundle);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
            } else if (liveIngInfo.getStatus() == 4) {
                showToast("直播已结束");
                liveEntryLayout.setVisibility(View.GONE);
            }
        } else {
            liveEntryLayout.setVisibility(View.GONE);
        }
        //播放视频
        CourseDetail.StudyIngContent studyIngContent = courseDetail.getStudyIngContent();
        // The last-studied lesson plays first and sets `studyingContentNo`; with no such lesson or
        // no URL, the course's intro video plays instead, without restoring a position.
        if (studyIngContent != null && !TextUtils.isEmpty(studyIngContent.getVideoUrl())) {
            studyingContentNo = studyIngContent.getCourseContentNo();
            videoView.startPlay(studyIngContent.getVideoUrl(), studyIngContent.getTitle());
            //恢复上次播放进度
            if (Prefs.getInteger(new StringBuilder().append("").append(courseNo).toString()) != 0 && Prefs.getInteger(new StringBuilder().append("").append(courseNo).toString()) == courseNo) {
                int getProgress = 0;
                getProgress = Prefs.getInteger(new StringBuilder().append(courseNo).append("Play").toString());
                getProgress = getProgress - 5;
                // Rewinds 5 units from the saved position, clamped at 0, e.g. 65 seeks to 60 and 3
                // seeks to 0; the position is kept per course, not per lesson.
                videoView.seekTo(getProgress > 0 ? Prefs.getInteger(new StringBuilder().append(courseNo).append("Play").toString()) - 5 : 0);
            }

        } else {
            CourseDetail.CourseVideo courseVideo = courseDetail.getCourseVideo();
            if (courseVideo != null && !TextUtils.isEmpty(courseVideo.getVideoUrl())) {
                videoView.startPlay(courseVideo.getVideoUrl(), "");
            }
        }
        //讲师信息
        teacherInfo = courseDetail.getTeacherInfo();
        if (teacherInfo != null) {
            AppApplication.glideManager.load(teacherInfo.getTeacherImg()).
                    placeholder(R.drawable.icon_default_avatar).
                    into(teacherAvatar);
            // Shows the tag and name joined with a dash.
            teacherName.setText(teacherInfo.getTagLib() + "-" + teacherInfo.getTeacherName());
            teacherLayout.setVisibility(View.VISIBLE);
        } else {
            teacherLayout.setVisibility(View.GONE);
        }
        //有效期 课时 报名人数
        validTimeText.setText(SpanUtils.getBuilder(mContext, "有效期至:")
                .append(courseDetail.getValidTime()).setForegroundColor(0xff666666).create());
        // Lesson count and sign-up count are shown with their suffixes appended.
        lessonCountText.setText(new StringBuilder().append(courseDetail.getTotalLessonNum()).append("节课").toString());
        subscribeText.setText(new StringBuilder().append(courseDetail.getSubscribeNum()).append("人已报名").toString());

        //资料
        courseAttach = courseDetail.getCourseAttach();
        // The entry only appears when the detail carries course materials.
        if (courseAttach != null) {
            attachLayout.setVisibility(View.VISIBLE);
        } else {
            attachLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the ids registered with `setOnClickListener(this)` in `createView`. Each tab case
     * updates `selectedTab`, the colors and indicators, then shows the matching fragment.
     */
    @Override
    public void handleOnClick(int id) {
        switch (id) {
            case R.id.id_attach_layout://资料
                if (courseAttach != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", courseAttach.getTitle());
                    bundle.putString("pdfUrl", courseAttach.getPdfUrl());
                    startPage(new CoursePdfDownloadActivity(), bundle);
                }
                break;
            case R.id.id_teacher_layout://讲师信息
                if (teacherInfo != null) {
                    if (teacherDialog == null) {
                        teacherDialog = new UserInfoDialog();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("uImg", teacherInfo.getTeacherImg());
                    bundle.putString("uName", teacherInfo.getTeacherName());
                    bundle.putString("uTag", teacherInfo.getTagLib());
                    bundle.putString("uInfo", teacherInfo.getTeacherInfo());
                    teacherDialog.setArguments(bundle);
                    teacherDialog.show(getSupportFragmentManager(), "TEACHER");
                }
                break;
            case R.id.id_live_layout://直播入口
                // The live entry uses the same access rule as lessons: without `payDiff` 1 or
                // `buyState` 2 only the no-buy dialog appears.
                if (payDiff != 1 && buyState != 2) {
                    showNoBuyDialog();
                } else {
                    Bundle livebundle = new Bundle();
                    livebundle.putInt("liveNo", liveNo);
                    livebundle.putInt("courseNo", courseNo);
                    startPage(new LiveActivity(), livebundle);
                }
                break;
            case R.id.layout_tab_first://信息导航可视项
                selectedTab = 0;
                // Blue marks the chosen tab and grey the other two.
                tabTextFirst.setTextColor(0xff0079fe);
                tabTextSecond.setTextColor(Color.parseColor("#666666"));
                tabTextThird.setTextColor(Color.parseColor("#666666"));
                tabIndicatorFirst.setVisibility(View.VISIBLE);
                tabIndicatorSecond.setVisibility(View.GONE);
                tabIndicatorThird.setVisibility(View.GONE);
                showPositionFragment(0);
                break;
            case R.id.layout_tab_second:
                selectedTab = 1;
                tabTextFirst.setTextColor(Color.parseColor("#666666"));
                tabTextSecond.setTextColor(0xff0079fe);
                tabTextThird.setTextColor(Color.parseColor("#666666"));
                tabIndicatorFirst.setVisibility(View.GONE);
                tabIndicatorSecond.setVisibility(View.VISIBLE);
                tabIndicatorThird.setVisibility(View.GONE);
                showPositionFragment(1);
                break;
            case R.id.layout_tab_third:
                selectedTab = 2;
                tabTextFirst.setTextColor(Color.parseColor("#666666"));
                tabTextSecond.setTextColor(Color.parseColor("#666666"));
                tabTextThird.setTextColor(0xff0079fe);
                tabIndicatorFirst.setVisibility(View.GONE);
                tabIndicatorSecond.setVisibility(View.GONE);
                tabIndicatorThird.setVisibility(View.VISIBLE);
                showPositionFragment(2);
                break;
        }
    }




    /**
     * 显示不同碎片
     */
    public final void showPositionFragment(int position) {
        // Position must be 0, 1 or 2 to index `tabFragments`; a null or empty list makes this a
        // no-op.
        if (tabFragments != null && !tabFragments.isEmpty()) {
            // `onVisible` is called only when the fragment was hidden, so tapping the current tab
            // again doesn't trigger it twice.
            if (!tabFragments.get(position).isVisible()) {
                fragmentManager.beginTransaction().show(tabFragments.get(position)).commitAllowingStateLoss();
                tabFragments.get(position).onVisible();
            }
            for (int i = 0; i < tabFragments.size(); i++) {
                if (i != position) {
                    // Each other fragment is hidden in its own transaction.
                    fragmentManager.beginTransaction().hide(tabFragments.get(i)).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 分享到朋友圈
     */
    @Override
    public void onShareCircle() {
        // Every share action needs a login and picks the share page type from `courseType`; this
        // one records the share before sending it.
        if (!AccountController.getInstance().isLogin()) {
            new OneKeyLoginHelper().sdkInit(mContext);
            return;
        }
        WXShareController.getInstance().getShareUrl(courseType == 1 ? WXShareController.PageType.RECODERCOURSEDETAIL : WXShareController.PageType.LIVECOURSEDETAIL, courseNo, new WXShareController.OnWxShareListener() {
            @Override
            public void onShare(String wxUrlStr) {
                //保存分享记录
                AppApplication.apiClient.saveShare(courseNo, courseType, null);
                WXShareController.getInstance().shareWebUrl(mContext, shareTitle, shareSummary, wxUrlStr, shareImageUrl, false);
            }
        });
    }

    /**
     * 分享给朋友
     */
    @Override
    public void onShareFriend() {
        if (!AccountController.getInstance().isLogin()) {
            new OneKeyLoginHelper().sdkInit(mContext);
            return;
        }
        // `WxShareListener` handles the returned URL for this share.
        WXShareController.getInstance().getShareUrl(courseType == 1 ? WXShareController.PageType.RECODERCOURSEDETAIL : WXShareController.PageType.LIVECOURSEDETAIL, courseNo, new WxShareListener(this));
    }

    /**
     * 分享到QQ
     */
    @Override
    public void onShareQQ() {
        if (!AccountController.getInstance().isLogin()) {
            new OneKeyLoginHelper().sdkInit(mContext);
            return;
        }
        WXShareController.getInstance().getShareUrl(courseType == 1 ? WXShareController.PageType.RECODERCOURSEDETAIL : WXShareController.PageType.LIVECOURSEDETAIL, courseNo, new WXShareController.OnWxShareListener() {
            @Override
            public void onShare(String wxUrlStr) {
                // The returned URL becomes the target of a QQ share built from the share fields
                // set in `setData`; the share record is saved after the share is sent.
                Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                bundle.putString("title", shareTitle);
                bundle.putString("summary", shareSummary);
                bundle.putString("targetUrl", wxUrlStr);
                bundle.putString("imageUrl", shareImageUrl);
                tencent.shareToQQ(CourseDetailActivity.this, bundle, new ShareListener(mContext));
                //保存分享记录
                AppApplication.apiClient.saveShare(courseNo, courseType, null);
            }
        });
    }

    /**
     * Static access to the activity's context for code outside the class.
     */
    public static Context contextForSpareLogin(CourseDetailActivity activity) {
        return activity.mContext;
    }

    /**
     * 存储播放进度和停止
     */
    @Override
    public void onStop() {
        // Progress is saved only once `courseNo` is known (non-zero), as a marker key plus a
        // "Play" key holding the player's current position, which `setData` reads next time.
        super.onStop();
        if (videoView != null && courseNo != 0) {
            Prefs.setInteger(new StringBuilder().append(courseNo).append("").toString(), courseNo);
            Prefs.setInteger(new StringBuilder().append(courseNo).append("Play").toString(), videoView.getCurrentPosition());
        }
    }

    /**
     * 关闭定时器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bottomBuyView != null) {
            // Stops the buy bar's timer so it doesn't outlive the screen.
            bottomBuyView.timerDestroy();
        }
    }

    @Override
    public void onError(int errorCode) {
        // Dismisses the loading view shown by `startInitData` before passing the code to the
        // shared error handling.
        dissLoading();
        LogUtil.e(TAG, new StringBuilder().append("-onError-").append(errorCode).toString());
        handlerError(errorCode);
    }

    /**
     * 保存学习记录
     */
    public final void saveStudyRecord(int courseNo, int courseContentNo) {
        // Sends the record with the current `courseType` and no callback, so the result is
        // ignored.
        AppApplication.apiClient.saveStudyRecord(courseNo, courseContentNo, courseType, null);
    }
}
