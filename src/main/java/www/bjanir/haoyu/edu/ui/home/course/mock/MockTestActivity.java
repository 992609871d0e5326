/*
 * Lists mock exam activities in a refreshable, paged list. MockTestListPresenter loads the pages,
 * and the results come back through the MockTestView callbacks setData and onError. The page field
 * is shared by refresh, load more, the empty view's retry and onError, which steps it back when a
 * load-more fails. Item taps and each item's center button go to dispatchExamStatus, which signs
 * up, opens AnswerActivity or shows a message depending on status and join state. The calendar
 * button stores the exam's start time and text in fields, asks for calendar permission with
 * request code 99, and the reminder is then added two minutes before the start.
 */
package www.bjanir.haoyu.edu.ui.home.course.mock;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.MockListAdapter;
import app.view.widget.SpaceItemDecoration;
import app.mocktest.callback.MockTestSignUpCallback;
import app.mocktest.callback.MockTestShareListener;
import app.mocktest.callback.MockTestListPresenter;
import app.util.CalendarUtil;
import app.util.LogUtil;
import app.shared.core.module.util.WarningDialogUtil;
import app.login.onekey.OneKeyLoginHelper;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeMockListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerActivity;
import www.bjanir.haoyu.edu.ui.item.MockListItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * @scene 模考大赛列表
 */
public class MockTestActivity extends BaseActivity implements MockTestView, OnLoadMoreListener, OnRefreshListener, MockListItem.ItemBtnClickListener {
    public FrameLayout rootLayout;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public MockListAdapter adapter;
    /**
     * Page sent to the presenter; it starts at 1.
     */
    public int page = 1;
    public String beginTime = ""; //测试开考时间
    public DefaultView emptyView;
    public MockTestListPresenter presenter;
    /**
     * Title and subtitle of the calendar event. calendarClick stores them because
     * addCalendarReminder may run later, after the permission dialog.
     */
    public String eventTitle = "";
    public String eventSubTitle = "";
    /**
     * Number of granted calendar permission results seen by onRequestPermissionsResult.
     */
    public int calendarPermissionCount;

