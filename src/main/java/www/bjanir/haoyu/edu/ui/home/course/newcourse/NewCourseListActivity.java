/*
 * Shows a paged, pull-to-refresh list of courses for the homeViewNo passed in the launch bundle,
 * and opens a course's detail page when a row is tapped. startInitData sends the first request
 * through CourseRecommendPresenter. onRefresh and onLoadMore reset or advance the shared pageNo
 * before requesting again, and the presenter answers through setData or onError. Those callbacks
 * read the SwipeToLoadLayout's refreshing and loading-more flags to decide whether to replace or
 * append rows, then clear the flags. The empty-state DefaultView and the RecyclerView take turns
 * being visible, and the DefaultView's retry button asks again for the current page.
 */
package www.bjanir.haoyu.edu.ui.home.course.newcourse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.course.recommend.CourseRecommendPresenter;
import app.list.adapter.CourseListAdapter;
import app.util.ClickUtil;
import app.util.LogUtil;
import app.view.widget.SpaceItemDecoration;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter.OnItemClickListener;
import www.bjanir.haoyu.edu.bean.NewCourseListBean;
import www.bjanir.haoyu.edu.bean.NewCourseListBean.CourseListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.recommend.CourseRecommendView;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;

/**
 * Acts as the presenter's view and as the swipe layout's refresh and load-more listener, so every
 * request and its answer pass through this one instance.
 */
public class NewCourseListActivity extends BaseActivity implements CourseRecommendView, OnLoadMoreListener, OnRefreshListener {
    public FrameLayout rootView;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public CourseListAdapter courseListAdapter;
    public DefaultView defaultView;

    public int homeViewNo;
    public CourseRecommendPresenter coursePresenter;
    /**
     * Page number of the last request, starting at 1. onLoadMore moves it forward before asking,
     * onRefresh puts it back to 1, and onError steps it back after a failed load-more.
     */
    public int pageNo = 1;

    public OnItemClickListener<CourseListBean, HomeCourseItem> itemClickListener = new OnItemClickListener<CourseListBean, HomeCourseItem>() {
        @Override
        public void onClick(CourseListBean item, int position, HomeCourseItem view) {
            // Quick repeated taps are dropped, so one tap opens at most one detail page; the
            // detail page receives only the item's courseNo.
            if (ClickUtil.isFastClick()) { return; }

            Bundle bundle = new Bundle();
            bundle.putInt("courseNo", item.getCourseNo());
            startPage(new CourseDetailActivity(), bundle);
        }
    };

    @Override
    public View createView() {
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_home_more, null);
        rootView.setBackgroundColor(Color.WHITE);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        // Rows live in a vertical LinearLayout inside this scroll view, which is the swipe
        // layout's target; nested scrolling is switched off on the list so the scroll view does
        // the scrolling.
        CusScrollView scrollView = (CusScrollView) rootView.findViewById(R.id.swipe_target);
        scrollView.setFocusableInTouchMode(false);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, LayoutParamsFactory.createLinear(-1, -1));

        recyclerView = new MRecyclerView(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        courseListAdapter = new CourseListAdapter(mContext);
        courseListAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(courseListAdapter);
        linearLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15, 10, 15, 5));

        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                // Retry hides the list, shows the loading state and asks again for the current
                // pageNo, so after a failed first load it requests page 1 again.
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                coursePresenter.httpCourseMoreListData(homeViewNo, "1", pageNo);
            }
        });
        linearLayout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1f));
        return rootView;
    }

    @Override
    public String setTitle() { return "课程列表"; }

    @Override
    public void startInitData() {
        // homeViewNo picks which list is fetched; it and the constant "1" are passed unchanged on
        // every request in this class.
        homeViewNo = getBundle().getInt("homeViewNo");
        coursePresenter = new CourseRecommendPresenter(this, null);

        this.showLoading("加载中...");
        coursePresenter.httpCourseMoreListData(homeViewNo, "1", pageNo);
    }
    /**-----------------------------------CallBack start----------------------------------------**/
    @Override
    public void onError(int errorCode) {
        dissLoading();
        LogUtil.e("NewCourseListActivity", "onError-status->" + errorCode);
        // A failed load-more steps pageNo back so the next pull asks for the same page again. For
        // example, if the request for page 3 fails, pageNo goes back to 2 and the next onLoadMore
        // requests 3. The guard keeps pageNo at 1 or above.
        if (swipeLayout.isLoadingMore()) {
            if (pageNo > 1) { pageNo -= 1; }
        }
        cancelSwipeLayoutStatus(swipeLayout);
        // Error 401 swaps the list for the no-data page; every other code goes to handlerError.
        if (errorCode == 401) {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            handlerError(errorCode);
        }
    }
    /**-----------------------------------CallBack end----------------------------------------**/

    @Override
    public void onLoadMore() {
        pageNo += 1;
        coursePresenter.httpCourseMoreListData(homeViewNo, "1", pageNo);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        coursePresenter.httpCourseMoreListData(homeViewNo, "1", pageNo);
    }

    /**-----------------------------------Borrow Presenter----------------------------------------**/
    @Override
    public void setData(Object data) {
        dissLoading();
        recyclerView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);

        NewCourseListBean bean = (NewCourseListBean) data;
        if (bean != null) {
            List<CourseListBean> list = bean.getCourseList();
            // A refresh or the first page replaces the adapter's rows, and an empty or null list
            // swaps in the no-data page; otherwise a load-more appends the new rows.
            if (swipeLayout.isRefreshing() || pageNo == 1) {
                if (list != null && list.size() > 0) {
                    courseListAdapter.setList(list);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                courseListAdapter.addList(bean.getCourseList());
            }

            if (swipeLayout.isLoadingMore()) { swipeLayout.setLoadingMore(false); }
            if (swipeLayout.isRefreshing()) { swipeLayout.setRefreshing(false); }
            // Load-more stays on only while a page comes back with at least 10 rows: a page of 7
            // turns it off, and so does a null list.
            swipeLayout.setLoadMoreEnabled(list != null && ! (list.size() < 10));
        } else if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // These final resets also cover a null bean, which only clears refreshing above, so
        // neither spinner is left running.
        if (swipeLayout.isLoadingMore()) { swipeLayout.setLoadingMore(false); }
        if (swipeLayout.isRefreshing()) { swipeLayout.setRefreshing(false); }
    }

    @Override
    public void onHomeList(Object data) {

    }

    @Override
    public void onHomeListFail(int flag) {

    }

    @Override
    public void onBannerData(Object data) {

    }

    @Override
    public void onBannerFail(String flag) {

    }
}
