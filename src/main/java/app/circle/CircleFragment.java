/*
 * Builds the circle feed screen in code: a title bar with a search icon, a pull-to-refresh scroll
 * area holding a hot-topic strip and a paged post list, and a floating publish button.
 * CirclePresenter fetches data and calls back into onHotTopicData, setData and onError. The shared
 * page field records which page was requested, so setData can decide between replacing and
 * appending the list. onVisible, onResume after a publish flag, the empty-page button and
 * pull-to-refresh all restart from page 1, while onLoadMore increments page. Row taps, likes and
 * shares go through itemClickListener, which asks for login before likes, shares and answers.
 */
package app.circle;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.list.adapter.CircleListAdapter;
import app.login.onekey.OneKeyLoginHelper;
import app.util.Prefs;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.bean.HotTopicBean;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.HotTopicView;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleVideoDetailActivity;
import www.bjanir.haoyu.edu.ui.circle.hottopic.HotTopicActivity;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.circle.publish.PublishTopicActivity;
import www.bjanir.haoyu.edu.ui.circle.search.CircleSearchActivity;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.MyContentLinearLayoutManager;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.item.BaseCircleListView;
import www.bjanir.haoyu.edu.ui.item.HotTopicItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class CircleFragment extends BaseFragment implements HotTopicView, OnRefreshListener, OnLoadMoreListener {

    public CirclePresenter presenter;

    public DefaultView defaultView;

    public MRecyclerView recyclerView;

    public CircleListAdapter circleAdapter;

    public LinearLayout hotTopicLayout;

    public SwipeToLoadLayout swipeLayout;

    /**
     * Page number of the most recent list request. Page 1 makes the next setData replace the
     * adapter's list; higher values append. onError moves it back by one when a load-more fails.
     */
    public int page = 1;

    public FrameLayout container;

    /**
     * Created on the first share and reused after that; each share installs a new
     * CircleShareListener bound to the tapped post.
     */
    public ShareShowMoreDialog shareDialog;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        LinearLayout mainView = new LinearLayout(mContext);
        mainView.setOrientation(LinearLayout.VERTICAL);
        mainView.setBackgroundColor(mResource.getColor(R.color.page_white));

        RelativeLayout titleLayout = new RelativeLayout(mContext);
        mainView.addView(titleLayout, LayoutParamsFactory.createLinear(-1, -2, 15f, 15f, 15f, 0f));

        TextView title = new TextView(mContext);
        title.setText("圈子");
        title.setTextSize(22);
        title.setTextColor(mResource.getColor(R.color.circle_title_text));
        title.setTypeface(SelectorDrawables.boldTypeface);
        titleLayout.addView(title, LayoutParamsFactory.createRelative(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView findSearch = new ImageView(mContext);
        findSearch.setImageResource(R.mipmap.circle_search_icon);
        findSearch.setScaleType(ImageView.ScaleType.CENTER_CROP);
            findSearch.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams findSearchTLayout = LayoutParamsFactory.createRelative(20, 20);
        findSearchTLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        findSearchTLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        titleLayout.addView(findSearch, findSearchTLayout);

        findSearch.setOnClickListener(v -> startPage(new CircleSearchActivity()));

        View line = new View(mContext);
        line.setBackgroundColor(mResource.getColor(R.color.page_divider_gray));
        mainView.addView(line, LayoutParamsFactory.createLinear(-1, 1, 0f, 15f, 0f, 15f));

        // The inflated layout must contain the SwipeToLoadLayout and the swipe_target scroll view
        // looked up below. It is inflated without a parent, so the params passed to
        // mainView.addView decide its size.
        container = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_circle_swipe_scroll, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        mainView.addView(container, params);

        swipeLayout = (SwipeToLoadLayout) container.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Both gestures start enabled; setData later turns load-more off when a page comes back
        // with fewer than 10 posts.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);

        // The swipe target holds one vertical rootView, so the hot-topic header, the topic strip
        // and the post list scroll together as a single column.
        CusScrollView swipe = (CusScrollView) container.findViewById(R.id.swipe_target);
        swipe.setFocusableInTouchMode(false);
        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(mResource.getColor(R.color.page_divider_gray));
        swipe.addView(rootView, LayoutParamsFactory.createScroll(-1, -2));

        FrameLayout topLayout = new FrameLayout(mContext);
        topLayout.setBackgroundColor(mResource.getColor(R.color.page_white));
        rootView.addView(topLayout, LayoutParamsFactory.createFrame(-1, -2f));

        LinearLayout linearTitle = new LinearLayout(mContext);
        linearTitle.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.addView(linearTitle, LayoutParamsFactory.createFrame(-2, -2f));

        View barLine = new View(mContext);
        barLine.setBackgroundColor(mResource.getColor(R.color.circle_title_bar));
        linearTitle.addView(barLine, LayoutParamsFactory.createLinear(5, 20, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));

        TextView hotTitle = new TextView(mContext);
        hotTitle.setText("热门话题");
        hotTitle.setTextSize(20);
        hotTitle.setTypeface(SelectorDrawables.boldTypeface);
        hotTitle.setTextColor(mResource.getColor(R.color.circle_title_text));
        linearTitle.addView(hotTitle, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));

        TextView more = new TextView(mContext);
        more.setText("更多");
        more.setTextSize(14);
        more.setTypeface(SelectorDrawables.boldTypeface);
        more.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.more_arrow_gray, 0);
        more.setTextColor(mResource.getColor(R.color.circle_more_text));
        topLayout.addView(more, LayoutParamsFactory.createFrame(-2, -2f, Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0f, 0f, 12f, 0f));

        // The whole header row opens the hot-topic list, not just the label with the arrow.
        topLayout.setOnClickListener(v -> {
            startPage(new HotTopicActivity());
        });

        // Filled by onHotTopicData, which only appends, so onVisible empties it before each reload
        // to avoid showing topics twice.
        hotTopicLayout = new LinearLayout(mContext);
        hotTopicLayout.setOrientation(LinearLayout.HORIZONTAL);
        hotTopicLayout.setBackgroundColor(mResource.getColor(R.color.page_white));
        hotTopicLayout.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(20), AndroidUtilities.dp(15), AndroidUtilities.dp(15));
        rootView.addView(hotTopicLayout, LayoutParamsFactory.createLinear(-1, -2));

        FrameLayout layout = new FrameLayout(mContext);
        rootView.addView(layout, LayoutParamsFactory.createLinear(-1, -2));

        defaultView = new DefaultView(mContext);
        defaultView.setBtnText("刷新");
        // The button on the empty or error page hides the list, shows the loading state and
        // requests page 1 again.
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                page = 1;
                presenter.httpCircleList(page);
            }
        });
        layout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1f));

        recyclerView = new MRecyclerView(mContext);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list does not scroll on its own inside the outer scroll
        // view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMaxHeight(true);
        recyclerView.setBackgroundColor(0xfff0f0f0);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        // Stays hidden until setData receives data; defaultView fills the space until then.
        recyclerView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new MyContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        circleAdapter = new CircleListAdapter(mContext);
        recyclerView.setAdapter(circleAdapter);
        circleAdapter.setOnFindItemClickListener(itemClickListener);
        layout.addView(recyclerView, LayoutParamsFactory.createFrame(-1, -2f));

        ImageView addImageView = new ImageView(mContext);
        addImageView.setImageResource(R.mipmap.circle_publish_add);
        container.addView(addImageView, LayoutParamsFactory.createFrame(60, 60f, Gravity.RIGHT | Gravity.BOTTOM, 0f, 0f, 15f, 28f));
        // Publishing needs a logged-in account. Otherwise the one-key login flow starts instead,
        // and nothing reopens the publish screen after login.
        addImageView.setOnClickListener(v -> {
            if (AccountController.getInstance().isLogin()) {
                startPage(new PublishTopicActivity());
            } else {
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                oneKeyLoginHelper.sdkInit(mContext);
            }

        });
        // Created after all views exist, because its callbacks touch recyclerView, defaultView and
        // hotTopicLayout. No DataLoader is passed.
        presenter = new CirclePresenter(this, null);
        return mainView;
    }

    /**
     * Each time the fragment becomes visible, both the hot topics and the first list page are
     * fetched again.
     */
    @Override
    public void onVisible() {
        hotTopicLayout.removeAllViews();
        presenter.httpHotTopic();
        page = 1;
        presenter.httpCircleList(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the key holds "published", it is cleared before the reload, so each flag causes
        // exactly one refresh from page 1.
        String isPublish = Prefs.getString("circle_publish");
        if ("published".equals(isPublish)) {
            Prefs.setString("circle_publish", "");
            page = 1;
            presenter.httpCircleList(page);
        }
    }

    @Override
    public void onHotTopicData(Object data) {
        // The presenter passes a List of HotTopicBean. Each entry becomes one HotTopicItem
        // appended to the horizontal strip, and all items share hotItemClickListener.
        List<HotTopicBean> list = (List<HotTopicBean>) data;
        for (int i=0 ; i<list.size(); i++) {
            HotTopicItem hotTopicItem = new HotTopicItem(mContext);
            hotTopicItem.setData(list.get(i));
            hotTopicItem.setHotItemClick(hotItemClickListener);
            hotTopicLayout.addView(hotTopicItem);
        }
    }

    @Override
    public void onHotTopicFail(String msg) {
        LogUtil.e("CircleFragment", "-onHotTopicFail->" + msg);
    }

    @Override
    public void setData(Object data) {
        // The list is shown before the data is checked and hidden again below if a first page
        // comes back empty.
        recyclerView.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        CcApiResult.FindEntityPager findEntityPager = (CcApiResult.FindEntityPager) data;
        if (findEntityPager != null) {
            List<CircleListBean> list = findEntityPager.getTalkList();
            // A pull-to-refresh or any page-1 request replaces the adapter's content; only an
            // active load-more appends. Example: onLoadMore sets page to 3 and isLoadingMore is
            // true, so ten returned posts are added after the existing twenty. If that page held
            // 10 posts, load-more stays enabled; with 7 it is switched off until a refresh returns
            // a full page.
            if (swipeLayout.isRefreshing() || page == 1) {
                // An empty or missing first page swaps the list for the no-data view.
                if (list != null && list.size() > 0) {
                    circleAdapter.setList(list);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            } else if (swipeLayout.isLoadingMore()) {
                circleAdapter.addList(list);
            }
            if (swipeLayout.isLoadingMore()) {
                swipeLayout.setLoadingMore(false);
            }
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            // a page with fewer than 10 items is the last one
            swipeLayout.setLoadMoreEnabled(list != null && list.size() >= 10);
        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
        // Resets both indicators on every path, including a null result, where only refreshing was
        // cleared above.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPlayListener) {
    }

    /**
     * A failed load-more moves page back so the next load-more asks for the same page. For
     * example, page 3 fails, page returns to 2, and the retry increments it to 3 again. Status 401
     * shows the no-data view; every other code goes to handlerError.
     */
    @Override
    public void onError(int errorCode) {
        LogUtil.e("CircleFragment", "-onError->" + errorCode);
        if (swipeLayout.isLoadingMore() && page > 1) {
            page--;
            swipeLayout.setLoadingMore(false);
        }
        if (errorCode == 401) {
            recyclerView.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            handlerError(errorCode);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.httpCircleList(page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so setData and onError see the number of the page being
        // loaded.
        ++page;
        presenter.httpCircleList(page);
    }

    /**
     * Opens the topic detail screen with the topic's number stored under topicNo.
     */
    public HotTopicItem.HotItemClick hotItemClickListener = new HotTopicItem.HotItemClick() {
        @Override
        public void onItemClick(HotTopicBean hotTopicBean) {
            Bundle bundle = new Bundle();
            bundle.putInt("topicNo", hotTopicBean.getTopicNo());
            startPage(new HotTopicDetailActivity(), bundle);
        }
    };

    /**
     * Picks the detail screen from sourceType: 1 opens the topic detail, 2 the video detail, and
     * any other value returns without navigating. The post is identified by talkNo in the bundle.
     */
    public static void startDetail(CircleFragment circleFragment, CircleListBean circleListBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("talkNo", circleListBean.getTalkNo());
        BaseActivity baseActivity = null;
        if (circleListBean.getSourceType() == 1) {
            baseActivity = new CircleTopicDetailActivity();
        } else if (circleListBean.getSourceType() == 2) {
            baseActivity = new CircleVideoDetailActivity();
        }
        if (baseActivity == null) return;
        circleFragment.startPage(baseActivity, bundle);
    }
    
    /**
     * Handles taps coming from list rows. onUserInfo and onFollow have empty bodies.
     */
    public BaseCircleListView.OnFindItemClickListener itemClickListener = new BaseCircleListView.OnFindItemClickListener() {

        public void onUserInfo(Object data) {

        }

        @Override
        public void onShare(Object data) {
            if (!AccountController.getInstance().isLogin()) {
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                oneKeyLoginHelper.sdkInit(mContext);
                return;
            }
            // Data that is not a CircleListBean is ignored.
            if (data instanceof CircleListBean) {
                CircleListBean circleListBean = (CircleListBean) data;

                if (shareDialog == null) {
                    shareDialog = new ShareShowMoreDialog(mContext);
                }

                shareDialog.setOnShareListener(new CircleShareListener(CircleFragment.this, circleListBean));

                shareDialog.show();
            }
        }

        public void onFollow(Object data) {

        }

        @Override
        public void onLike(Object data) {
            if (!AccountController.getInstance().isLogin()) {
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                oneKeyLoginHelper.sdkInit(mContext);
                return;
            }
            // Updates the like on the bean right away and repaints, without waiting for the
            // server.
            CircleListBean circleListBean = (CircleListBean) data;
            if (circleListBean != null) {
                // like holds the new state: an isLike of 1 becomes 0, and any other value becomes
                // 1.
                int like = 0;
                if (circleListBean.getIsLike() == 1) {
                    like = 0;
                } else {
                    like = 1;
                }
                // Only source types 1 and 2 are reported to the server, with no callback; the
                // local state flips for every type.
                if (circleListBean.getSourceType() == 1 || circleListBean.getSourceType() == 2) {
                    AppApplication.apiClient.like(circleListBean.getTalkNo(), like, "2", null);
                }
                circleListBean.setIsLike(like);
                // counts already abbreviated with 万 are left as they are
                if (!circleListBean.getLikeNum().endsWith("万")) {
                    // Example: a count of 12 becomes 13 on like and 11 on unlike; an unlike at 1
                    // gives 0.
                    int likeNum = Integer.parseInt(circleListBean.getLikeNum());
                    String result;
                    if (like == 1) {
                        result = (likeNum+1) + "";
                    } else {
                        if (likeNum == 1) {
                            result = "0";
                        } else {
                            result = (likeNum-1) + "";
                        }
                    }
                    circleListBean.setLikeNum(result);
                }
                // Redraws every row, because the adapter position of the changed bean is not known
                // here.
                circleAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onAnswer(Object data) {
            if (!AccountController.getInstance().isLogin()) {
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                oneKeyLoginHelper.sdkInit(mContext);
            } else {
                // Answering opens the same detail screen as tapping the row, but only for a
                // logged-in user.
                startDetail(CircleFragment.this, (CircleListBean) data);
            }
        }

        @Override
        public void onItem(Object data) {
            startDetail(CircleFragment.this, (CircleListBean) data);
        }
    };

    /**
     * Adds a 7dp gap below each row that has an adapter position. Views reporting NO_POSITION
     * (-1), such as rows being removed, get no offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0) {
                outRect.set(0, 0, 0, AndroidUtilities.dp(7));
            }
        }
    }
}