    @Override
    public View createView() {
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_mock_test, null);
        rootLayout.setBackgroundColor(Color.WHITE);
        swipeLayout = rootLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        // The list sits inside the CusScrollView swipe target, in a vertical LinearLayout together
        // with the empty view. Nested scrolling is turned off below so that the scroll view does
        // the scrolling.
        CusScrollView scrollView = rootLayout.findViewById(R.id.swipe_target);
        scrollView.setFocusableInTouchMode(false);
        LinearLayout inActiveRootLayout = new LinearLayout(mContext);
        inActiveRootLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(inActiveRootLayout, LayoutParamsFactory.createLinear(-1, -1));
        recyclerView = new MRecyclerView(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        inActiveRootLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15.0F, 10.0F, 15.0F, 5.0F));
        adapter = new MockListAdapter(mContext);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        emptyView = new DefaultView(mContext);
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                emptyView.show(DefaultType.LOADING);
                // Retry from the empty view restarts at page 1 and shows the loading state until
                // setData or onError arrives.
                page = 1;
                presenter.loadTestList(page);
            }
        });
        inActiveRootLayout.addView(emptyView, LayoutParamsFactory.createFrame(-1, -1.0F));
        // startInitData, refresh, load more and the retry all call this presenter.
        presenter = new MockTestListPresenter(this, null);
        return rootLayout;
    }

    public BaseRecycleAdapter.OnItemClickListener<HomeMockListBean.ExamActivitiesListBean, MockListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<HomeMockListBean.ExamActivitiesListBean, MockListItem>() {
        @Override
        public void onClick(HomeMockListBean.ExamActivitiesListBean data, int position, MockListItem view) {
            // Items the user has already sat (isExam 1) only get a message; the others go to
            // dispatchExamStatus, as in centerBtn.
            if (data.getIsExam()==1){
                showToast("您已参加过考试");
                return;
            }
            int status = data.getStatus();
            dispatchExamStatus(status, data.getJoinState(), data.getPaperActivitiesNo(), data.getPaperNo());
        }
    };

    @Override
    public void startInitData() {
        showLoading("加载中...");
        presenter.loadTestList(page);
    }

    @Override
    public void setData(Object object) {
        dissLoading();
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        HomeMockListBean bean = (HomeMockListBean) object;
        if (bean != null) {
            List<HomeMockListBean.ExamActivitiesListBean> list = bean.getExamActivitiesList();
            // Replaces the list on a refresh or for the first page, and shows the no-data view
            // when that page is empty. A load-more appends instead.
            if (swipeLayout.isRefreshing() || page == 1) {
                if (list != null && list.size() > 0) {
                    adapter.setList(list);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                adapter.addList(bean.getExamActivitiesList());
            }
            if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
            if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);

            // Load more stays enabled only while a page returns at least 10 items. A page of 10
            // keeps it on; a page of 7, or a null list, turns it off.
            swipeLayout.setLoadMoreEnabled(list == null || list.size() < 10 ? false : true);
        } else {
            if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        }
        // Stops both indicators whatever the result, including the null case, which above only
        // stops refreshing.
        if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
    }

    @Override
    public void onError(int status) {
        dissLoading();
        LogUtil.e("MockTestActivity", " onError status " + status);
        if (swipeLayout.isLoadingMore()) {
            // Steps page back after a failed load-more, so the next attempt asks for the same
            // page. Failing on page 3 leaves page at 2, and onLoadMore then requests 3 again.
            page -= 1;
        }
        cancelSwipeLayoutStatus(swipeLayout);
        // Status 401 shows the no-data view instead of the shared handling in handlerError.
        if (status == 401) {
            recyclerView.setVisibility(View.GONE);
            emptyView.show(DefaultType.NONETDATA);
        } else
            handlerError(status);
    }

    @Override
    public String setTitle() {
        return "模考大赛";
    }

    /**
     * 根据考试状态进行操作
     */
    public final void dispatchExamStatus(int status, int joinState, int paperActivitiesNo, int paperNo) {
        // Status 2 signs the user up when not yet joined, and otherwise reports that the exam
        // hasn't started. Status 3 sends joined users to AnswerActivity with both paper numbers
        // and tells the others they haven't signed up. Status 4 reports that the exam has ended.
        // Any other status does nothing.
        switch (status) {
            case 2:
                if (joinState == 0) {
                    showLoading("加载中...");
                    // The sign-up response goes to MockTestSignUpCallback, which is given this
                    // activity.
                    AppApplication.apiClient.makeExamActivities(paperActivitiesNo,
                            new MockTestSignUpCallback(MockTestActivity.this));
                } else {
                    showToast("考试尚未开始");
                }
                break;
            case 3://考试中
                if (joinState != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("paperActivitiesNo", paperActivitiesNo);
                    bundle.putInt("paperNo", paperNo);
                    startPage(new AnswerActivity(), bundle);
                } else {
                    showToast("您尚未报名");
                }
                break;
            case 4://已结束
                showToast("考试已结束");
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances before loading; onError steps it back if the load fails.
        page += 1;
        presenter.loadTestList(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadTestList(page);
    }

    public ShareShowMoreDialog shareDialog;

    @Override
    public void shareBtn(HomeMockListBean.ExamActivitiesListBean data) {
        // Without a login, one-key login is started and nothing is shared.
        if (!AccountController.getInstance().isLogin()) {
            OneKeyLoginHelper helper = new OneKeyLoginHelper();
            helper.sdkInit(mContext);
            return;
        }
        if (data.getStatus() == 4) {
            showToast("该课程已结束");
            return;
        }
        // The dialog is created once and reused. Its listener is replaced on every tap so that it
        // shares the item just tapped.
        if (shareDialog == null) {
            shareDialog = new ShareShowMoreDialog(mContext);
        }
        shareDialog.setOnShareListener(new MockTestShareListener(MockTestActivity.this, data));
        shareDialog.show();
    }

    @Override
    public void calendarClick(HomeMockListBean.ExamActivitiesListBean data) {
        if (data.getIsExam() == 1) return;
        // A reminder is only offered for exams in status 3 that the user has joined and not yet
        // sat.
        if (data.getStatus() == 3 && data.getJoinState() == 1) {
            beginTime = data.getBeginTime();
            eventTitle = data.getTitle();
            eventSubTitle = data.getSubTitle();
            // The fields set above are read later by addCalendarReminder, either right after the
            // permission check or after its result.
            fetchPermission(99);
        }
    }

    @Override
    public void centerBtn(HomeMockListBean.ExamActivitiesListBean data) {
        if (data.getIsExam() == 1) {
            showToast("您已参加过考试");
            return;
        }
        int status = data.getStatus();
        dispatchExamStatus(status, data.getJoinState(), data.getPaperActivitiesNo(), data.getPaperNo());
    }

    /**
     * 在开考前两分钟添加日历提醒
     */
    public final void addCalendarReminder(String beginTime) {
        // beginTime must look like yyyy-MM-dd HH:mm. The year, month, day and hour are read at
        // fixed offsets, and the minutes run from index 14 to the end, so trailing seconds make
        // parseInt throw.
        if (TextUtils.isEmpty(beginTime)) return;
        int hourOfDay = Integer.parseInt(beginTime.substring(11, 13));
        int minute = Integer.parseInt(beginTime.substring(14));
        // The reminder goes two minutes early. For example, 10:30 becomes 10:28 and 09:00 becomes
        // 08:58. 00:00 becomes 23:58 of the day before.
        if (minute == 0) {
            if (hourOfDay == 0) {
                // The calendar is lenient: hour -1 is 23 o'clock of the day before.
                hourOfDay = -1;
            } else if (hourOfDay == 1) {
                hourOfDay = 0;
            } else {
                hourOfDay -= 1;
            }
            minute = 58;
        } else {
            minute -= 2;
        }
        // The month is passed minus one, zero-based, so "07" goes in as 6.
        long beginTS = AndroidUtilities.getMsFromDayTime(Integer.parseInt(beginTime.substring(0, 4)), Integer.parseInt(beginTime.substring(5, 7)) - 1, Integer.parseInt(beginTime.substring(8, 10)), hourOfDay, minute);
        CalendarUtil.addCalendarEvent(mContext, eventTitle, eventSubTitle, beginTS, 0);
        // After inserting, the event is looked up by title. Finding it gives the success message;
        // otherwise the warning dialog is shown.
        if (!CalendarUtil.isNoCalendarData(getApplicationContext(), eventTitle)) {
            showToast("开考提醒添加成功！");
        } else
            WarningDialogUtil.showWaringDialog(mContext);
    }

    public void fetchPermission(int requestCode) {
        // Adds the reminder at once when WRITE_CALENDAR is already granted. Otherwise it asks for
        // write and read calendar permission with the given code, and onRequestPermissionsResult
        // carries on. A RuntimeException from the check ends the attempt silently.
        int checkReadCalendarPermission;
        try {
            checkReadCalendarPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (checkReadCalendarPermission != PackageManager.PERMISSION_GRANTED) {//如果用户未授予权限，则checkPermission返回值为PERMISSION_DENIED。
            //第一步：申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR}, requestCode);//若用户还未给APP授过权，则申请权限
        } else {
            // When CalendarUtil.isNoCursor reports true, the warning dialog is shown instead of
            // adding the reminder.
            if (!CalendarUtil.isNoCursor(this)) {
                addCalendarReminder(beginTime);
            } else
                WarningDialogUtil.showWaringDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 99) {
            // Only the first result, WRITE_CALENDAR, decides the outcome.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                calendarPermissionCount++;
                // Only the first grant in this activity adds a reminder. On a second grant the
                // count is 2 and nothing happens. The already-granted path in fetchPermission
                // doesn't change the count.
                if (calendarPermissionCount == 1) {
                    if (!CalendarUtil.isNoCursor(mContext)) {
                        addCalendarReminder(beginTime);
                    } else
                        WarningDialogUtil.showWaringDialog(mContext);
                }
            } else {
                showToast("日历权限已拒绝,添加提醒失败");
            }
        }
    }

    /**
     * Contexts for MockTestShareListener; all three return mContext.
     */
    public static Context getCircleShareContext(MockTestActivity activity) {
        return activity.mContext;
    }

    public static Context getFriendShareContext(MockTestActivity activity) {
        return activity.mContext;
    }

    public static Context getQqShareContext(MockTestActivity activity) {
        return activity.mContext;
    }
}
