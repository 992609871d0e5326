/*
 * Builds a circle search screen entirely in code. It has a gray header with a search box, a clear
 * icon and a cancel button, and below it a scrolling area that holds a hot-words and history
 * panel, the result list and a status page view. On creation it requests keyword-less data through
 * a presenter, which calls back into setData to fill the hot-word and history rows. A keyboard
 * search, a hot word or a history row calls search(), which fetches the page held in page and
 * either replaces or appends to the adapter list. onLoadMore advances page and reruns search()
 * with the stored keyword, so keyword, page and total are the state shared across requests.
 */
package www.bjanir.haoyu.edu.ui.circle.search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.list.adapter.CircleSearchAdapter;
import app.presenter.circlesearch.CircleNoSearchCallback;
import app.presenter.circlesearch.CircleNoSearchPresenter;
import app.login.onekey.OneKeyLoginHelper;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.CircleNoSearchBean;
import www.bjanir.haoyu.edu.bean.CircleSearchBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleVideoDetailActivity;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.DefaultPageView;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.MyContentLinearLayoutManager;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.item.BaseCircleListView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class CircleSearchActivity extends BaseActivity implements OnLoadMoreListener, CircleNoSearchView {
    public static final String TAG = CircleSearchActivity.class.getSimpleName();
    public EditText searchEdit;
    public ImageView clearButton;
    public SwipeToLoadLayout swipeLayout;
    public MRecyclerView recyclerView;
    public CircleSearchAdapter adapter;
    public LinearLayout searchHistoryLayout;
    public LinearLayout hotWordsLayout;
    /**
     * Overwritten on every text change and by search(). onLoadMore passes it back to search(), so
     * it decides which query the next page is fetched for.
     */
    public String keyword;
    public View historyLayout;
    public CircleNoSearchPresenter presenter;
    public DefaultPageView pageView;
    /**
     * 1-based. Page 1 replaces the adapter list and higher pages append to it. It is reset to 1
     * when the search box becomes empty or a search is started from the keyboard.
     */
    public int page = 1;
    /**
     * Result count reported by the server for the current query. Load-more stays enabled only
     * while the adapter holds fewer items than this, and it is zero before any response arrives.
     */
    public int total; // 总数

    /**
     * Creates the whole layout over the inflated refresh frame, wires the list to
     * itemClickListener, and then fires the keyword-less request whose result reaches setData
     * through the presenter.
     */
    @Override
    public View createView() {
        // statusView is checked for null before its background is tinted to match the header.
        if(null != statusView){
            statusView.setBackgroundColor(0xfff2f2f2);
        }

        actionBarView.titleBarIsShow(false);
        KeyboardListenRelativeLayout mainLayout = (KeyboardListenRelativeLayout) LayoutInflater.from(this).inflate(R.layout.comm_refresh_frame, null);
        mainLayout.setBackgroundColor(0xffffffff);
        //设置刷新，加载回调
        swipeLayout = mainLayout.findViewById(R.id.swipe_load_layout);
        swipeLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a search response shows that more results exist than are
        // shown; pull-to-refresh is never used.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);

        //ScrollView
        CusScrollView scrollView = (CusScrollView) mainLayout.findViewById(R.id.scroll_view);
        scrollView.setBackgroundColor(0xffffffff);

        FrameLayout contentLayout = new FrameLayout(this);
        // The top padding keeps results below the header row, which is added to mainLayout on top
        // of the scroll view rather than inside it.
        contentLayout.setPadding(0, AndroidUtilities.dp(66), 0, 0);
        scrollView.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout head_layout = new LinearLayout(this);
        head_layout.setBackgroundColor(0xfff2f2f2);
        head_layout.setOrientation(LinearLayout.HORIZONTAL);
        head_layout.setPadding(0, AndroidUtilities.dp(12), 0, 0);
        mainLayout.addView(head_layout, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 61));

        RelativeLayout newSearchLayout = new RelativeLayout(mContext);

        head_layout.addView(newSearchLayout, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL, 15, 0, 15, 0));

        ImageView searchImage = new ImageView(mContext);
        searchImage.setImageResource(R.drawable.ic_search);
        RelativeLayout.LayoutParams params = LayoutParamsFactory.createRelative(20, 20);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        newSearchLayout.addView(searchImage, params);

        searchEdit = new EditText(mContext);
        searchEdit.setHint("请输入关键字");
        searchEdit.setHintTextColor(0xffcccccc);
        // Input type 1 is the plain text class, and together with setMaxLines(1) it keeps the box
        // single-line.
        searchEdit.setInputType(1);
        searchEdit.setTextColor(0xff333333);
        searchEdit.setMaxLines(1);
        // The search action gives the keyboard a search key, and the no-extract flag stops the
        // full-screen editor from replacing the layout in landscape.
        searchEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setBackground(null);
        searchEdit.setTextSize(16);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only a search-key release or an enter-key press starts a search. A callback with
                // a null KeyEvent is ignored.
                if (keyEvent != null && ((keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH) || (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    AndroidUtilities.hideKeyboard(searchEdit);
                    if (searchEdit.getText() != null) {
                        keyword = searchEdit.getText().toString().trim();
                        // Hot words and history stay for an empty box, which search() rejects.
                        if (!TextUtils.isEmpty(searchEdit.getText())) {
                            historyLayout.setVisibility(View.GONE);
                        }
                        // Resetting to page 1 makes the response replace the current list instead
                        // of appending to it.
                        page = 1;
                        // search() receives the untrimmed text and stores it as keyword again.
                        search(searchEdit.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the EditText's default handling
                // still runs.
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit updates keyword, so a later load-more uses the box's current text.
                keyword = charSequence.toString();
                // Emptying the box, by typing or through the clear icon, restores the initial
                // state: status hidden, adapter cleared, list hidden and the history panel shown.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    page = 1;
                    pageView.setVisibility(View.GONE);
                    adapter.clear();
                    recyclerView.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchEdit.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams mparams = LayoutParamsFactory.createRelative(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mparams.addRule(RelativeLayout.CENTER_VERTICAL);
        mparams.setMargins(AndroidUtilities.dp(35), 0, AndroidUtilities.dp(15), 0);
        newSearchLayout.addView(searchEdit, mparams);

        clearButton = new ImageView(mContext);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which performs the reset.
                searchEdit.setText("");
            }
        });
        clearButton.setScaleType(ImageView.ScaleType.CENTER);
        clearButton.setImageResource(R.drawable.im_menu_clear);
        mparams = LayoutParamsFactory.createRelative(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mparams.addRule(RelativeLayout.CENTER_VERTICAL);
        mparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mparams.setMargins(0, 0, AndroidUtilities.dp(10), 0);
        newSearchLayout.addView(clearButton, mparams);

        //取消
        TextView button = new TextView(this);
        button.setText("取消");
        button.setTextColor(0xff444444);
        button.setTextSize(16);
        button.setTypeface(SelectorDrawables.boldTypeface);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        head_layout.addView(button, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 15, 0));

        LinearLayout vipLayout = new LinearLayout(this);
        vipLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(vipLayout, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));

        // This panel holds the hot-word and search-history containers that setData fills.
        historyLayout = LayoutInflater.from(mContext).inflate(R.layout.fragment_no_active, null);
        hotWordsLayout = historyLayout.findViewById(R.id.layout_hot_words);
        searchHistoryLayout = historyLayout.findViewById(R.id.layout_search_history);
        vipLayout.addView(historyLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new MRecyclerView(mContext);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the enclosing CusScrollView does the scrolling for the
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMaxHeight(true);
        recyclerView.setBackgroundColor(0xfff0f0f0);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setVisibility(View.GONE);

        MyContentLinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        vipLayout.addView(recyclerView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new CircleSearchAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Taps, likes, answers and shares on list items are routed to itemClickListener.
        adapter.setOnFindItemClickListener(itemClickListener);

        pageView = new DefaultPageView(this);
        pageView.setVisibility(View.GONE);
        // The status view is placed 150 from the top of the content and shows the loading, no-data
        // and network-error states.
        contentLayout.addView(pageView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 150, 0, 0));

        //圈子无关键字搜索
        presenter = new CircleNoSearchPresenter(this, null);
        // The result travels through CircleNoSearchCallback to the presenter, which was built with
        // this activity as its view, and from there to setData or onError.
        AppApplication.apiClient.circleNoSearch(3, new CircleNoSearchCallback(presenter));
        return mainLayout;
    }

    /**
     * 搜索
     */
    public final void search(String key) {
        keyword = key;
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字");
            return;
        }

        pageView.show(DefaultPageView.DefaultType.LOADING, "加载中...");
        // setText fires onTextChanged, which sets keyword again; because key is non-empty, no
        // reset happens.
        searchEdit.setText(keyword);
        searchEdit.setSelection(searchEdit.getText().toString().length());
        AppApplication.apiClient.circleSearch(3, keyword, page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                pageView.dismiss();
                // Stops the spinner that swipeLayout shows while a load-more started by onLoadMore
                // is in progress.
                if (swipeLayout.isLoadingMore()){
                    swipeLayout.setLoadingMore(false);
                }
                if (result.isOk()) {
                    CcApiResult.CircleSearchPage data = (CcApiResult.CircleSearchPage) result.getData();
                    if (data != null) {
                        total = data.getTotal();
                        List<CircleSearchBean> searchBeans = data.getSearchResultList();
                        if (searchBeans != null && !searchBeans.isEmpty()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and later pages append, so a 10-item page 1
                            // followed by a 10-item page 2 shows 20 items.
                            if (page == 1) {
                                adapter.setList(searchBeans);
                            } else {
                                adapter.addList(searchBeans);
                            }
                        } else {
                            // An empty later page leaves the existing list untouched and shows no
                            // message.
                            if (page == 1) {
                                pageView.show(DefaultPageView.DefaultType.NOSEARCH, "暂无数据");
                            }
                        }
                        // For example, with total 25, load-more stays on after 10 or 20 items and
                        // turns off at 25. With total 0 it is always off.
                        swipeLayout.setLoadMoreEnabled(adapter.getItemCount() < total);
                    } else {
                        if (page == 1) {
                            if (swipeLayout.isLoadingMore()){
                                swipeLayout.setLoadingMore(false);
                            }
                            pageView.show(DefaultPageView.DefaultType.NOSEARCH, "暂无数据");
                        }
                    }
                } else {
                    // Failures on page 1 show the network-error view; failures on later pages
                    // change only the spinner.
                    if (page == 1) {
                        if (swipeLayout.isLoadingMore()){
                            swipeLayout.setLoadingMore(false);
                        }
                        pageView.show(DefaultPageView.DefaultType.NETERROR, "网络异常");
                    }
                }
            }
        });
    }

    @Override
    public void setData(Object data) {
        CircleNoSearchBean searchBean = (CircleNoSearchBean) data;
        List<CircleNoSearchBean.HotWordsList> hotWordsList = searchBean.getHotWordsList();
        if (hotWordsList != null && hotWordsList.size() > 0) {
            for (int i = 0; i < hotWordsList.size(); i++) {
                View hotWords = View.inflate(mContext, R.layout.list_item_circle_hot_search, null);
                TextView numText = hotWords.findViewById(R.id.text_num);
                TextView hotText = hotWords.findViewById(R.id.text_hot_search);
                // The number is converted to a String first, because setText(int) would treat the
                // value as a resource id.
                numText.setText("" + (i + 1));
                hotText.setText("" + hotWordsList.get(i).getWords());
                // Ranks 1 to 3 keep the layout's number background, and rank 4 onward gets the
                // gray color.
                if (i > 2) {
                    numText.setBackgroundColor(mResources.getColor(R.color.color_666666));
                }
                hotWords.setOnClickListener(v -> {
                    // The search text is read back from the row's TextView, so it matches what the
                    // row displays.
                    keyword = hotText.getText().toString().trim();
                    historyLayout.setVisibility(View.GONE);
                    search(keyword);
                });
                hotWordsLayout.addView(hotWords);
            }
        }

        List<String> searchHistoryList = searchBean.getSearchHistoryList();
        if (searchHistoryList != null && searchHistoryList.size() > 0) {
            for (int i = 0; i < searchHistoryList.size(); i++) {
                View historyView = View.inflate(mContext, R.layout.list_item_circle_hot_search, null);
                TextView hotAxis = historyView.findViewById(R.id.text_num);
                TextView hotText = historyView.findViewById(R.id.text_hot_search);
                hotAxis.setVisibility(View.GONE);
                // The two leading spaces indent entries whose number is hidden; trim() at the
                // click strips them again before searching.
                hotText.setText("  " + searchHistoryList.get(i));
                hotText.setTextColor(mResources.getColor(R.color.color_666));
                historyView.setOnClickListener(v -> {
                    keyword = hotText.getText().toString().trim();
                    historyLayout.setVisibility(View.GONE);
                    search(keyword);
                });
                searchHistoryLayout.addView(historyView);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            page++;
            search(keyword);
        }
    }

    @Override
    public void onError(int errorCode) {
        LogUtil.e(TAG, "-onError->" + errorCode);
        handlerError(errorCode);
    }


    /**
     * 间隔
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position >= 0)
                outRect.set(0, 0, 0, AndroidUtilities.dp(7));
        }
    }

    //圈子列表item监听
    public BaseCircleListView.OnFindItemClickListener itemClickListener = new BaseCircleListView.OnFindItemClickListener() {
        @Override
        public void onItem(Object object) {
            openDetail(CircleSearchActivity.this, (CircleSearchBean) object);
        }

        public void onUserInfo(Object object) {
        }

        @Override
        public void onAnswer(Object object) {
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(getAnswerContext(CircleSearchActivity.this));
            } else {
                openDetail(CircleSearchActivity.this, (CircleSearchBean) object);
            }
        }

        public void onFollow(Object object) {
        }

        @Override
        public void onLike(Object object) {
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(getLikeContext(CircleSearchActivity.this));
            } else {
                CircleSearchBean likeBean = (CircleSearchBean) object;
                if (likeBean != null) {
                    // likeType is true when the item is being liked and false when it is being
                    // unliked.
                    boolean likeType = likeBean.getIsLike() != 1;
                    // The server call is made only for source types 1 and 2. The local state below
                    // is updated for every type without waiting for a response.
                    if (likeBean.getSourceType() == 1 || likeBean.getSourceType() == 2) {
                        AppApplication.apiClient.like(likeBean.getTalkNo(), likeType ? 1 : 0, "2", null);
                    }
                    likeBean.setIsLike(likeType ? 1 : 0);
                    // Counts ending in 万 are abbreviated, cannot be parsed as an int, and are left
                    // unchanged. Otherwise "12" becomes "13" on like and "1" becomes "0" on
                    // unlike.
                    if (!likeBean.getLikeNum().endsWith("万")) {
                        int likeNum = Integer.parseInt(likeBean.getLikeNum());
                        String likeString;
                        if (likeType) {
                            likeString = (likeNum + 1) + "";
                        } else {
                            likeString = likeNum == 1 ? "0" : (likeNum - 1) + "";
                        }
                        likeBean.setLikeNum(likeString);
                    }
                    // The item is changed in place, so the whole adapter is refreshed to redraw
                    // its like state and count.
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onShare(Object object) {
            // Shares only trigger login when logged out; a logged-in share does nothing here.
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(getShareContext(CircleSearchActivity.this));
            }
        }
    };

    //进入帖子详情
    public static void openDetail(CircleSearchActivity activity, CircleSearchBean info) {
        Bundle bundle = new Bundle();
        bundle.putInt("talkNo", info.getTalkNo());
        if (info.getSourceType() == 1) {
            //帖子详情
            activity.startPage(new CircleTopicDetailActivity(), bundle);
        } else if (info.getSourceType() == 2) {
            //视频详情
            activity.startPage(new CircleVideoDetailActivity(), bundle);
        }
    }

    /**
     * Returns the activity's mContext, which onAnswer hands to the one-key login helper.
     */
    public static Context getAnswerContext(CircleSearchActivity circleSearch){
        return circleSearch.mContext;
    }

    /**
     * Returns the activity's mContext, which onLike hands to the one-key login helper.
     */
    public static Context getLikeContext(CircleSearchActivity circleSearch){
        return circleSearch.mContext;
    }

    /**
     * Returns the activity's mContext, which onShare hands to the one-key login helper.
     */
    public static Context getShareContext(CircleSearchActivity circleSearch){
        return circleSearch.mContext;
    }
}
