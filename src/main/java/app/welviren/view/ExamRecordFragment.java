/*
 * Shows a paged, pull-to-refresh list of exam records and opens the score page for a tapped
 * record. createView builds the layout in code and creates an ExamRecordPresenter. For a logged-in
 * user it requests page 1 of type 3; otherwise it shows the no-data view and initialises one-key
 * login. The presenter answers through setData and onError, which use the swipe layout's
 * refreshing and loading-more states to decide whether to replace or append and whether more pages
 * exist. The page field is shared by refresh, load-more, the empty view's button and error
 * handling.
 */
package app.welviren.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.LearnExamRecordAdapter;
import app.login.onekey.OneKeyLoginHelper;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.LearnExamRecordListBean;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreActivity;
import www.bjanir.haoyu.edu.ui.item.LearnExamRecordListItem;
import www.bjanir.haoyu.edu.ui.my.customer.OnlineCustomerActivity;

public class ExamRecordFragment extends BaseFragment implements ExamRecordView, OnRefreshListener, OnLoadMoreListener {
    public static final String TAG = ExamRecordFragment.class.getSimpleName();

    public FrameLayout rootLayout;
    public MRecyclerView recyclerView;
    public LearnExamRecordAdapter adapter;
    public ExamRecordPresenter presenter;
    public SwipeToLoadLayout swipeLayout;
    /**
     * The page to request. onRefresh resets it to 1, onLoadMore increments it before requesting,
     * and onError decrements it when a load-more fails.
     */
    public int page =1;

    public DefaultView emptyView;
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_refresh_and_load_layout, null);
        rootLayout.setBackgroundColor(Color.WHITE);
        swipeLayout = rootLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        CusScrollView scrollView = rootLayout.findViewById(R.id.swipe_refresh_header);
        scrollView.setFocusableInTouchMode(false);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView = new MRecyclerView(mContext);
        // Nested scrolling is turned off because the list sits inside the CusScrollView, which
        // scrolls the whole content.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LearnExamRecordAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        linearLayout.addView(recyclerView, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 15, 15, 15, 5));

        emptyView = new DefaultView(mContext);
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        // The retry button re-requests the current page rather than page 1, so after a failed
        // load-more it asks for the last page that loaded.
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                emptyView.show(DefaultType.LOADING);
                presenter.loadWelviRen(3, page);
            }
        });
        linearLayout.addView(emptyView, LayoutParamsFactory.createFrame(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The field lives on the fragment instance, so it is reset each time the view is rebuilt.
        page =1;

        ImageView customerImage = new ImageView(mContext);
        customerImage.setImageResource(R.drawable.icon_customer);
        // A 60 by 60 customer-service button pinned to the bottom-right corner, overlaying the
        // list inside the FrameLayout.
        rootLayout.addView(customerImage, LayoutParamsFactory.createFrame(60, 60, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 15, 28));
        customerImage.setOnClickListener(v->{
            startPage(new OnlineCustomerActivity());
        });
        // The presenter must exist before the retry button or the swipe listeners fire, since they
        // all call it.
        presenter = new ExamRecordPresenter(this, null);
        if (AccountController.getInstance().isLogin()) {
            presenter.loadWelviRen(3, page);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.show(DefaultType.NONETDATA);
            new OneKeyLoginHelper().sdkInit(mContext);
        }
        return rootLayout;
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    @Override
    public void setData(Object data) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // isRefresh becomes the load-more enabled flag. It turns false for an empty first page or
        // for a page with fewer than 10 records.
        boolean isRefresh = true;
        // The cast throws unless data is a LearnExamRecordListBean or null.
        LearnExamRecordListBean listBean = (LearnExamRecordListBean)data;
        if (listBean != null) {

            List<LearnExamRecordListBean.StudyList> orders = listBean.getStudyList();
            // A refresh or page 1 replaces the list, and a load-more appends to it. Example:
            // onLoadMore sets page to 2 while loading more, so the returned records are added
            // after the first page's 10.
            if (swipeLayout.isRefreshing() || page == 1) {
                if (orders != null && orders.size() > 0) {
                    adapter.setList(orders);
                } else {
                    isRefresh = false;
                    recyclerView.setVisibility(View.GONE);
                    // An empty first page hides the list and shows the no-data view instead.
                    emptyView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                adapter.addList(listBean.getStudyList());
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            // Fewer than 10 records means the last page was reached
            if (orders == null || orders.size() < 10) {
                isRefresh = false;
            }
            // With exactly 10 records load-more stays on; with 7 records it is switched off.
            swipeLayout.setLoadMoreEnabled(isRefresh);
        } else {
            // A null bean leaves the adapter contents and the load-more flag unchanged.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
        // Runs after both branches, so an active load-more or refresh indicator is stopped even
        // for a null bean.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(int msg) {
        LogUtil.error(TAG, " onError msg "+msg);
        // A failed load-more gives back the page it advanced to.
        if (swipeLayout.isLoadingMore()) {
            page--;
            swipeLayout.setLoadingMore(false);
        }
        // A 401 status shows the no-data view; any other status goes to the base class's
        // handlerError.
        if (msg == 401) {
            recyclerView.setVisibility(View.GONE);
            emptyView.show(DefaultType.NONETDATA);
        } else {
            handlerError(msg);
        }
    }

    /**
     * Opens RecentTestScoreActivity, passing the tapped record's examRecNo in the bundle.
     */
    public BaseRecycleAdapter.OnItemClickListener<LearnExamRecordListBean.StudyList, LearnExamRecordListItem> itemClickListener =
            new BaseRecycleAdapter.OnItemClickListener<LearnExamRecordListBean.StudyList, LearnExamRecordListItem>() {
                @Override
                public void onClick( LearnExamRecordListBean.StudyList data,  int position,  LearnExamRecordListItem item) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("examRecNo", data.getExamRecNo());
                    startPage(new RecentTestScoreActivity(), bundle);
                }
            };

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, and setData sees isRefreshing and replaces the
        // list.
        page = 1;
        presenter.loadWelviRen(3, page);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; if the request fails while load-more is still
        // active, onError undoes it.
        page++;
        presenter.loadWelviRen(3, page);
    }

}
