/*
 * Fetches a paginated list of unpaid orders from AppApplication.apiClient.orderList with the
 * category argument "1", inside a swipe layout offering pull-to-refresh and load-more. createView
 * assembles the list, the empty view and the listeners, then issues the first request. onRefresh
 * and onLoadMore adjust pageIndex and call httpUnPayData. Its callback fills or extends the
 * adapter and then stops the layout's progress indicators. Tapping an order opens a confirm page
 * selected by the order's type.
 */
package app.order.unpaid;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.OrderUnpaidListAdapter;
import app.text.LogHelper;
import app.view.widget.SpaceItemDecoration;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.OrderUnpaidListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.home.material.order.MaterialOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.item.OrderUnpaidListItem;

public class UnpaidOrderFragment2 extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public FrameLayout rootView;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public OrderUnpaidListAdapter adapter;
    public DefaultView emptyView;
    /**
     * One-based page being requested. It is reset by onRefresh and advanced by onLoadMore, and the
     * callback compares it with 1 to decide whether to replace the rows.
     */
    public int pageIndex = 1;

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        statusViewIsShow(false);
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_scroll, null);
        rootView.setBackgroundColor(Color.WHITE);

        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        // Pull-down and pull-up are routed back to this fragment's onRefresh and onLoadMore.
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        CusScrollView scrollView = (CusScrollView) rootView.findViewById(R.id.scroll_view);
        scrollView.setFocusableInTouchMode(false);
        LinearLayout listLinear = new LinearLayout(mContext);
        listLinear.setOrientation(LinearLayout.VERTICAL);
        listLinear.setBackgroundColor(mResource.getColor(R.color.page_divider_gray));
        scrollView.addView(listLinear, LayoutParamsFactory.createLinear(-1, -1));

        recyclerView = new MRecyclerView(mContext);
        // Because the list lives inside the scroll view's LinearLayout, its nested scrolling is
        // disabled.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderUnpaidListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        listLinear.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 0f, 0f, 0f, 15f));

        emptyView = new DefaultView(mContext);
        // Starts hidden and appears when there is nothing to list, or while a retry is loading.
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                // Retry keeps the current pageIndex, hides the list, shows loading and requests
                // again.
                recyclerView.setVisibility(View.GONE);
                emptyView.show(DefaultType.LOADING);
                httpUnPayData();
            }
        });
        listLinear.addView(emptyView, LayoutParamsFactory.createFrame(-1, -1f));

        // HTTP
        httpUnPayData();
        return rootView;
    }

    /**
     * Chooses the confirm page from getOrderType. Types 1 and 2 go to CourseOrderConfirmActivity
     * with buyType, type 3 goes to MaterialOrderConfirmActivity, and any other type does nothing.
     */
    public BaseRecycleAdapter.OnItemClickListener<OrderUnpaidListBean.OrderList, OrderUnpaidListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<OrderUnpaidListBean.OrderList, OrderUnpaidListItem>() {
        @Override
        public void onClick(OrderUnpaidListBean.OrderList item, int position, OrderUnpaidListItem listItem) {
            Bundle b;
            if (item.getOrderType() == 1 || item.getOrderType() == 2) {
                b = new Bundle();
                // The order number is passed as a String, and the type is turned into text by
                // concatenation, so type 1 becomes "1".
                b.putString("orderNo", LogHelper.newBuilderString("").append(item.getOrderNo()).toString());
                b.putString("orderMoney", item.getOrderMoney());
                b.putString("orderType", "" + item.getOrderType());
                b.putInt("buyType", item.getBuyType());
                startPage(new CourseOrderConfirmActivity(), b);
            } else if (item.getOrderType() == 3) {
                b = new Bundle();
                b.putString("orderNo", LogHelper.newBuilderString("").append(item.getOrderNo()).toString());
                b.putString("orderMoney", item.getOrderMoney());
                b.putString("orderType", "" + item.getOrderType());
                startPage(new MaterialOrderConfirmActivity(), b);
            }
        }
    };

    /**
     * Declared final. It fires the request and returns; onResponse later reads the swipe flags to
     * tell a refresh from a load-more.
     */
    public final void httpUnPayData() {
        AppApplication.apiClient.orderList("1", pageIndex, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                // Resets visibility for every response so that an empty first page can hide the
                // list again below.
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                OrderUnpaidListBean listBean = (OrderUnpaidListBean) result.getData();
                if (listBean != null) {
                    List<OrderUnpaidListBean.OrderList> list = listBean.getOrderList();
                    // A refresh or page 1 replaces the rows. When the list is null or empty, the
                    // no-data view is shown in place of the list.
                    if (swipeLayout.isRefreshing() || pageIndex == 1){
                        if (list != null && list.size() > 0){
                            adapter.setList(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.show(DefaultType.NONETDATA);
                        }
                    } else {
                        // Appends a later page only while the loading-more flag is still on.
                        if (swipeLayout.isLoadingMore())
                            adapter.addList(listBean.getOrderList());
                    }
                    // Cleared only after the branch above has read the flags. Clearing them
                    // earlier would drop an appended page.
                    if (swipeLayout.isLoadingMore())
                        swipeLayout.setLoadingMore(false);
                    if (swipeLayout.isRefreshing())
                        swipeLayout.setRefreshing(false);
                    // Enables load-more only for a full page: 10 rows give true, while 9 rows or a
                    // null list give false.
                    swipeLayout.setLoadMoreEnabled(list == null || list.size() < 10 ? false : true);
                } else {
                    // With no data, only a load-more steps the page back, so page 2 returns to 1
                    // and the next pull-up retries page 2. No empty view is shown on this path.
                    if (swipeLayout.isLoadingMore())
                        pageIndex--;
                    if (swipeLayout.isRefreshing())
                        swipeLayout.setRefreshing(false);
                }
                // Covers the no-data path, which does not clear the loading-more flag itself.
                if (swipeLayout.isLoadingMore())
                    swipeLayout.setLoadingMore(false);
                if (swipeLayout.isRefreshing())
                    swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onVisible() {}

    @Override
    public void onLoadMore() {
        // Moved forward before the request so that the request uses the new page.
        pageIndex++;
        httpUnPayData();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the callback replaces rather than appends.
        pageIndex = 1;
        httpUnPayData();
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {}
}
