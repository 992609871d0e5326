/*
 * Shows a paged two-column grid of material goods for one homeViewNo, loaded through
 * MaterialListPresenter. startInitData reads homeViewNo and loads page 1. Pull-to-refresh resets
 * to page 1, and load-more advances pageNo. Each result arrives in setData, which replaces or
 * appends rows and then clears the swipe layout's refresh and load-more states. onError rolls back
 * a failed load-more page and either shows the retry view or defers to the base class.
 */
package www.bjanir.haoyu.edu.ui.home.material.list;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.HomeMaterialAdapter;
import app.home.material.list.MaterialListPresenter;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeMaterialListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MaterialListActivity extends BaseActivity implements MaterialListView,
        OnLoadMoreListener,
        OnRefreshListener {

    public FrameLayout rootLayout;
    public MaterialListPresenter presenter;

    public MRecyclerView recyclerView;
    public HomeMaterialAdapter goodsAdapter;
    public SwipeToLoadLayout swipeLayout;
    /**
     * The 1-based page last requested. It rises before a load-more request and falls back if that
     * request fails, so it tracks the page the list currently ends on.
     */
    public int pageNo = 1;
    /**
     * Set once in startInitData and sent with every request.
     */
    public int homeViewNo;
    public DefaultView defaultView;


    public BaseRecycleAdapter.OnItemClickListener<HomeMaterialListBean.GoodsListBean, HomeMaterialItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<HomeMaterialListBean.GoodsListBean, HomeMaterialItem>() {
        @Override
        public void onClick(HomeMaterialListBean.GoodsListBean entity, int position, HomeMaterialItem viewHolder) {
            Bundle transfer = new Bundle();
            // goodsNo is the only value handed to the detail page.
            transfer.putInt("goodsNo", entity.getGoodsNo());
            startPage(new MaterialDetailActivity(), transfer);
        }
    };

    @Override
    public View createView() {
        actionBarView.rightIconIsShow(false);

        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_material_list, null);
        rootLayout.setBackgroundColor(Color.WHITE);

        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        CusScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.goodListLayout);
        scrollView.setFocusableInTouchMode(false);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout,LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        recyclerView = new MRecyclerView(mContext);

        // Nested scrolling is off, so the outer scroll view does the scrolling while the grid sits
        // in a vertical LinearLayout inside it.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ItemOffsetDecoration());
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);

        // The grid has two spans. ItemOffsetDecoration splits cells into columns by position
        // parity on that assumption.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);

        goodsAdapter = new HomeMaterialAdapter(mContext);

        goodsAdapter.setOnItemClickListener(itemClickListener);

        recyclerView.setAdapter(goodsAdapter);

        linearLayout.addView(recyclerView,LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 15.0f, 5.0f, 15.0f, 0.0f));

        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        // The retry button hides the grid, shows loading and re-requests the current pageNo for
        // the same homeViewNo, without resetting it to 1.
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                showLoading("加载中...");
                presenter.httpMaterialListData(homeViewNo,pageNo);
            }
        });

        linearLayout.addView(defaultView,LayoutParamsFactory.createFrame(LinearLayout.LayoutParams.MATCH_PARENT, -1.0f));

        // The presenter is created last. startInitData, refresh, load-more and retry all use it,
        // so createView must have run before any of them.
        presenter = new MaterialListPresenter(this, null);


        return rootLayout;
    }

    @Override
    public void startInitData() {
        Bundle bundle = getBundle();
        // The bundle must be non-null here. If the key is absent, Bundle.getInt returns 0, and
        // that 0 is sent as homeViewNo.
        homeViewNo = bundle.getInt("homeViewNo");

        showLoading("加载中...");
        presenter.httpMaterialListData(homeViewNo,pageNo);
    }

    @Override
    public void onLoadMore() {
        // For example, if page 2 is showing, pulling up requests page 3. If that fails, onError
        // sets pageNo back to 2.
        pageNo++;
        presenter.httpMaterialListData(homeViewNo,pageNo);
    }

    @Override
    public void onRefresh() {
        // pageNo is reset before the request, so setData's pageNo == 1 test also holds for the
        // refreshed result.
        pageNo = 1;
        presenter.httpMaterialListData(homeViewNo,pageNo);
    }

    @Override
    public void setData(Object data) {
        dissLoading();

        recyclerView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);

        HomeMaterialListBean materialListBean = (HomeMaterialListBean)data;
        if(materialListBean != null){
            List<HomeMaterialListBean.GoodsListBean> list = materialListBean.getGoodsList();

            // Replace or append is decided from the swipe states, which are read before they are
            // cleared below. A refresh or first page with no rows hides the grid and shows the
            // no-data view. With 7 rows returned, load-more is switched off; with 10, it stays on.
            if(swipeLayout.isRefreshing() || pageNo == 1){
                if(list != null && list.size() > 0){
                    goodsAdapter.setList(list);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            }else if(swipeLayout.isLoadingMore()){
                goodsAdapter.addList(materialListBean.getGoodsList());
            }

            // The flags are cleared only after the branch above, because that branch reads them.
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }

            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }

            // a full page of 10 items means more may follow
            swipeLayout.setLoadMoreEnabled(list != null && list.size() >= 10);
        }else{
            // A null result changes no rows, and load-more stays as it was. Only the swipe flags
            // are reset.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }

        // Runs after both branches, so the loading and refreshing indicators end even when the
        // bean was null.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int status) {
        dissLoading();

        LogUtil.error("MaterialListActivity"," onError status " + status);

        // This check must come before cancelSwipeLayoutStatus, because it reads the load-more
        // state. For example, a failed request for page 4 puts pageNo back to 3.
        if (swipeLayout.isLoadingMore()) {
            pageNo--;
        }
        cancelSwipeLayoutStatus(swipeLayout);

        // Status 401 shows the no-data view with its refresh button instead of going through the
        // base handler.
        if(status == 401){
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        }else{
            handlerError(status);
        }
    }

    @Override
    public String setTitle() {
        return "资料列表";
    }

    /**
     * Gives every cell a 10dp top gap, and a 6dp gap on the side facing the other column, so the
     * two columns sit 12dp apart. Position 4 gives 4 % 2 = 0, so it is a left cell with a right
     * inset. Position 5 gives 1, so it gets a left inset. A position of -1 gives -1 % 2 = -1 in
     * Java and takes the else branch.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if(0 == parent.getChildAdapterPosition(view) % 2){
                outRect.set(0,
                        AndroidUtilities.dp(10.0f),
                        AndroidUtilities.dp(6.0f),
                        0);
            }else{
                outRect.set(AndroidUtilities.dp(6.0f),
                        AndroidUtilities.dp(10.0f),
                        0,
                        0);
            }
        }
    }

}
