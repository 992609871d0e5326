/*
 * Shows a paged list of comments for one item, with a button to write a new comment, inside a
 * pull-to-refresh and pull-to-load-more wrapper. createView builds the views in code, reads
 * courseNo and isBuy from the arguments and loads page 1. Refresh, load-more, the empty view's
 * retry button and a return from the comment screen all go back through httpComments and the
 * shared page field. The reply decides whether the adapter's list is replaced or appended to and
 * whether the empty view shows, and it clears the swipe indicators.
 */
package app.home.material.extra;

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
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.CourseCommentAdapter2;
import app.login.onekey.OneKeyLoginHelper;
import app.view.widget.ToastUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.MaterialInfoCommentBean;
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

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Acts as both swipe listeners, so pulling down calls onRefresh and pulling up calls onLoadMore.
 */
public class CommentsFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {

    public MRecyclerView recyclerView;
    public DefaultView emptyView;
    public SwipeToLoadLayout swipeLayout;
    /**
     * Pages are 1-based. Refresh, retry and a 100 result reset the page to 1. onLoadMore advances
     * it before the request, so it holds the last page requested, not the last page received.
     */
    public int page = 1;
    /**
     * 评论类型
     */
    public int commentType = 3;
    public int courseNo;
    public TextView publishButton;
    public FrameLayout rootLayout;
    /**
     * Read from the arguments; only the value 1 lets the publish button open the comment screen.
     */
    public int isBuy;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootLayout = (FrameLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.page_course_comment, null);
        rootLayout.setBackgroundColor(Color.WHITE);
        swipeLayout = (SwipeToLoadLayout) rootLayout.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        CusScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.swipe_target);
        scrollView.setFocusableInTouchMode(false);
        LinearLayout topLayout = new LinearLayout(mContext);
        topLayout.setBackgroundColor(Color.WHITE);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        // Everything sits in one vertical layout inside the scroll view found as swipe_target, so
        // the prompt, button, divider, list and empty view scroll together.
        scrollView.addView(topLayout, LayoutParamsFactory.createLinear(-1, -1));
        TextView contentText = new TextView(mContext);
        contentText.setText("快留下你的评论");
        contentText.setTextSize(15);
        contentText.setTextColor(0xFFcccccc);
        topLayout.addView(contentText, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL, 0, 15, 0, 15));
        publishButton = new TextView(mContext);
        publishButton.setTextSize(14);
        publishButton.setText("发布评论");
        publishButton.setTextSize(15);
        publishButton.setTextColor(Color.WHITE);
        publishButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.post_details_icon_edit, 0, 0, 0);
        publishButton.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        publishButton.setBackgroundResource(R.drawable.btn_bg);
        publishButton.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(5), AndroidUtilities.dp(10), AndroidUtilities.dp(5));
        topLayout.addView(publishButton, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL));
        // There are three cases. If the item is bought and the user is logged in, the comment
        // screen opens for a result, carrying the item number as goodsNo and the comment type. If
        // it is not bought, a toast shows whatever the login state. If it is bought but the user
        // is logged out, the one-key login setup starts instead.
        publishButton.setOnClickListener(v -> {
            if (isBuy == 1 && AccountController.getInstance().isLogin()) {
                Intent commentIntent = new Intent(mContext, HomeCommentsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("goodsNo", courseNo);
                bundle.putInt("commentType", commentType);
                commentIntent.putExtra("bundle", bundle);
                // Request code 100 is the one onActivityResult watches for to reload from page 1.
                startActivityForResult(commentIntent, 100);
            } else if (isBuy != 1) {
                ToastUtil.show(mContext, "购买后可评论");
            } else {
                if (!AccountController.getInstance().isLogin()) {
                    OneKeyLoginHelper helper = new OneKeyLoginHelper();
                    helper.sdkInit(mContext);
                }
            }
        });
        View viewLine = new View(mContext);
        viewLine.setBackgroundColor(0xfff5f5f5);
        topLayout.addView(viewLine, LayoutParamsFactory.createLinear(-1, 1, Gravity.CENTER_VERTICAL,
                0, 10, 0, 5));
        recyclerView = new MRecyclerView(mContext);
        // Nested scrolling is off so the enclosing scroll view, not the list, handles the scroll
        // gestures.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        LinearLayoutManager builder = new LinearLayoutManager(mContext);
        builder.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(builder);
        topLayout.addView(recyclerView, LayoutParamsFactory.createLinear(-1, WRAP_CONTENT, 15f, 10f, 15f, 5f));
        emptyView = new DefaultView(mContext);
        emptyView.setVisibility(View.GONE);
        emptyView.setNoDataDesc("");
        emptyView.setBtnText("刷新");
        // Retry restarts from page 1, which sends the reply down the replace branch in
        // httpComments, so stale pages are discarded.
        emptyView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                recyclerView.setVisibility(View.GONE);
                emptyView.show(DefaultType.LOADING);
                page = 1;
                httpComments(courseNo, commentType, page);
            }
        });
        topLayout.addView(emptyView, LayoutParamsFactory.createFrame(-1, -1.0f));
        // The adapter is attached before the first request, so the reply always has a list to
        // fill.
        adapter = new CourseCommentAdapter2(mContext);
        recyclerView.setAdapter(adapter);
        Bundle arguments = getArguments();
        // The arguments must be supplied. A missing key reads as 0, and an isBuy of 0 means the
        // publish button only shows the purchase toast.
        courseNo = arguments.getInt("courseNo");
        isBuy = arguments.getInt("isBuy");
        httpComments(courseNo, commentType, page);
        return rootLayout;
    }

    public CourseCommentAdapter2 adapter;

    /**
     * Inside the listener, page refers to the field, not to this parameter, but every caller
     * passes that field, so the two normally agree.
     */
    public void httpComments(int courseNo, int commentType, int page) {
        AppApplication.apiClient.courseComments(courseNo, commentType, page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                if (ccApiResult.isOk()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    MaterialInfoCommentBean commentBean = (MaterialInfoCommentBean) ccApiResult.getData();
                    if (commentBean.getCommentList() != null) {
                        List<MaterialInfoCommentBean.CommentList> commentList = commentBean.getCommentList();
                        // The first page or an active refresh replaces the list, and an empty list
                        // there swaps the list for the no-data state. Other pages are appended
                        // only while a load-more is running. For example, onRefresh sets page to
                        // 1, so its reply takes the replace branch even if the refresh indicator
                        // is already off.
                        if (swipeLayout.isRefreshing() || page == 1) {
                            if (commentList != null && commentList.size() > 0) {
                                adapter.setList(commentList);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.show(DefaultType.NONETDATA);
                            }
                        } else if (swipeLayout.isLoadingMore()) {
                            adapter.addList(commentBean.getCommentList());
                        }
                    } else {
                        // A reply without a comment list leaves the adapter as it was and only
                        // stops the refresh indicator.
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                    // The indicators are cleared only after the list update, because the branch
                    // above reads isRefreshing and isLoadingMore to choose between replacing and
                    // appending.
                    if (swipeLayout.isLoadingMore()) {
                        swipeLayout.setLoadingMore(false);
                    }
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                } else {
                    // The swipe indicators are cleared, a failed load-more steps the page back,
                    // and the status is passed on.
                    if (swipeLayout.isLoadingMore()) {
                        // This keeps page on the last page received, so the next pull-up asks for
                        // the same page again. For example, a failed request for page 3 leaves
                        // page at 2.
                        CommentsFragment.this.page--;
                    }
                    cancelSwipeLayoutStatus(swipeLayout);
                    handlerError(ccApiResult.getstatus());
                }
            }
        });
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the comment screen reloads the list, even
        // when nothing was posted.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 triggers a reload from the first page.
        if (requestCode == 100) {
            page = 1;
            httpComments(courseNo, commentType, page);
        }
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request, and the failure path in httpComments moves it
        // back.
        page++;
        httpComments(courseNo, commentType, page);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        page = 1;
        httpComments(courseNo, commentType, page);
    }
}
