/*
 * Shows the current user's coupon list in a pull-to-refresh, load-more layout, with a placeholder
 * view for empty or failed results. createView builds the views, creates a CouponUnusedPresenter
 * and requests page 1. The presenter answers through setData or onError. The shared page field
 * ties the calls together: onRefresh resets it to 1, onLoadMore increments it, and onError undoes
 * a failed increment. setData reads the swipe layout's refreshing or loading-more state to decide
 * whether to replace the list or append to it.
 */
package app.coupon.unused;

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
import android.widget.ScrollView;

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

/**
 * 未使用
 */

public class CouponUnusedFragment extends BaseFragment implements CouponUnusedView2, OnRefreshListener, OnLoadMoreListener {

    public static final String TAG = CouponUnusedFragment.class.getSimpleName();

    public FrameLayout rootLayout;
    public SwipeToLoadLayout swipeLayout;
    public DefaultView defaultView;
    public MRecyclerView recyclerView;
    public CouponUnusedListAdapter adapter;
    public CouponUnusedPresenter presenter;
    /**
     * Page number sent with every request, starting at 1. onRefresh sets it to 1, onLoadMore adds
     * one, and onError subtracts one after a failed load-more, so a retry asks for the same page
     * again.
     */
    public int page = 1;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        // The layout is inflated with no parent, so it is attached only when this method returns
        // it.
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_exchange_activity, null);
        rootLayout.setBackgroundColor(Color.WHITE);

        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        // The scroll view holds a vertical LinearLayout that stacks the list above the placeholder
        // view, and only one of the two is visible at a time.
        ScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.swipe_target);
        scrollView.setFocusableInTouchMode(false);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content, LayoutParamsFactory.createLinear(-1, -1));

        recyclerView = new MRecyclerView(mContext);
        // With nested scrolling off, the surrounding scroll view and the swipe layout handle the
        // scrolling instead of the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager mLinearManager = new LinearLayoutManager(mContext);
        mLinearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearManager);
        adapter = new CouponUnusedListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15f, 15f, 15f, 15f));

        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        // The retry button hides the list, shows the loading state and requests the current page
        // again. That page is not reset to 1, so after a failed load-more it re-asks for the page
        // that failed.
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                presenter.loadCouponList("0", 2, page);
            }
        });
        content.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1f));

        // The presenter is stored in its field before the first request, so the retry listener
        // above can use it by the time it is clicked. No DataLoader is passed.
        presenter = new CouponUnusedPresenter(this, null);
        presenter.loadCouponList("0", 2, page);
        return rootLayout;
    }

    /**
     * Receives the presenter's result. A refresh, or any result while page is 1, replaces the
     * adapter's contents, and an empty or null list switches to the no-data placeholder. While
     * loading more, the items are appended instead. Both swipe indicators are then cleared.
     */
    @Override
    public void setData(Object result) {
        recyclerView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        CouponUnusedListBean listBean = (CouponUnusedListBean) result;
        if (listBean != null) {
            List<CouponUnusedListBean.UserAccountListBean> list = listBean.getUserAccountList();
            if (swipeLayout.isRefreshing() || page == 1) {
                if (list != null && list.size() > 0) {
                    adapter.setList(list);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                adapter.addList(listBean.getUserAccountList());
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            // Load-more stays on only after a full page, because the presenter asks for 10 items
            // per page. For example, 10 items leave it on, while 7 items mark the last page and
            // turn it off.
            swipeLayout.setLoadMoreEnabled(list != null && list.size() >= 10);
        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }

        // The indicators are cleared again here so that the path where listBean is null also ends
        // the loading-more state.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onVisible() {

    }

    /**
     * Handles a failed request. If a load-more was in progress, page is stepped back so the next
     * attempt repeats it. Code 401 shows the no-data placeholder, and any other code goes to the
     * base class's handlerError.
     */
    @Override
    public void onError(int errorcode) {
        LogUtil.error(TAG, "-onError->" + errorcode);
        if (swipeLayout.isLoadingMore()) {
            page--;
        }
        cancelSwipeLayoutStatus(swipeLayout);
        if (errorcode == 401) {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            handlerError(errorcode);
        }
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPlayListener) {

    }

    @Override
    public void onRefresh() {//下拉刷新
        // Resetting to page 1 makes setData replace the list rather than append to it.
        page = 1;
        presenter.loadCouponList("0", 2, page);
    }


    @Override
    public void onLoadMore() { //上拉加载
        // page is incremented before the request. If the request fails, onError undoes the
        // increment.
        page++;
        presenter.loadCouponList("0", 2, page);

    }
}
