/*
 * Shows the unused-coupon list with pull-to-refresh and load-more, fed by CouponUnusedPresenter.
 * createView builds the layout, creates the presenter and asks for page 1. Every request passes
 * order "0", state 1 and page size 10. onRefresh restarts at page 1 and onLoadMore moves to the
 * next page. Replies arrive in setData, which replaces or appends adapter rows according to the
 * swipe layout's flags, or in onError, which rolls back a failed page step. pageIndex and those
 * flags are the state these methods share.
 */
package app.ui.coupon.unused;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import app.list.adapter.CouponUnusedListAdapter;
import app.util.LogUtil;
import app.view.widget.SpaceItemDecoration;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.my.coupon.unues.CouponUnusedView;

public class CouponUnusedFragment extends BaseFragment implements CouponUnusedView, OnRefreshListener, OnLoadMoreListener {

    public static final String TAG = CouponUnusedFragment.class.getSimpleName();

    public FrameLayout rootLayout;//根布局
    public MRecyclerView recyclerView;//列表容器
    public CouponUnusedListAdapter adapter;//列表适配器

    public DefaultView defaultView;

    public SwipeToLoadLayout swipeLayout;

    /**
     * The page last requested: onLoadMore raises it before each request and onError lowers it when
     * that load-more fails.
     */
    public int pageIndex = 1;//当前页码

    public CouponUnusedPresenter presenter;

    @Override
    public View createView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.cus_swip_recyclerview, null);
        rootLayout.setBackgroundColor(Color.WHITE);
        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipeToLoadLayout_CouponActivity);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Load-more starts on; setData switches it off when a page returns fewer rows than the
        // page size of 10.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);


        CusScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.scrollView_CouponActivity);
        scrollView.setFocusableInTouchMode(false);


        LinearLayout listLayout = new LinearLayout(mContext);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, LayoutParamsFactory.createLinear(MATCH_PARENT, MATCH_PARENT));


        recyclerView = new MRecyclerView(mContext);
        // Inside the scroll view the recycler's own nested scrolling is disabled, leaving
        // scrolling to the outer view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        adapter = new CouponUnusedListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        listLayout.addView(recyclerView, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 15f, 15f, 15f, 15f));


        // The placeholder stays hidden until a first page comes back empty or status 401 arrives,
        // and then it takes the list's place.
        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                // The retry reuses the current pageIndex, not page 1.
                presenter.httpCouponList("0", 1, pageIndex, 10);
            }
        });

        listLayout.addView(defaultView, LayoutParamsFactory.createFrame(MATCH_PARENT, -1f));


        // Resetting here makes a recreated view begin at page 1 whatever value the field kept.
        pageIndex = 1;

        // Must exist before the first request, since the initial load, the retry button and both
        // swipe listeners call it.
        presenter = new CouponUnusedPresenter(this, null);

        // The page size 10 passed here must match the threshold in setData, or load-more turns off
        // too early or stays on too long.
        presenter.httpCouponList("0", 1, pageIndex, 10);
        return rootLayout;
    }

    @Override
    public void onVisible() {

    }


    @Override
    public void onError(int status) {
        LogUtil.e(TAG, "-onError->" + status);
        // Only a failed load-more rolls the page back. For example, on page 2 a load-more makes
        // pageIndex 3; a failure returns it to 2, so the next load-more asks for page 3 again.
        if (swipeLayout.isLoadingMore()) {
            --pageIndex;
        }
        cancelSwipeLayoutStatus(swipeLayout);
        // Status 401 swaps the list for the no-data page, whose refresh button retries; other
        // statuses go to handlerError.
        if (status == 401) {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            handlerError(status);
        }
    }


    @Override
    public void setData(Object bean) {
        // Restores the list and hides the placeholder first, so a successful retry from the
        // placeholder shows rows again.
        recyclerView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        CouponUnusedListBean result = (CouponUnusedListBean) bean;
        if (result != null) {
            List<CouponUnusedListBean.UserAccountListBean> dataList = result.getUserAccountList();
            // Rows are replaced during a refresh or when pageIndex is 1, which covers the first
            // load from createView with no refresh gesture.
            if (swipeLayout.isRefreshing() || pageIndex == 1) {//刷新
                if (null != dataList && dataList.size() > 0) {
                    adapter.setList(dataList);
                } else {
                    //无数据
                    recyclerView.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {//加载
                // Appends only while load-more is active; rows for a later page that arrive with
                // neither flag set are not added.
                adapter.addList(result.getUserAccountList());
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }

            // A null list or fewer than 10 rows ends paging by disabling load-more. With exactly
            // 10 rows it stays on, so 10 rows on page 2 still allow a request for page 3.
            swipeLayout.setLoadMoreEnabled(null == dataList || dataList.size() < 10 ? false : true);
        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
        // Runs on every path, including a null result, so neither swipe flag is left set after a
        // reply.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }


    @Override
    public void onLoadMore() {
        // Raised before requesting the next page; a failure in onError steps it back.
        ++pageIndex;
        presenter.httpCouponList("0", 1, pageIndex, 10);
    }

    @Override
    public void onRefresh() {
        // Refresh always goes back to page 1, and setData then replaces the rows.
        pageIndex = 1;
        presenter.httpCouponList("0", 1, pageIndex, 10);
    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }
}
