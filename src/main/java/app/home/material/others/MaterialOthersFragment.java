/*
 * Shows a two-column grid of materials for one tab, chosen by the tabItemNo argument, with
 * pull-to-refresh and paging. createView builds a scroll view that holds the grid and an
 * empty/retry view, then asks MaterialRecommendPresenter for page 1 with type "2". Results arrive
 * in onOthersData, which replaces the list on a refresh or on page 1 and appends it during
 * load-more. onError undoes the page step of a failed load-more, then shows either the no-data
 * view or the base error handling. The page field is shared by the swipe callbacks, the retry
 * button and both handlers. Tapping an item opens its detail page.
 */
package app.home.material.others;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.course.recommend.CourseRecommendPresenter;
import app.list.adapter.HomeOtherMaterialAdapter;
import app.home.materialrecommend.MaterialRecommendPresenter;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.NewMateriaOtherslListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.recommend.CourseRecommendView;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.recommend.MaterialRecommendView;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MaterialOthersFragment extends BaseFragment implements CourseRecommendView, MaterialRecommendView,OnRefreshListener, OnLoadMoreListener {

    public FrameLayout rootLayout;
    public SwipeToLoadLayout swipeLayout;
    public HomeOtherMaterialAdapter adapter;
    public MRecyclerView recyclerView;
    public DefaultView emptyView;
    public MaterialRecommendPresenter model;
    /**
     * Page numbers start at 1: onRefresh and createView reset the page, and onLoadMore increments
     * it before requesting.
     */
    public int page = 1;
    /**
     * Read from the "tabItemNo" argument, and it stays 0 when the fragment has no arguments.
     */
    public int tabItemNo;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_material_others, null);
        rootLayout.setBackgroundColor(Color.WHITE);
        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipe_refresh_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        CusScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.scroller);
        scrollView.setFocusableInTouchMode(false);

        LinearLayout scrollContent = new LinearLayout(mContext);
        scrollContent.setBackgroundColor(Color.WHITE);
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(scrollContent, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        //--------------------------------------------
        recyclerView = new MRecyclerView(mContext);
        // Nested scrolling is turned off so that the outer scroll view moves the whole grid as one
        // piece.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);

        // Spacing is added per column by the inner decoration class declared at the end of this
        // file.
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeOtherMaterialAdapter(mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);
        scrollContent.addView(recyclerView, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 15, 5, 15, 5));

        //--------------------------------------------
        emptyView = new DefaultView(mContext);
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                // Retry hides the grid, shows the loading state and asks again for the current
                // page, not always page 1.
                recyclerView.setVisibility(View.GONE);
                emptyView.show(DefaultType.LOADING);
                model.httpMaterialOthersListData(tabItemNo, "2", page);
            }
        });
        scrollContent.addView(emptyView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //--------------------------------------------

        new CourseRecommendPresenter(this, null);

        Bundle args = getArguments();
        if (args != null) {
            tabItemNo = args.getInt("tabItemNo");
            LogUtil.error("HomeMaterialOthersFragment","-tabItemNo->"+tabItemNo);
        }
        // Resetting to 1 before the first request makes onOthersData treat that response as a
        // replacement rather than an append.
        page = 1;
        model = new MaterialRecommendPresenter(this, null);
        model.httpMaterialOthersListData(tabItemNo, "2", page);
        return rootLayout;
    }

    @Override
    public void onVisible() {
    }


    @Override
    public void onRefresh() {
        // A refresh always asks for page 1 explicitly, matching the page reset just above.
        page = 1;
        model.httpMaterialOthersListData(tabItemNo, "2", 1);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. It is rolled back in onError if that load fails.
        model.httpMaterialOthersListData(tabItemNo, "2", ++page);
    }

    /**
     * These view callbacks are left empty, so grid data reaches this fragment only through
     * onOthersData.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void onBannerData(Object data) {

    }

    @Override
    public void onBannerFail(String msg) {
        // A banner failure is only logged, and the grid is left as it is.
        LogUtil.error("HomeMaterialOthersFragment", "common banner msg " + msg);

    }

    @Override
    public void onOthersData(Object data) {
        LogUtil.error("HomeMaterialOthersFragment", " onOthersData ");
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // A null response skips the list logic below, and only the swipe indicators are cleared.
        NewMateriaOtherslListBean others = (NewMateriaOtherslListBean) data;
        if (others != null) {
            List<NewMateriaOtherslListBean.ProductList> list = others.getProductList();
            //刷新
            if (swipeLayout.isRefreshing() || page == 1) {
                // An empty first page hides the grid and shows the no-data view, but the adapter
                // keeps its old items.
                if (list != null && list.size() > 0) {
                    adapter.setList(list);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    emptyView.show(DefaultType.NONETDATA);
                }
            } else if(swipeLayout.isLoadingMore()){
                adapter.addList(others.getProductList());
            }

            if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
            if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
            // Load-more stays enabled only when this response held at least 10 items. For example,
            // 7 items turn it off and 10 keep it on.
            swipeLayout.setLoadMoreEnabled(list == null || list.size() < 10 ? false : true);

        } else {
            if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        }
        // The indicators are cleared again on every path, including the null-data branch, which by
        // then has cleared only refreshing.
        if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
    }

    @Override
    public void onError(int msg) {
        LogUtil.error("HomeMaterialOthersFragment", "HomeMaterialOthersFragment onError msg " + msg);
        // This check runs before cancelSwipeLayoutStatus is given the layout, so it still sees
        // this request's load-more state. Example: if page 3 fails, page goes back to 2, and the
        // next load-more asks for page 3 again.
        if (swipeLayout.isLoadingMore()) {
            page--;
        }
        cancelSwipeLayoutStatus(swipeLayout);
        // Status 401 shows the no-data view in place of the generic handling.
        if (msg == 401) {
            recyclerView.setVisibility(View.GONE);
            emptyView.show(DefaultType.NONETDATA);
        } else {
            handlerError(msg);
        }
    }

    @Override
    public void onHomeList(Object data) {
    }

    @Override
    public void onHomeListFail(int error) {
    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {
    }

    /**
     * Opens MaterialDetailActivity and passes the tapped product's goods number under "goodsNo".
     */
    public BaseRecycleAdapter.OnItemClickListener<NewMateriaOtherslListBean.ProductList, HomeMaterialItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<NewMateriaOtherslListBean.ProductList, HomeMaterialItem>() {
        @Override
        public void onClick(NewMateriaOtherslListBean.ProductList data, int position, HomeMaterialItem view) {
            Bundle extras = new Bundle();
            extras.putInt("goodsNo", data.getGoodsNo());

            startPage(new MaterialDetailActivity(), extras);
        }
    };

    /**
     * In the two-span grid, even adapter positions are the left column and odd positions the
     * right. Each item gets an 8dp top gap, and the 4dp side insets add up to an 8dp gap between
     * the columns.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public GridSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // A view with no adapter position gives −1, and since −1 % 2 is −1 in Java, it takes
            // the right-column branch.
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                outRect.set(0, AndroidUtilities.dp(8), AndroidUtilities.dp(4), 0);
            } else {
                outRect.set(AndroidUtilities.dp(4), AndroidUtilities.dp(8), 0, 0);
            }
        }
    }
}
