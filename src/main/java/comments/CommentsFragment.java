/*
 * Shows a paged list of comments on one course inside a pull-to-refresh container, with a button
 * above it that opens a comment editor. The course number, course type, purchase state and whether
 * to show the bottom spacer come from the fragment arguments, which are read each time the
 * fragment becomes visible; that read also starts a fetch. Refresh, load-more, the empty view's
 * retry button and a return from the editor all go through httpComments with a page number, and
 * the shared page field holds the last page asked for. The response handler chooses between
 * replacing and appending items by checking the swipe layout's refresh and load-more state and
 * whether the page is 1.
 */
package comments;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.CourseCommentAdapter;
import app.login.onekey.OneKeyLoginHelper;
import app.view.widget.ToastUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.CourseInfoCommentBean;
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
import www.bjanir.haoyu.edu.ui.home.comments.HomeCommentsActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 课程评论列表
 */
public class CommentsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public FrameLayout rootView;
    public TextView commentButton;
    /**
     * Page last requested; page 1 always replaces the adapter contents, and higher pages are
     * appended during load-more.
     */
    public int page = 1;
    public MRecyclerView commentList;
    public CourseCommentAdapter commentAdapter;
    public View bottomView;
    public SwipeToLoadLayout swipeLayout;
    public DefaultView emptyView;
    public int courseNo;
    public int courseType = 1;
    /**
     * Purchase state from the isBuy argument; only the value 2 lets the comment button open the
     * editor.
     */
    public int buyState;

    @Override
    public View createView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.swipe_layout, null);
        rootView.setBackgroundColor(Color.WHITE);
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        // The swipe target is cast to the custom scroll view, and all the stacked content below is
        // added to it as one vertical LinearLayout, since a ScrollView holds a single child.
        ScrollView scrollView = (CusScrollView) rootView.findViewById(R.id.swipe_target);
        // Adds 350dp of empty space below the content inside the scroll view.
        scrollView.setPadding(0, 0, 0, AndroidUtilities.dp(350));
        scrollView.setFocusableInTouchMode(false);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT));
        LinearLayout commentLayout = new LinearLayout(mContext);
        commentLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(commentLayout, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT));
        TextView commentTips = new TextView(mContext);
        commentTips.setText("快留下你的评论");
        commentTips.setTextSize(15);
        commentTips.setTextColor(Color.LTGRAY);
        commentLayout.addView(commentTips, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 15, 0, 15));
        //发布评论
        commentButton = new TextView(mContext);
        commentButton.setTextSize(14);
        commentButton.setText("发布评论");
        commentButton.setTextSize(15);
        commentButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.home_comments, 0, 0, 0);
        commentButton.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        commentButton.setTextColor(Color.WHITE);
        commentButton.setBackgroundResource(R.drawable.btn_red_bg);
        commentButton.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5));
        commentLayout.addView(commentButton, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

        // A user who is not logged in is sent into the one-key login flow and nothing else
        // happens. A logged-in user whose buyState is not 2 only gets a toast.
        commentButton.setOnClickListener(v -> {
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(mContext);
                return;
            }
            if (buyState == 2) {
                Intent intent = new Intent(mContext, HomeCommentsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("goodsNo", courseNo);
                bundle.putInt("commentType", courseType);
                intent.putExtra("bundle", bundle);
                // Request code 100 is matched in onActivityResult, which reloads page 1 after the
                // editor closes.
                startActivityForResult(intent, 100);
            } else {
                ToastUtil.show(mContext, "购买后可评论");
            }
        });
        View commentLine = new View(mContext);
        commentLine.setBackgroundColor(0xfff5f5f5);
        layout.addView(commentLine, LayoutParamsFactory.createLinear(MATCH_PARENT, 1, Gravity.CENTER_VERTICAL, 0, 10, 0, 5));

        //评论的内容
        commentList = new MRecyclerView(mContext);
        // Nested scrolling is turned off so the list does not scroll on its own inside the
        // enclosing scroll view.
        commentList.setNestedScrollingEnabled(false);
        commentList.setHasFixedSize(true);
        commentList.setMaxHeight(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(manager);
        layout.addView(commentList, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 0f, 10f, 0f, 0f));
        //没有评论的状态
        emptyView = new DefaultView(mContext);
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        // Retry from the empty view hides the list, shows a loading state and starts again from
        // page 1.
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                commentList.setVisibility(View.GONE);
                emptyView.show(DefaultType.LOADING);
                page = 1;
                httpComments(courseNo, courseType, page);
            }
        });
        layout.addView(emptyView, LayoutParamsFactory.createFrame(MATCH_PARENT, (float) MATCH_PARENT));
        //给下部一个view
        bottomView = new View(mContext);
        bottomView.setBackgroundColor(mResource.getColor(R.color.bottom_bg));
        layout.addView(bottomView, LayoutParamsFactory.createLinear(MATCH_PARENT, 55));
        //评论的适配器
        commentAdapter = new CourseCommentAdapter(mContext);
        commentList.setAdapter(commentAdapter);
        return rootView;
    }

    /**
     * The page parameter shadows the field, so the handler sees the page that was requested even
     * if the field changes before the response arrives.
     */
    public void httpComments(int goodsNo, int courseType, int page) {
        AppApplication.apiClient.courseComments(goodsNo, courseType, page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                dissLoading();
                if (result.isOk()) {
                    commentList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    final CourseInfoCommentBean data = (CourseInfoCommentBean) result.getData();
                    List<CourseInfoCommentBean.CommentList> list = null;
                    // With a comment list present, page 1 or a running refresh replaces the
                    // adapter contents, or shows the no-data state if the list is empty; otherwise
                    // a running load-more appends. For example, onLoadMore with page 2 is not
                    // refreshing and page is not 1, so it reaches addList.
                    if (data.getCommentList() != null) {
                        list = data.getCommentList();
                        if (swipeLayout.isRefreshing() || page == 1) {
                            if (list != null && list.size() > 0) {
                                commentAdapter.setList(list);
                            } else {
                                commentList.setVisibility(View.GONE);
                                emptyView.show(DefaultType.NONETDATA);
                            }
                        } else if (swipeLayout.isLoadingMore()) {
                            commentAdapter.addList(data.getCommentList());
                        }
                    } else if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    // Both swipe indicators are cleared after every successful response, whether
                    // or not the data carried a list.
                    if (swipeLayout.isLoadingMore()) {
                        swipeLayout.setLoadingMore(false);
                    }
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                } else {
                    // On a failed load-more the shared counter goes back to one below the
                    // requested page. For example, if page 3 fails the field becomes 2, so the
                    // next onLoadMore asks for page 3 again.
                    if (swipeLayout.isLoadingMore()) {
                        CommentsFragment.this.page = page - 1;
                        swipeLayout.setLoadingMore(false);
                    }
                    handlerError(result.getstatus());
                }
            }
        });
    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    /**
     * Runs each time the fragment becomes visible. It requests whatever page the field holds at
     * that moment, which is not always page 1. Without arguments nothing is fetched.
     */
    @Override
    public void onVisible() {
        //如果可见了，就刷新列表
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseNo = bundle.getInt("courseNo");
            courseType = bundle.getInt("courseType");
            int isShowBottomView = bundle.getInt("isShowBottomView");
            buyState = bundle.getInt("isBuy");
            // An isShowBottomView value of 2 hides the bottom spacer, and no code here makes it
            // visible again.
            if (isShowBottomView == 2) {
                bottomView.setVisibility(View.GONE);
            }

            httpComments(courseNo, courseType, page);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // resultCode is not checked, so a cancelled editor also reloads. The loading dialog
            // shown here is dismissed by dissLoading in the response handler.
            showLoading("加载中...");
            page = 1;
            httpComments(courseNo, courseType, page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // The page counter moves forward before the request and is rolled back if the request
        // fails.
        page += 1;
        httpComments(courseNo, courseType, page);
    }

    @Override
    public void onRefresh() {
        // Because page is 1, the response handler replaces the list instead of appending to it.
        page = 1;
        httpComments(courseNo, courseType, page);
    }
}
