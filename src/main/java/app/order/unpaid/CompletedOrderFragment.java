/*
 * Shows a page-by-page order list fetched with the fixed status argument "4", with pull-to-refresh
 * and pull-up paging. createView builds the views, connects the swipe layout to onRefresh and
 * onLoadMore, and makes the first request. Both callbacks only change the shared page counter
 * before calling httpUnPayData. The response handler uses page and the swipe layout's refreshing
 * and loading-more flags to choose between replacing the rows, appending them or showing the empty
 * page, then stops the indicators. Tapping a row only shows a toast saying the order is completed.
 */
package app.order.unpaid;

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
import app.list.adapter.OrderUnpaidListAdapter;
import app.view.widget.SpaceItemDecoration;
import app.view.widget.ToastUtil;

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
import www.bjanir.haoyu.edu.ui.item.OrderUnpaidListItem;

public class CompletedOrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Page number sent with the next request: refresh resets it to 1, load-more raises it, and it
     * is lowered again when a load-more response carries no data.
     */
    public int page = 1;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public OrderUnpaidListAdapter adapter;
    public DefaultView defaultView;
    public FrameLayout rootLayout;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        // Inflated without a parent and returned at the end, so the host attaches it; the inflater
        // argument is not used.
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_swipe_self, null);
        rootLayout.setBackgroundColor(Color.WHITE);
        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        ScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.scroll);
        scrollView.setFocusableInTouchMode(false);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(mResource.getColor(R.color.viewbackgroud));
        scrollView.addView(linearLayout, LayoutParamsFactory.createLinear(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView = new MRecyclerView(mContext);
        // Nested scrolling is off and the height is wrap-content, so the enclosing scroll view
        // does the scrolling for the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderUnpaidListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // itemClickListener is a field initializer, so it is already set when createView runs.
        adapter.setOnItemClickListener(itemClickListener);

        linearLayout.addView(recyclerView,LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,
                15));
        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        // The empty-page button hides the list, shows a loading state and repeats the request with
        // the current page number.
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                httpUnPayData();
            }
        });
        linearLayout.addView(defaultView,LayoutParamsFactory.createFrame(-1,-1f));
        httpUnPayData();
        return rootLayout;
    }
    @Override
    public void onVisible() {
    }

    //下来刷新监听
    @Override
    public void onRefresh() {
        // Restarts from page 1; because the swipe layout reports refreshing, the response replaces
        // the rows instead of appending.
        page = 1;
        httpUnPayData();
    }
    //加载更多
    @Override
    public void onLoadMore() {
        // Raised before the request. If the response has no data it is lowered back: 2 becomes 3,
        // then returns to 2, so the next pull asks for 3 again.
        page ++;
        httpUnPayData();
    }

    public final void httpUnPayData(){
        // Every branch of this listener ends with both swipe indicators stopped.
        AppApplication.apiClient.orderList("4", page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                recyclerView.setVisibility(View.VISIBLE);
                defaultView.setVisibility(View.GONE);
                OrderUnpaidListBean unpaidListBean = (OrderUnpaidListBean) result.getData();
                if(unpaidListBean != null){
                    List<OrderUnpaidListBean.OrderList> orderLists = unpaidListBean.getOrderList();
                    // Appends only for a later page reached by load-more; a refresh or page 1 goes
                    // to the replace branch. Page 2 while loading more appends, but page 2 with
                    // neither flag set changes no rows.
                    if(( !swipeLayout.isRefreshing() ) && (page != 1)){
                        if(swipeLayout.isLoadingMore()) {
                            adapter.addList(unpaidListBean.getOrderList());
                        }
                    }else {
                        if (orderLists != null && orderLists.size() > 0) {
                            adapter.setList(orderLists);
                        } else {
                            // An empty first page or refresh swaps the list for the no-data page.
                            recyclerView.setVisibility(View.GONE);
                            defaultView.show(DefaultType.NONETDATA);
                        }
                    }
                    if(swipeLayout.isLoadingMore()){
                        swipeLayout.setLoadingMore(false);
                    }
                    if(swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    // Load-more stays offered only when this response holds at least 10 orders; a
                    // page of 7 switches it off until a later response has 10 or more.
                    swipeLayout.setLoadMoreEnabled( orderLists != null && orderLists.size() >=10 );
                }else {
                    // With no data, a load-more attempt gives back its increment, so the same page
                    // is requested next time.
                    if(swipeLayout.isLoadingMore()) {
                        page--;
                    }
                    if(swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
                // Repeats the stops above so that a load-more indicator is also cleared on the
                // no-data path.
                if(swipeLayout.isLoadingMore()){
                    swipeLayout.setLoadingMore(false);
                }
                if(swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }
    /**
     * The order, position and item view passed in are not used.
     */
    public BaseRecycleAdapter.OnItemClickListener<OrderUnpaidListBean.OrderList, OrderUnpaidListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<OrderUnpaidListBean.OrderList, OrderUnpaidListItem>() {
        @Override
        public void onClick(OrderUnpaidListBean.OrderList orderList, int i, OrderUnpaidListItem orderUnpaidListItem) {
            ToastUtil.show(mContext,"该订单已完成");
        }
    };

    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {

    }
}
