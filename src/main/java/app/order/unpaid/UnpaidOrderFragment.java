/*
 * Shows a page-by-page order list fetched with the fixed status argument "0", with pull-to-refresh
 * and pull-up paging. createView builds the views, connects the swipe layout to onRefresh and
 * onLoadMore, and makes the first request. Those callbacks and onVisible all go through
 * httpUnPayData, which reads the shared page counter. The response handler uses page and the swipe
 * layout's flags to replace the rows, append them or show the empty page, and then stops both
 * indicators. Rows have no tap handler here.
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

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseFragment;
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

public class UnpaidOrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Next page to request: onRefresh sets it to 1, onLoadMore raises it, and a load-more response
     * without data lowers it again.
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
        // Inflated without a parent; the returned root is attached by the host.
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
        // With nested scrolling off and wrap-content height, the outer scroll view scrolls the
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderUnpaidListAdapter(mContext);
        recyclerView.setAdapter(adapter);

        linearLayout.addView(recyclerView,LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,
                15));
        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        // The retry button hides the list, shows a loading state and requests the current page
        // again.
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

    public void httpUnPayData(){
        AppApplication.apiClient.orderList("0", page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                recyclerView.setVisibility(View.VISIBLE);
                defaultView.setVisibility(View.GONE);
                OrderUnpaidListBean unpaidListBean = (OrderUnpaidListBean) result.getData();
                // A null data object skips every list change and only rolls back paging state and
                // stops indicators.
                if(unpaidListBean != null){
                    List<OrderUnpaidListBean.OrderList> orderLists = unpaidListBean.getOrderList();
                    // A later page is appended only while load-more is running. Refresh and page 1
                    // go to the replace branch; an empty result there shows the no-data page.
                    if(( !swipeLayout.isRefreshing() ) && (page != 1)){
                        if(swipeLayout.isLoadingMore()) {
                            adapter.addList(unpaidListBean.getOrderList());
                        }
                    }else {
                        if (orderLists != null && orderLists.size() > 0) {
                            adapter.setList(orderLists);
                        } else {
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
                    // Fewer than 10 orders in a response turns load-more off; 10 or more turns it
                    // back on, for example after a refresh that returns 12.
                    swipeLayout.setLoadMoreEnabled( orderLists != null && orderLists.size() >=10 );
                }else {
                    // Undoes the increment from onLoadMore, so a failed request for page 4 leaves
                    // page at 3 and the next pull asks for 4 again.
                    if(swipeLayout.isLoadingMore()) {
                        page--;
                    }
                    if(swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
                // Repeated here so that the loading-more indicator also stops when the data was
                // null.
                if(swipeLayout.isLoadingMore()){
                    swipeLayout.setLoadingMore(false);
                }
                if(swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }

            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the response sees the new page number.
        page ++;
        httpUnPayData();
    }

    @Override
    public void onRefresh() {
        // Back to page 1; the refreshing flag makes the response replace the rows.
        page = 1;
        httpUnPayData();
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {

    }

    @Override
    public void onVisible() {
        // Reloads with the current page number: on page 1 the rows are replaced, but above page 1
        // with no pull running the response changes no rows.
        httpUnPayData();
    }
}
