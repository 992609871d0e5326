/*
 * Shows the signed-in user's live courses as a paged list inside a pull-to-refresh layout, and
 * opens a course's detail page when one is tapped. createView builds the views, creates a
 * LiveListPresenter and requests page 1. onRefresh and onLoadMore set pageIndex and request again,
 * and the presenter answers through setData or onError. pageIndex is shared state: setData reads
 * it to choose between replacing and appending rows, and onError steps it back after a failed
 * load-more. When no account is logged in, no request is sent and the empty page is shown instead.
 */
package app.learn.live;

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
import app.list.adapter.LearnLiveCourseAdapter;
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
import www.bjanir.haoyu.edu.ui.item.LearnLiveCourseListItem;
import www.bjanir.haoyu.edu.ui.learn.living.LiveListView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 我的直播课
 */
public class LiveListFragment extends BaseFragment implements
        LiveListView, OnRefreshListener, OnLoadMoreListener {

    public FrameLayout rootLayout;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public LearnLiveCourseAdapter adapter;
    public DefaultView defaultView;
    /**
     * Page number of the latest request: 1 for the first page, raised by one for each load-more.
     */
    public int pageIndex = 1;

    public LiveListPresenter presenter;


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootLayout = (FrameLayout) inflater.inflate(R.layout.old_layout_catalog_page, null);
        rootLayout.setBackgroundColor(Color.WHITE);

        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        // swipe_target is the scroll view wrapped by the swipe layout; the list and the empty page
        // are stacked inside it in one vertical LinearLayout.
        CusScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.swipe_target);
        scrollView.setFocusableInTouchMode(false);

        LinearLayout mainLayout = new LinearLayout(mContext);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mainLayout, LayoutParamsFactory.createLinear(-1, -1));

        recyclerView = new MRecyclerView(mContext);
        // Nested scrolling is off so scrolling is left to the enclosing scroll view rather than
        // the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LearnLiveCourseAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        mainLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15.0F, 15.0F, 15.0F, 5.0F));

        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        // Retry shows the loading state and requests the current pageIndex again, which is not
        // necessarily page 1.
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                presenter.loadLiveList(2, pageIndex);
            }
        });
        mainLayout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1F));


        // Reset here as well as at the field, so a recreated view starts again from page 1.
        pageIndex = 1;
        presenter = new LiveListPresenter(LiveListFragment.this, null);
        // Without a login no request is made; the empty page is shown and OneKeyLoginHelper's SDK
        // is initialised.
        if (AccountController.getInstance().isLogin()) {
            presenter.loadLiveList(2, pageIndex);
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
            // A refresh, or the first load (pageIndex 1 with no spinner active), replaces the
            // rows, and an empty or null list shows the empty page instead. A load-more appends
            // the page to the existing rows.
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

            // Load-more stays enabled only when this page held at least 10 entries: a page of 7
            // turns it off, a page of 10 keeps it on, and a null list turns it off.
            swipeLayout.setLoadMoreEnabled(courseList == null || courseList.size() < 10 ? false : true);

        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }

        // Both spinners are cleared here whatever the bean held, including when it was null.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int msg) {
        LogUtil.e("LearnLiveListFragment", " onError msg " + msg);
        // A failed load-more gives back the page number it raised, so the page is requested again.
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
        presenter.loadLiveList(2, pageIndex);
    }

    @Override
    public void onRefresh() {
        // Back to page 1; setData then replaces the rows because isRefreshing is true.
        pageIndex = 1;
        presenter.loadLiveList(2, pageIndex);
    }


    public BaseRecycleAdapter.OnItemClickListener<LearnLiveCourseListBean.StudyList, LearnLiveCourseListItem> itemClickListener =
            new BaseRecycleAdapter.OnItemClickListener<LearnLiveCourseListBean.StudyList, LearnLiveCourseListItem>() {
                @Override
                public void onClick(LearnLiveCourseListBean.StudyList studyList, int i, LearnLiveCourseListItem item) {
                    // A tap that ClickUtil reports as a fast click is ignored.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // getValidLongTime must hold a decimal long, or Long.parseLong throws
                    // NumberFormatException. A difference of zero or more from
                    // AndroidUtilities.timeDifference opens CourseDetailActivity with courseNo; a
                    // negative one shows a toast saying the course has expired.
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
