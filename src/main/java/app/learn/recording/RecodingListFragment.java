/*
 * Shows the signed-in user's recorded courses as a paged pull-to-refresh list, opens a course's
 * detail page on tap, and reports the scroll direction to onScollerListener. createView builds the
 * views, creates a RecodingListPresenter and requests page 1. onRefresh and onLoadMore set
 * pageIndex and request again, and results come back through setData or onError. pageIndex ties
 * these together: setData uses it to choose between replacing and appending rows, and onError
 * lowers it after a failed load-more. The course list uses the same bean and API call as the live
 * list, with type 1 instead of 2.
 */
package app.learn.recording;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.LearnRecordingCourseAdapter;
import app.login.onekey.OneKeyLoginHelper;
import app.util.ClickUtil;
import app.util.LogUtil;
import app.view.widget.ToastUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.item.LearnRecodingCourseListItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 录播课列表
 */
public class RecodingListFragment extends BaseFragment implements RecodingListView,
        OnRefreshListener, OnLoadMoreListener {

    public static final String TAG = RecodingListFragment.class.getSimpleName();

    public FrameLayout rootLayout;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public LearnRecordingCourseAdapter adapter;
    public DefaultView defaultView;
    /**
     * Page number of the latest request: 1 for the first page, plus one for each load-more.
     */
    public int pageIndex = 1;

    public RecodingListPresenter presenter;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.old_layout_catalog_page, null);
        rootLayout.setBackgroundColor(Color.WHITE);

        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        final CusScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.swipe_target);
        scrollView.setFocusableInTouchMode(false);

        // onChange records a direction in scrollStatus, and onComputeScroll delivers it once and
        // resets it to NONE, so each recorded direction reaches the listener a single time.
        scrollView.setOnScrollChangeListener(new CusScrollView.OnScrollChangeListener() {
            @Override
            public void onChange(int topDistance, int dy, boolean down) {
                // Only moves reported with down set are recorded; other scroll changes leave
                // scrollStatus as it was.
                if (!down) {
                    return;
                }

                // topDistance greater than dy records DOWN, otherwise UP; for example topDistance
                // 120 with dy 40 gives DOWN, and 30 with 40 gives UP.
                if (topDistance > dy) {
                    scrollStatus = ScrollStatus.DOWN;
                } else {
                    scrollStatus = ScrollStatus.UP;
                }
            }

            @Override
            public void onComputeScroll() {
                if (scrollStatus != ScrollStatus.NONE) {
                    if (onScollerListener != null) {
                        onScollerListener.onChange(scrollStatus);
                    }
                    scrollStatus = ScrollStatus.NONE;
                }
            }

        });


        LinearLayout mainLayout = new LinearLayout(mContext);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mainLayout, LayoutParamsFactory.createLinear(-1, -1));

        recyclerView = new MRecyclerView(mContext);
        // Nested scrolling is off, so the enclosing scroll view does the scrolling and receives
        // the changes watched above.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LearnRecordingCourseAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        mainLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15.0F, 15.0F, 15.0F, 5.0F));


        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        // Retry shows the loading state and requests the current pageIndex again, which may be
        // above 1.
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                presenter.loadRecodingList(1, pageIndex);
            }
        });
        mainLayout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1F));

        // Reset here as well, so a recreated view starts from page 1.
        pageIndex = 1;
        presenter = new RecodingListPresenter(this, null);
        // Without a login no request is sent; the empty page is shown and OneKeyLoginHelper's SDK
        // is initialised.
        if (AccountController.getInstance().isLogin()) {
            presenter.loadRecodingList(1, pageIndex);
        } else {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
            new OneKeyLoginHelper().sdkInit(mContext);
        }


        return rootLayout;
    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    @Override
    public void setData(Object object) {
        // Called by the presenter with one page of courses; the list is made visible first and may
        // be hidden again below if the page is empty.
        recyclerView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        LearnLiveCourseListBean bean = (LearnLiveCourseListBean) object;
        if (bean != null) {
            List<LearnLiveCourseListBean.StudyList> courseList = bean.getStudyList();
            // A refresh, or the first load (pageIndex 1 with no spinner), replaces the rows, and
            // an empty or null list shows the empty page. A load-more appends the page instead.
            if (swipeLayout.isRefreshing() || (pageIndex == 1)) {
                if (courseList != null && courseList.size() > 0) {
                    adapter.setList(courseList);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                adapter.addList(bean.getStudyList());
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }

            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }

            // Load-more is kept only after a page of at least 10 entries: 10 or more keeps it on,
            // 9 or fewer or a null list turns it off.
            swipeLayout.setLoadMoreEnabled(courseList == null || courseList.size() < 10 ? false : true);

        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }

        // Both spinners are cleared whatever the bean held, null included.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int msg) {
        LogUtil.e(TAG, " onError msg " + msg);
        // After a failed load-more the page number goes back down, so the next load-more asks for
        // the same page again.
        if (swipeLayout.isLoadingMore() && pageIndex > 1) {
            --pageIndex;
            swipeLayout.setLoadingMore(false);
        }
        // Status 401 shows the empty page; any other status goes to the base fragment's
        // handlerError.
        if (msg == 401) {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            handlerError(msg);
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so that setData and onError see the new number.
        ++pageIndex;
        presenter.loadRecodingList(1, pageIndex);
    }

    @Override
    public void onRefresh() {
        // Back to page 1; setData then replaces the rows because isRefreshing is true.
        pageIndex = 1;
        presenter.loadRecodingList(1, pageIndex);
    }


    public BaseRecycleAdapter.OnItemClickListener<LearnLiveCourseListBean.StudyList, LearnRecodingCourseListItem> itemClickListener =
            new BaseRecycleAdapter.OnItemClickListener<LearnLiveCourseListBean.StudyList, LearnRecodingCourseListItem>() {
                @Override
                public void onClick(LearnLiveCourseListBean.StudyList studyList, int i, LearnRecodingCourseListItem item) {
                    // Taps reported by ClickUtil as fast clicks are ignored.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                    // getValidLongTime must parse as a long, or Long.parseLong throws
                    // NumberFormatException. A timeDifference of zero or more opens
                    // CourseDetailActivity with courseNo; a negative one shows a toast saying the
                    // course has expired.
                    if (AndroidUtilities.timeDifference(Long.parseLong(studyList.getValidLongTime())) >= 0) {
                        Bundle args = new Bundle();
                        args.putInt("courseNo", studyList.getCourseNo());
                        startPage(new CourseDetailActivity(), args);
                    } else {
                        ToastUtil.show(mContext, "该课程已失效,无法查看");
                    }
                }
            };

}
