/*
 * Builds a search screen in code: a top bar with an input field, clear icon and cancel text, above
 * a scroll view holding a hint panel of hot words and search history plus a result list.
 * startInitData reads viewType from the bundle, switches to a two-column grid with the material
 * adapter for type 2, and asks the presenter for the hint data that setData turns into tappable
 * rows. The keyboard search key, a hot word or a history row resets page to 1 and calls search,
 * which queries the API client and fills the adapter for viewType. onLoadMore steps page while
 * fewer than totalRows items are loaded.
 */
package www.bjanir.haoyu.edu.ui.home.search;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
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
import app.list.adapter.MaterialSearchAdapter;
import app.list.adapter.SearchCourseAdapter;
import app.homesearch.HomeSearchPresenter;
import app.util.ClickUtil;
import app.util.LogUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CourseSearchPage;
import www.bjanir.haoyu.edu.bean.HomeNoSearchBean;
import www.bjanir.haoyu.edu.bean.MaterialSearchPage;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.DefaultPageView;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.MyContentLinearLayoutManager;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static www.bjanir.haoyu.edu.utils.AndroidUtilities.dp;

/***
 * 你可能想搜索的
 */

public class HomeSearchActivity extends BaseActivity implements OnLoadMoreListener, HomeSearchView {
    public static final String TAG = HomeSearchActivity.class.getSimpleName();

    public MRecyclerView recyclerView;
    public SearchCourseAdapter courseAdapter;
    public MaterialSearchAdapter materialAdapter;
    /**
     * Current query text, written by typing, by hot word and history taps, and by search itself.
     */
    public String keyword;
    /**
     * totalRows is the row count from the latest response; page is 1-based and picks between
     * replacing and appending results.
     */
    public int totalRows, page = 1;
    /**
     * Panel holding hot words and history; hidden once a search starts and shown again when the
     * field is emptied.
     */
    public View hintView;
    public EditText searchEditText;
    public ImageView clearButton;
    public LinearLayout hotWordsContainer;
    public LinearLayout historyContainer;
    public SwipeToLoadLayout swipeLayout;
    public DefaultPageView pageView;
    public int viewType = 1;//1-课程 2-教材
    public HomeSearchPresenter presenter;

    @Override
    public void startInitData() {
        // Depends on createView having already built recyclerView and presenter.
        Bundle bundle = getBundle();
        // Bundle.getInt gives 0 for a missing key, which skips the grid setup below.
        viewType = bundle.getInt("viewType");
        if (viewType == 2) {
            // Added on top of the ListItemDecoration from createView; RecyclerView sums the
            // offsets of both decorations.
            recyclerView.addItemDecoration(new GridItemDecoration());
            GridLayoutManager gm = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(gm);
            materialAdapter = new MaterialSearchAdapter(mContext);
            // Replaces the course adapter installed in createView, so later adapter calls for type
            // 2 must use materialAdapter.
            recyclerView.setAdapter(materialAdapter);
            // 设置点击监听器
            materialAdapter.setOnItemClickListener(materialItemClickListener);
        }
        presenter.getNoneSearch(viewType);

    }

