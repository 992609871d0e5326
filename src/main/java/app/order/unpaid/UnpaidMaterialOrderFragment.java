/*
 * Lists unpaid orders one page at a time by calling AppApplication.apiClient.orderList with the
 * category argument "3", shown inside a swipe layout with pull-to-refresh and load-more.
 * createView builds the views and sends the first request. After that, refresh and load-more
 * gestures set pageIndex and fetch again. The response callback replaces or appends rows in the
 * adapter and then turns off the layout's progress flags. Rows are tapped to open a course or
 * material confirm page depending on the order's type.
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

public class UnpaidMaterialOrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    public FrameLayout rootView;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public OrderUnpaidListAdapter adapter;
    public DefaultView emptyView;
    /**
     * Page number for the next request, starting at 1. It is shared by onRefresh, onLoadMore and
     * the response callback.
     */
    public int pageIndex = 1;

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        statusViewIsShow(false);
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_scroll, null);
        rootView.setBackgroundColor(Color.WHITE);

        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        // The fragment itself handles both gestures. Load-more starts enabled and is later
        // switched by the size of each returned page.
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
        // Nested scrolling is turned off because the list is placed inside the scroll view's
        // LinearLayout.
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
        // Shown only when a first page or a refresh returns no rows.
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                // Retry swaps the list for a loading state and requests the page that pageIndex
                // already holds.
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
     * Order types 1 and 2 open CourseOrderConfirmActivity and also pass buyType. Type 3 opens
     * MaterialOrderConfirmActivity without it, and other types are ignored.
     */
    public BaseRecycleAdapter.OnItemClickListener<OrderUnpaidListBean.OrderList, OrderUnpaidListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<OrderUnpaidListBean.OrderList, OrderUnpaidListItem>() {
        @Override
        public void onClick(OrderUnpaidListBean.OrderList item, int position, OrderUnpaidListItem listItem) {
            Bundle b;
            if (item.getOrderType() == 1 || item.getOrderType() == 2) {
                b = new Bundle();
                // The extras carry the order number and the type as Strings, so type 3 is passed
                // as "3".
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
     * Only sends the request. Every view change happens later in onResponse, which checks the
     * swipe layout's isRefreshing and isLoadingMore flags to learn what started the call.
     */
    public void httpUnPayData() {
        AppApplication.apiClient.orderList("3", pageIndex, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                // The list is made visible and the empty view hidden up front, so a no-data result
                // below can undo this.
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                OrderUnpaidListBean listBean = (OrderUnpaidListBean) result.getData();
                if (listBean != null) {
                    List<OrderUnpaidListBean.OrderList> list = listBean.getOrderList();
                    // Page 1 or a refresh replaces the adapter's rows. If the list is null or has
                    // no items, the list is hidden and the no-data view appears.
                    if (swipeLayout.isRefreshing() || pageIndex == 1){
                        if (list != null && list.size() > 0){
                            adapter.setList(list);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.show(DefaultType.NONETDATA);
                        }
                    } else {
                        // Later pages are appended only if the loading-more flag is still set.
                        if (swipeLayout.isLoadingMore())
                            adapter.addList(listBean.getOrderList());
                    }
                    // The flags are switched off only after the branch above has used them to pick
                    // replace or append.
                    if (swipeLayout.isLoadingMore())
                        swipeLayout.setLoadingMore(false);
                    if (swipeLayout.isRefreshing())
                        swipeLayout.setRefreshing(false);
                    // Load-more stays enabled only when the page was full: 12 rows keep it on,
                    // while 4 rows or a null list switch it off.
                    swipeLayout.setLoadMoreEnabled(list != null && list.size() >= 10);
                } else {
                    // When there is no data, the page number is stepped back only during a
                    // load-more, for example from 4 to 3 so the same page is asked for next time.
                    // On a refresh or first load no empty view is shown.
                    if (swipeLayout.isLoadingMore())
                        pageIndex--;
                    if (swipeLayout.isRefreshing())
                        swipeLayout.setRefreshing(false);
                }
                // Clears any progress flag left by the no-data path.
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
        // Incremented first so the request asks for the following page.
        pageIndex++;
        httpUnPayData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 routes the response into the replace branch.
        pageIndex = 1;
        httpUnPayData();
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {}
}
