/*
 * Shows a pull-to-refresh, pull-up-to-load list of hot topics, and opens a topic's detail screen
 * when a row is tapped. startInitData builds the presenter and asks for page 1. onRefresh resets
 * the shared page counter to 1, and onLoadMore advances it before each request. Results arrive
 * through the view callbacks setData and onError: setData replaces the list for a refresh or for
 * page 1 and appends for a pull-up, while onError gives back a page that failed to load. An empty
 * first page or a 401 status swaps the list for an empty page whose button retries the current
 * page.
 */
package www.bjanir.haoyu.edu.ui.circle.hottopic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.HotTopicListAdapter;
import app.presenter.moretopic.MoreTopicPresenter;
import app.util.LogUtil;
import app.view.widget.SpaceItemDecoration;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HotTopicListBean;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.item.HotTopicListItem;

public class HotTopicActivity extends BaseActivity implements MoreTopicListView, OnRefreshListener, OnLoadMoreListener {

    public FrameLayout contentLayout;
    public MoreTopicPresenter presenter;
    public SwipeToLoadLayout swipeLayout;
    /**
     * Page number sent with the next request. It starts at 1, is reset by onRefresh, raised by
     * onLoadMore and lowered again by onError when a pull-up fails, so it tracks the last page
     * asked for.
     */
    public int page = 1;

    public MRecyclerView recyclerView;
    public HotTopicListAdapter topicAdapter;
    public DefaultView defaultView;

    /**
     * Passes the tapped topic's number under the key "topicNo", which
     * HotTopicDetailActivity.startInitData reads back from its bundle, so the two keys must stay
     * equal.
     */
    public BaseRecycleAdapter.OnItemClickListener<HotTopicListBean, HotTopicListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<HotTopicListBean, HotTopicListItem>() {
        @Override
        public void onClick(HotTopicListBean t, int position, HotTopicListItem item) {
            Bundle bundle = new Bundle();
            bundle.putInt("topicNo", t.getTopicNo());
            startPage(new HotTopicDetailActivity(), bundle);
        }
    };

    @Override
    public void onLoadMore() {
        // The counter moves before the request, so pulling up from page 2 asks for page 3, and
        // onError undoes the step if that request fails. The null check covers a gesture that
        // comes before startInitData has built the presenter.
        page++;
        if (presenter != null) {
            presenter.httpMoreTopic(page);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (presenter != null) {
            presenter.httpMoreTopic(page);
        }
    }

    @Override
    public View createView() {
        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_topic_swipe_scroll, null);
        contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        swipeLayout = (SwipeToLoadLayout) contentLayout.findViewById(R.id.activity_main_swipeToLoadLayout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        CusScrollView cusScrollView = contentLayout.findViewById(R.id.swipe_target);
        cusScrollView.setFocusableInTouchMode(false);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT. The vertical layout fills the
        // scroll view and stacks the list above the empty page.
        cusScrollView.addView(linearLayout, LayoutParamsFactory.createLinear(-1, -1));
        recyclerView = new MRecyclerView(mContext);
        // With nested scrolling off, the outer scroll view does all the scrolling while the list
        // lays out at full height inside it.
        recyclerView.setNestedScrollingEnabled(false);//设置不可滚动
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        topicAdapter = new HotTopicListAdapter(mContext);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(itemClickListener);
        linearLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15.0F, 15.0F, 15.0F, 15.0F));
        defaultView = new DefaultView(mContext);
        // Stays hidden until onError gets a 401 or setData gets an empty first page.
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                // Retry hides the list, shows the loading state and asks again for the current
                // page. This page is only shown after a request has answered, so the presenter
                // from startInitData already exists here.
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                presenter.httpMoreTopic(page);
            }
        });
        linearLayout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1.0F));
        return contentLayout;
    }

    @Override
    public void onError(int status) {
        dissLoading();
        LogUtil.e("HotTopicActivity", "-onError-->" + status);
        // Status 401 shows the empty page in place of the list; its retry button asks again for
        // the failed page, so the counter is kept. Every other status goes to the shared handler,
        // and a failed pull-up gives its page back so the next pull-up asks for it again.
        if (status == 401) {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            if (swipeLayout.isLoadingMore() && page > 1) {
                page--;
            }
            cancelSwipeLayoutStatus(swipeLayout);
            handlerError(status);
        }
    }

    @Override
    public void setData(Object data) {
        dissLoading();
        recyclerView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        List<HotTopicListBean> list = (List<HotTopicListBean>) data;
        if (list != null) {
            // Page 1 counts as a replacement even when no gesture is active, which covers the
            // first load from startInitData. An empty first page shows the empty view instead of
            // clearing the adapter.
            if (swipeLayout.isRefreshing() || page == 1) {
                //下拉刷新
                if (list.size() > 0) {
                    topicAdapter.setList(list);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                //上滑加载
                topicAdapter.addList(list);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            // A page shorter than 10 rows is taken as the last one: 7 rows turn pull-up off, and
            // 10 rows keep it on or turn it back on after a refresh.
            swipeLayout.setLoadMoreEnabled(list.size() < 10 ? false : true);
        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
        // Runs for every outcome, including a null list, so neither the loading nor the refreshing
        // indicator is left running.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public String setTitle() {
        return "热门话题";
    }

    @Override
    public void startInitData() {
        // The presenter must exist before any refresh or pull-up can send a request, and the null
        // checks in those handlers depend on it being set here.
        presenter = new MoreTopicPresenter(this, null);
        showLoading("加载中...");
        presenter.httpMoreTopic(page);
    }
}
