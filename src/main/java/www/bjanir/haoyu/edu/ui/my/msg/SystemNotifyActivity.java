/*
 * Shows the system message list in pages, with pull-to-refresh and load-more. createView builds
 * the swipe layout, a scroll view holding the recycler list and a default page, and creates the
 * presenter. startInitData then requests page 1 and calls httpRedMsg. Results come back through
 * setData or onError. These choose to replace the list, append to it or show the empty page, going
 * by the page counter and the swipe layout's refreshing or loading-more state. The shared page
 * counter goes up before a load-more request, is reset to 1 on refresh or retry, and goes back
 * down if a load-more fails. Tapping an item that has a link opens it in WebActivity.
 */
package www.bjanir.haoyu.edu.ui.my.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.SystemNotifyAdapter;
import app.view.widget.SpaceItemDecoration;
import app.ui.notify.SystemNotifyPresenter;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.SystemNotifyListBean;
import www.bjanir.haoyu.edu.ui.WebActivity;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.item.SystemNotifyListItem;

/**
 * 功 能：系统消息列表
 */
public class SystemNotifyActivity extends BaseActivity implements SystemNofityView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Root inflated from view_refresh_load_layout and returned as the screen's content.
     */
    public FrameLayout contentLayout;
    public SwipeToLoadLayout swipeToLoadLayout;
    public MRecyclerView recyclerView;
    /**
     * One-based page number of the most recent list request; setData checks it to tell a first
     * page from an appended one.
     */
    public int page = 1;
    //适配器
    public SystemNotifyAdapter adapter;
    //页面数据定义与接口
    public SystemNotifyPresenter presenter;
    /**
     * Log tag used by onError.
     */
    public static final String TAG = SystemNotifyActivity.class.getSimpleName();
    /**
     * Empty, loading or error page, shown in place of the list; its button retries from page 1.
     */
    public DefaultView defaultView;

    @Override
    public String setTitle() {
        return "系统消息";
    }

    @Override
    public View createView() {
        //标题栏
        actionBarView.setTitleBarRightTitle("0条未读");
        // The unread-count title is set but kept hidden.
        actionBarView.rightTitleIsShow(false);
        actionBarView.setTitleBarRightTextColor(mResources.getColor(R.color.color_theme));
        contentLayout = (FrameLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.view_refresh_load_layout, null);
        contentLayout.setBackgroundColor(0xffeeeeee);
        //上拉刷新控件
        swipeToLoadLayout = (SwipeToLoadLayout) contentLayout.findViewById(R.id.swipeToLoadLayout);
        // This activity is both listener types, so pulls call onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        //滚动控件
        CusScrollView scrollView = (CusScrollView) contentLayout.findViewById(R.id.swipe_target);
        // Keeps the scroll view from taking focus in touch mode.
        scrollView.setFocusableInTouchMode(false);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffeeeeee);
        scrollView.addView(layout, LayoutParamsFactory.createLinear(-1, -1));

        recyclerView = new MRecyclerView(mContext);
        // Nested scrolling is off and the recycler is set to full height, so the outer scroll view
        // does all the scrolling while the swipe layout watches it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SystemNotifyAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        // The list fills the width and wraps its height, with margins of 15 on three sides and 25
        // at the bottom.
        layout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 15.0F, 15.0F, 15.0F, 25.0F));
        defaultView = new DefaultView(mContext);
        defaultView.setBtnText("刷新");
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                // Retry hides the list, shows the loading page and restarts from page 1, so a
                // failed load-more is not resumed.
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                page = 1;
                presenter.httpMsgList(page);
            }
        });
        layout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1.0F));

        // The presenter is created last but before startInitData uses it; the retry click also
        // relies on it being set.
        presenter = new SystemNotifyPresenter(this, null);
        return contentLayout;
    }

    @Override
    public void startInitData() {
        // Asks for the current page, which is 1 on first start.
        presenter.httpMsgList(page);
        presenter.httpRedMsg();
    }

    @Override
    public void setData(Object data) {
        {
            // The list is shown optimistically; the branches below hide it again when there is
            // nothing to show.
            recyclerView.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
            SystemNotifyListBean listBean = (SystemNotifyListBean) data;
            if (listBean != null) {
                List<SystemNotifyListBean.MessageList> list = listBean.getMessageList();
                // A refresh or the first page replaces the adapter contents; an empty or null list
                // there shows the no-data page instead.
                if (swipeToLoadLayout.isRefreshing() || page == 1) {
                    if (list != null && list.size() > 0)
                        adapter.setList(list);
                    else {
                        recyclerView.setVisibility(View.GONE);
                        defaultView.show(DefaultType.NONETDATA);
                    }
                } else if (swipeToLoadLayout.isLoadingMore()) {
                    // Only a pending load-more appends. For example, page 2 arriving while loading
                    // more adds its items after page 1.
                    adapter.addList(list);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                // A page with fewer than 10 items is taken as the last one. For example, 7 items
                // turns load-more off, while 10 or more keeps it on.
                swipeToLoadLayout.setLoadMoreEnabled(list == null || list.size() < 10 ? false : true);
            } else {
                // With null data, nothing in the list changes; only the refresh spinner is
                // stopped.
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }
            // Whichever branch ran, both swipe indicators end up cleared here.
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onError(int failFlag) {
        LogUtil.error(TAG, "-onError-" + failFlag);
        if (swipeToLoadLayout.isLoadingMore()) {
            // Undoes the increment from onLoadMore so the next pull asks for the same page again.
            // For example, a failed page 3 leaves page at 2.
            page--;
        }
        cancelSwipeLayoutStatus(swipeToLoadLayout);
        // Code 401 shows the no-data page rather than going to the general error handler.
        if (failFlag == 401) {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            handlerError(failFlag);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onError lowers it again if the request fails.
        page++;
        presenter.httpMsgList(page);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page, and setData then replaces the list.
        page = 1;
        presenter.httpMsgList(page);
    }

    public BaseRecycleAdapter.OnItemClickListener<SystemNotifyListBean.MessageList, SystemNotifyListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<SystemNotifyListBean.MessageList, SystemNotifyListItem>() {
        @Override
        public void onClick(SystemNotifyListBean.MessageList data, int postion, SystemNotifyListItem view) {
            // Items with no link URL ignore taps.
            if (TextUtils.isEmpty(data.getLinkUrl()))
                return;
            {
                Intent intent = new Intent(mContext, WebActivity.class);
                Bundle bundle = new Bundle();
                // WebActivity reads these values from a bundle stored under the extra "bundle":
                // the URL, a visible title bar, and the message title as the page title.
                bundle.putString("web_url", data.getLinkUrl());
                bundle.putBoolean("web_title_bar_is_show", true);
                bundle.putString("web_title", data.getMsgTitle());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        }
    };
}