    @Override
    public View createView() {
        if (statusView != null)
            statusView.setBackgroundColor(0xFFF2F2F2);
        actionBarView.titleBarIsShow(false);

        KeyboardListenRelativeLayout linearLayout = (KeyboardListenRelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_home_search, null);
        linearLayout.setBackgroundColor(0xFFFFFFFF);
        swipeLayout = linearLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        // Load more stays off until a response shows more rows exist than the adapter holds.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
        CusScrollView scrollView = linearLayout.findViewById(R.id.swipe_target);
        scrollView.setBackgroundColor(0xffffffff);
        FrameLayout contentFrameLayout = new FrameLayout(this);
        // Top padding keeps results below the 61-high search bar, which is added straight to the
        // root layout rather than into the scroll view.
        contentFrameLayout.setPadding(0, dp(66), 0, 0);
        scrollView.addView(contentFrameLayout, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LinearLayout linLayout = new LinearLayout(this);
        linLayout.setOrientation(LinearLayout.HORIZONTAL);
        linLayout.setBackgroundColor(0xffF2F2F2);
        linLayout.setPadding(0, dp(15), 0, 0);
        linearLayout.addView(linLayout, LayoutParamsFactory.createFrame(MATCH_PARENT, 61f));

        RelativeLayout searchView = new RelativeLayout(mContext);
        // Zero width with weight 1 lets the search box take whatever width the cancel text leaves.
        linLayout.addView(searchView, LayoutParamsFactory.createLinear(0, -2, 1f, Gravity.CENTER_VERTICAL, 15, 0, 15, 0));
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.mipmap.icon_search);
        RelativeLayout.LayoutParams imageParams = LayoutParamsFactory.createRelative(20, 20);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchView.addView(imageView, imageParams);
        searchEditText = new EditText(mContext);
        searchEditText.setHint("请输入关键字");
        searchEditText.setHintTextColor(0xffcccccc);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setTextColor(0xff333333);
        searchEditText.setMaxLines(1);
        // Shows a search key on the keyboard and keeps the full-screen extract editor off in
        // landscape.
        searchEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setBackground(null);
        searchEditText.setTextSize(16);
        //提交键盘上的搜索
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only when a key event is supplied: search key released or enter key
                // pressed; an action delivered with a null event does nothing here.
                if (event != null && (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    AndroidUtilities.hideKeyboard(searchEditText);
                    if (searchEditText.getText() != null) {
                        keyword = searchEditText.getText().toString().trim();
                        hintView.setVisibility(View.GONE);
                        page = 1;
                        search(searchEditText.getText().toString());
                    }
                }
                // Returning false leaves the event for the framework's default handling.
                return false;
            }
        });
        //清除搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                // Emptying the field resets paging, clears the adapter for the current viewType
                // and brings the hint panel back.
                if (TextUtils.isEmpty(s.toString())) {
                    page = 1;
                    pageView.setVisibility(View.GONE);
                    (viewType == 1 ? courseAdapter : materialAdapter).clear();
                    recyclerView.setVisibility(View.GONE);
                    hintView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 16 is the value of Gravity.CENTER_VERTICAL.
        searchEditText.setGravity(16);
        RelativeLayout.LayoutParams editParams = LayoutParamsFactory.createRelative(-1, -2);
        editParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 35 left margin clears the 20-wide search icon placed at the left edge.
        editParams.setMargins(dp(35), 0, dp(15), 0);
        searchView.addView(searchEditText, editParams);
        clearButton = new ImageView(mContext);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        clearButton.setScaleType(ImageView.ScaleType.CENTER);
        clearButton.setImageResource(R.mipmap.search_clear);
        RelativeLayout.LayoutParams clearParams = LayoutParamsFactory.createRelative(-2, -2);
        clearParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//图标靠右
        clearParams.setMargins(0, 0, dp(10), 0);
        searchView.addView(clearButton, clearParams);

        TextView cancelView = new TextView(this);
        cancelView.setText("取消");
        cancelView.setTextColor(Color.DKGRAY);
        cancelView.setTextSize(16);
        cancelView.setTypeface(SelectorDrawables.defaultTypeface);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linLayout.addView(cancelView, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 0, 0, 15, 0));

        LinearLayout docContainer = new LinearLayout(this);
        docContainer.setOrientation(LinearLayout.VERTICAL);
        contentFrameLayout.addView(docContainer, LayoutParamsFactory.createFrame(MATCH_PARENT, MATCH_PARENT, Gravity.TOP));
        // Reuses this layout as the hint panel with its title hidden; its two content views hold
        // hot words and history.
        hintView = LayoutInflater.from(mContext).inflate(R.layout.item_course_detail_doctor, null);
        View docTitleView = hintView.findViewById(R.id.title);
        docTitleView.setVisibility(View.GONE);
        hotWordsContainer = hintView.findViewById(R.id.content_view);
        historyContainer = hintView.findViewById(R.id.content_view_two);
        docContainer.addView(hintView, LayoutParamsFactory.createLinear(-1, -2));

        recyclerView = new MRecyclerView(mContext);
        recyclerView.setHasFixedSize(true);
        // The list sits inside the scroll view, so its own nested scrolling is turned off.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMaxHeight(true);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.addItemDecoration(new ListItemDecoration());
        recyclerView.setVisibility(View.GONE);
        recyclerView.setPadding(dp(15), 0, dp(15), dp(15));

        LinearLayoutManager lm = new MyContentLinearLayoutManager(mContext);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        docContainer.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2));
        // Always installed first; for viewType 2, startInitData swaps it for the material adapter.
        courseAdapter = new SearchCourseAdapter(mContext);
        recyclerView.setAdapter(courseAdapter);
        // 设置点击监听器
        courseAdapter.setOnItemClickListener(courseItemClickListener);

        pageView = new DefaultPageView(this);
        pageView.setVisibility(View.GONE);
        // Overlays the content 150 below the top, horizontally centred, for loading, empty and
        // error states.
        contentFrameLayout.addView(pageView, LayoutParamsFactory.createFrame(-2, -2f, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150, 0, 0));
        // The presenter receives this activity as its view.
        presenter = new HomeSearchPresenter(this, null);
        return linearLayout;
    }

    /***
     * 搜索
     *
     * @param keyword
     */
    public final void search(String keyword) {
        this.keyword = keyword;
        // Null or empty text shows a toast and sends no request; page is left unchanged.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字");
            return;
        }
        pageView.show(DefaultPageView.DefaultType.LOADING, "加载中...");
        // setText fires the TextWatcher, which sets keyword to the same non-empty text and so does
        // not clear the list; the cursor is then moved to the end.
        searchEditText.setText(this.keyword);
        searchEditText.setSelection(searchEditText.getText().toString().length());
        // The request carries viewType, the keyword and page, and the result is handled in the
        // callback.
        AppApplication.apiClient.circleSearch(viewType, this.keyword, page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                pageView.dismiss();
                // Stops the load-more spinner whichever way the request ended.
                if (swipeLayout.isLoadingMore()) {
                    swipeLayout.setLoadingMore(false);
                }
                if (result.isOk()) {
                    // viewType decides how the result data is cast: 1 to CourseSearchPage, 2 to
                    // MaterialSearchPage; any other value updates nothing.
                    switch (viewType) {
                        case 1:
                            CourseSearchPage courseSearchPage = (CourseSearchPage) result.getData();
                            LogUtil.error(TAG, "-onResponse->" + courseSearchPage.getRows());
                            totalRows = courseSearchPage.getRows();
                            LogUtil.error(TAG, "-onResponse->" + (courseSearchPage.getSearchResultList() == null));
                            List<CourseSearchPage.SearchResultList> searchList = courseSearchPage.getSearchResultList();
                            if (searchList != null && !searchList.isEmpty()) {
                                recyclerView.setVisibility(View.VISIBLE);
                                // Page 1 replaces the list and later pages append to it.
                                if (page == 1) {
                                    courseAdapter.setList(searchList);

                                } else {
                                    courseAdapter.addList(searchList);
                                }
                            } else {
                                // An empty first page shows the no-data state; an empty later page
                                // leaves the loaded rows alone.
                                if (page == 1) {
                                    pageView.show(DefaultPageView.DefaultType.NOSEARCH, "暂无数据");
                                }
                            }
                            // Example: totalRows 25 with 10 items loaded gives 10 < 25, so load
                            // more stays on; once 25 are loaded it turns off.
                            swipeLayout.setLoadMoreEnabled(courseAdapter.getItemCount() < totalRows);
                            break;
                        case 2:
                            MaterialSearchPage materialSearchPage = (MaterialSearchPage) result.getData();
                            LogUtil.error(TAG, "-onResponse->" + materialSearchPage.getRows());
                            totalRows = materialSearchPage.getRows();
                            LogUtil.error(TAG, "-onResponse->" + (materialSearchPage.getSearchResultList() == null));
                            List<MaterialSearchPage.SearchResultList> materialList = materialSearchPage.getSearchResultList();
                            if (materialList != null && !materialList.isEmpty()) {
                                recyclerView.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    materialAdapter.setList(materialList);

                                } else {
                                    materialAdapter.addList(materialList);
                                }
                            } else {
                                if (page == 1) {
                                    pageView.show(DefaultPageView.DefaultType.NOSEARCH, "暂无数据");
                                }
                            }
                            swipeLayout.setLoadMoreEnabled(materialAdapter.getItemCount() < totalRows);
                            break;
                    }
                } else {
                    // A failure on page 1 shows the network-error state; on later pages only the
                    // spinner, already stopped above, reflects it.
                    if (page == 1) {
                        if (swipeLayout.isLoadingMore()) {
                            swipeLayout.setLoadingMore(false);
                        }
                        pageView.show(DefaultPageView.DefaultType.NETERROR, "网络异常");
                    }

                }
            }
        });
    }

    @Override
    public void onError(int code) {
        LogUtil.error(TAG, "-onError->" + code);
        // Logs the code and passes it to the base activity's handlerError.
        handlerError(code);
    }

    @Override
    public void onLoadMore() {
        boolean loadMoreEnabled;
        // Rechecks against the current adapter count; every viewType other than 1 reads the
        // material adapter.
        switch (viewType) {
            case 1:
                loadMoreEnabled = courseAdapter.getItemCount() < totalRows;
                break;
            default:
                loadMoreEnabled = materialAdapter.getItemCount() < totalRows;
        }
        if (loadMoreEnabled) {
            // page is stepped before searching, so search loads the next page with the same
            // keyword.
            page++;
            search(keyword);
        }
    }

    public class GridItemDecoration extends RecyclerView.ItemDecoration {


        public GridItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Even positions form the left column and odd ones the right: each gets an 8 top gap
            // and 4 on its inner side, which makes an 8 gap between columns. A detached view
            // reports -1, and since -1 % 2 is -1 in Java it takes the right-column offsets.
            if (pos % 2 == 0) {
                outRect.set(0, dp(8), dp(4), 0);
            } else {
                outRect.set(dp(4), dp(8), 0, 0);
            }
        }

    }

    public class ListItemDecoration extends RecyclerView.ItemDecoration {

        public ListItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Skips views with no adapter position (-1); the top 15 is in raw pixels while the
            // bottom passes through dp.
            if (pos >= 0) {
                outRect.set(0, 15, 0, dp(7));
            }
        }
    }

    @Override
    public void setData(Object data) {
        // A null bean adds no hot words and no history.
        HomeNoSearchBean bean = (HomeNoSearchBean) data;

        if (bean != null) {
            List<HomeNoSearchBean.HotWordsList> list = bean.getHotWordsList();
            if (list != null && list.size() > 0) {
                // Rows are appended without clearing the containers, so each call adds to the rows
                // already there.
                for (int i = 0; i < list.size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_home_search, null);
                    TextView textNum = view.findViewById(R.id.text_num);
                    TextView text = view.findViewById(R.id.text);
                    // The number is turned into a String so setText does not read the int as a
                    // resource id.
                    textNum.setText("" + (i + 1));
                    text.setText(list.get(i).getWords());
                    text.setTextColor(Color.DKGRAY);
                    // Indexes 0 to 2 (labels 1 to 3) get gray_bg; from index 3 (label 4) on, they
                    // get gray_bg_ee.
                    if (i > 2) {
                        textNum.setBackgroundColor(mResources.getColor(R.color.gray_bg_ee));
                    } else {
                        textNum.setBackgroundColor(mResources.getColor(R.color.gray_bg));
                    }
                    // A tap searches the row's trimmed text from page 1 and hides the hint panel.
                    view.setOnClickListener(v -> {
                        LogUtil.error(TAG, "--" + text.getText().toString());
                        keyword = text.getText().toString().trim();
                        hintView.setVisibility(View.GONE);
                        page = 1;
                        search(keyword);
                    });
                    hotWordsContainer.addView(view);
                }
            }
        }

        List<String> historyList = bean != null ? bean.getSearchHistoryList() : null;
        if (historyList != null && historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_home_search, null);
                TextView textNum = view.findViewById(R.id.text_num);
                TextView text = view.findViewById(R.id.text);
                textNum.setVisibility(View.GONE);
                // The two leading spaces only indent the display; the click handler trims them, so
                // the search uses the stored entry.
                text.setText("  " + historyList.get(i));
                text.setTextColor(mResources.getColor(R.color.gray_text));
                view.setOnClickListener(v -> {
                    LogUtil.error(TAG, "--" + text.getText().toString());
                    keyword = text.getText().toString().trim();
                    hintView.setVisibility(View.GONE);
                    page = 1;
                    search(keyword);
                });
                historyContainer.addView(view);
            }
        }
    }

    /***
     * 课程列表点击事件
     */
    public BaseRecycleAdapter.OnItemClickListener<CourseSearchPage.SearchResultList, HomeCourseItem>
            courseItemClickListener = new BaseRecycleAdapter.OnItemClickListener<CourseSearchPage.SearchResultList, HomeCourseItem>() {
        @Override
        public void onClick(CourseSearchPage.SearchResultList bean, int position, HomeCourseItem holder) {
            // Returns early when ClickUtil.isFastClick() reports true, so a rapid second tap opens
            // no extra page.
            if (ClickUtil.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The detail page reads the course from the courseNo key.
            bundle.putInt("courseNo", bean.getCourseNo());
            startPage(new CourseDetailActivity(), bundle);


        }

    };

    public BaseRecycleAdapter.OnItemClickListener<MaterialSearchPage.SearchResultList, HomeMaterialItem>
            materialItemClickListener = new BaseRecycleAdapter.OnItemClickListener<MaterialSearchPage.SearchResultList, HomeMaterialItem>() {
        @Override
        public void onClick(MaterialSearchPage.SearchResultList bean, int position, HomeMaterialItem holder) {
            Bundle bundle = new Bundle();
            // Unlike the course listener, this one has no fast-click check; the detail page gets
            // the item through the goodsNo key.
            bundle.putInt("goodsNo", bean.getGoodsNo());
            startPage(new MaterialDetailActivity(), bundle);
        }
    };


}
