/*
 * Shows one tab's course list with pull-to-refresh and load-more. createView builds a layout that
 * stacks an empty/retry view above a RecyclerView, reads tabItemNo from the arguments, creates the
 * presenter and requests page 1. The presenter answers through onHomeList or onHomeListFail. The
 * shared pageNo field ties the requests together: onRefresh resets it to 1, onLoadMore advances
 * it, and a failed load-more rolls it back. Tapping a row opens CourseDetailActivity with that
 * row's courseNo.
 */
package app.course.others.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.list.adapter.HomeCourseAdapter;
import app.view.widget.SpaceItemDecoration;
import app.course.recommend.CourseRecommendPresenter;
import app.util.ClickUtil;
import app.util.LogUtil;
import app.base.common.LayoutParamsFactory;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.HomeCourseOthersBean;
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

public class HomeCourseOthersFragment extends BaseFragment implements CourseRecommendView, OnRefreshListener, OnLoadMoreListener {

    public FrameLayout rootView;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public HomeCourseAdapter adapter;
    public CourseRecommendPresenter presenter;
    public DefaultView emptyView;
    /**
     * Page requested last. When it is 1, onHomeList replaces the adapter's list instead of
     * appending to it.
     */
    public int pageNo = 1;
    /**
     * Tab number sent with every list request. It stays 0 when the fragment has no arguments
     * bundle.
     */
    public int tabItemNo;

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.statusViewIsShow(false);
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.list_home_recommend_others, null);
        rootView.setBackgroundColor(0xffffffff);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.refresh_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Load-more starts enabled. onHomeList later switches it on or off depending on how many
        // rows a page returns.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        CusScrollView scrollView = (CusScrollView) rootView.findViewById(R.id.multiview);
        scrollView.setFocusableInTouchMode(false);
        // Vertical container inside the scroll view, holding the empty view first and the
        // RecyclerView below it.
        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setBackgroundColor(0xffffffff);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, LayoutParamsFactory.createLinear(-1, -1));

        //recyclerView
        recyclerView = new MRecyclerView(mContext);
        // The RecyclerView sits inside CusScrollView with nested scrolling off, so the outer
        // scroll view handles the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        emptyView = new DefaultView(mContext);
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        // The retry button hides the list, shows the loading state and requests the current pageNo
        // again. It does not reset pageNo, so after a failed first load it asks for page 1 again.
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                emptyView.show(DefaultType.LOADING);
                presenter.httpCourseOthersListData(tabItemNo, "1", pageNo);//数据请求
            }
        });
        contentLayout.addView(emptyView, LayoutParamsFactory.createFrame(-1, -1.0F));
        adapter = new HomeCourseAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        contentLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15.0F, 10.0F, 15.0F, 5.0F));

        // tabItemNo must be read before the first request below, because that request sends it.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            tabItemNo = mBundle.getInt("tabItemNo");
        }
        pageNo = 1;
        // The presenter gets this fragment as its view and a null data loader. It must exist
        // before the first request, and the retry, refresh and load-more paths all reuse it.
        presenter = new CourseRecommendPresenter(this, null);
        presenter.httpCourseOthersListData(tabItemNo, "1", pageNo);//数据请求
        return rootView;
    }

    /**
     * Row taps are ignored while ClickUtil reports a fast repeat click. Otherwise the detail page
     * opens with the row's courseNo in its bundle.
     */
    public BaseRecycleAdapter.OnItemClickListener<HomeCourseOthersBean.HomeListBean, HomeCourseItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<HomeCourseOthersBean.HomeListBean, HomeCourseItem>() {
        @Override
        public void onClick(HomeCourseOthersBean.HomeListBean data, int position, HomeCourseItem clickView) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Bundle mBundle = new Bundle();
            mBundle.putInt("courseNo", data.getCourseNo());
            startPage(new CourseDetailActivity(), mBundle);

        }
    };

    @Override
    public void onBannerData(Object data) {

    }

    /**
     * Banner failures are only logged, because this list screen has no banner.
     */
    @Override
    public void onBannerFail(String msg) {
        LogUtil.error("HomeCourseOthersFragment", "common banner msg " + msg);
    }

    /**
     * Handles a page from the presenter. If a refresh is running or pageNo is 1, the rows replace
     * the list; an empty or missing list instead hides the RecyclerView and shows the no-data
     * view. During load-more the rows are appended. Both spinners are stopped on every path,
     * including when data is null.
     */
    @Override
    public void onHomeList(Object data) {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        HomeCourseOthersBean baseDatas = (HomeCourseOthersBean) data;
        if (baseDatas != null) {
            List<HomeCourseOthersBean.HomeListBean> lists = baseDatas.getHomeList();
            if (swipeLayout.isRefreshing() || pageNo == 1) {
                if (lists != null && lists.size() > 0) {
                    adapter.setList(lists);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                adapter.addList(baseDatas.getHomeList());
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }

            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            // Load-more stays on only when the page held at least 10 rows. For example, 10 rows
            // enables it and 7 rows or a null list disables it, on the assumption that a short
            // page is the last one.
            swipeLayout.setLoadMoreEnabled(lists == null || lists.size() < 10 ? false : true);

        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
        // These checks repeat the ones above so that the spinners also stop when the response body
        // is null.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * On a failed load-more, pageNo goes back down so the next attempt asks for the same page. For
     * example, going from page 2 to 3 fails and pageNo returns to 2. Status 401 shows the no-data
     * view; other statuses go to the base class's handlerError.
     */
    @Override
    public void onHomeListFail(int msg) {
        LogUtil.error("HomeCourseOthersFragment", "common onHomeListFail status " + msg);
        if (swipeLayout.isLoadingMore()) {
            pageNo--;
        }
        cancelSwipeLayoutStatus(swipeLayout);
        if (msg == 401) {
            recyclerView.setVisibility(View.GONE);
            emptyView.show(DefaultType.NONETDATA);
        } else {
            handlerError(msg);
        }
    }

    @Override
    public void onError(int status) {
        handlerError(status);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes onHomeList replace the list instead of appending to it.
        pageNo = 1;
        presenter.httpCourseOthersListData(tabItemNo, "1", pageNo);//数据请求
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request. It is rolled back in onHomeListFail if that load fails.
        pageNo++;
        presenter.httpCourseOthersListData(tabItemNo, "1", pageNo);//数据请求
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }
}
