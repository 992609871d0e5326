/*
 * Shows one circle post with its video and a pageable comment list, building every view in code
 * inside a layout inflated from a resource. startInitData reads the post number from the launch
 * bundle and asks the presenter for page 1. The result arrives through setData, and a failure
 * through onError; these two callbacks fill the header, content, video and comment list and keep
 * the shared page counter in step with the swipe layout. Pull-to-refresh resets the page to 1 and
 * load-more advances it. The bottom comment bar routes like, comment and share actions, and like
 * and share start a login when no account is signed in.
 */
package www.bjanir.haoyu.edu.ui.circle.circledetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;
import app.base.common.SelectorDrawables;
import app.circle.detail.callback.CircleTopicDetailPresenter;
import app.circle.detail.callback.CircleVideoShareListener;
import app.circle.detail.callback.CircleVideoCommentListener;
import app.circle.detail.callback.CircleVideoLikeListener;
import app.login.onekey.OneKeyLoginHelper;
import app.util.SpanUtils;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.alibaba.AliVideoView;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.BaseVideoActivity;
import www.bjanir.haoyu.edu.bean.CircleTopicDetailBean;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.component.CircleConmmentView;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.InputDialog;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.component.LikeShareView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.item.TopicCommentItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

public class CircleVideoDetailActivity extends BaseVideoActivity implements
        CircleTopicDetailView, OnRefreshListener, OnLoadMoreListener {

    public static final String TAG = CircleVideoDetailActivity.class.getSimpleName();
    public SwipeToLoadLayout swipeLayout; //swipe
    public CircleConmmentView commentView;
    public TextView userNameView, contentView;
    public TextView officialTagView;
    public MRecyclerView recyclerView;
    public CommentAdapter commentAdapter;
    public InputDialog inputDialog;
    public TextView timeView;
    public LinearLayoutManager layoutManager;
    public CircleImageView avatarView;
    public LikeShareView likeShareView;
    public ShareShowMoreDialog postShareDialog;
    public String title;
    public String avatarUrl;
    public CircleTopicDetailPresenter presenter;
    /**
     * Post number read from the launch bundle. Each detail request uses it, and so does each
     * comment this screen saves.
     */
    public int talkNo;
    /**
     * Stays null until the first setData. likeTopic ignores taps while it is null, and the topic
     * link reads its topic number when tapped.
     */
    public CircleTopicDetailBean detailBean;
    public ArrayList<String> imageUrls = null;
    /**
     * One-based page of comments. Refresh sets it to 1, load-more adds one before the request, and
     * a failed load-more gives the step back in onError.
     */
    public int page = 1;
    public DefaultView defaultView;

    @Override
    public View createView() {
        // The keyboard-aware root wraps the inflated layout, and fitsSystemWindows keeps the
        // content clear of the system bars.
        KeyboardListenRelativeLayout keyboardListenRelativeLayout = new KeyboardListenRelativeLayout(this);
        keyboardListenRelativeLayout.setFitsSystemWindows(true);
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(
                R.layout.activity_circle_video_detail, null);
        keyboardListenRelativeLayout.addView(frameLayout,
                LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, -1.0f));
        // The view with id swipe_target is the SwipeToLoadLayout, and this activity serves as both
        // its refresh and load-more listener.
        swipeLayout = frameLayout.findViewById(R.id.swipe_target);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        CusScrollView scrollView = (CusScrollView) frameLayout.findViewById(R.id.scrollView);
        // A vertical white column inside the scroll view holds the header, content, video and
        // comment area in order.
        LinearLayout layout = new LinearLayout(mContext);
        scrollView.addView(layout, LayoutParamsFactory.createScroll(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        //头像
        FrameLayout layout_head = new FrameLayout(mContext);
        layout.addView(layout_head, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, 12f, 15f, 12f, 0f));
        avatarView = new CircleImageView(mContext);
        avatarView.setImageResource(R.mipmap.user_default_site);
        layout_head.addView(avatarView, LayoutParamsFactory.createFrame(45, 45, Gravity.CENTER_VERTICAL));
        layout_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout managerLayout = new LinearLayout(mContext);
        managerLayout.setOrientation(LinearLayout.VERTICAL);
        // The left offset of 52 clears the 45-wide avatar with a gap of 7 in the same units, so
        // the name and time column sits to the right of the avatar.
        layout_head.addView(managerLayout, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, -2.0f,
                Gravity.CENTER_VERTICAL, 52f, 0f, 0f, 0f));
        LinearLayout nameLayout = new LinearLayout(mContext);
        nameLayout.setOrientation(LinearLayout.HORIZONTAL);
        managerLayout.addView(nameLayout, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT));
        userNameView = new TextView(mContext);
        userNameView.setTextColor(Color.parseColor("#333333"));
        userNameView.setIncludeFontPadding(false);
        userNameView.setTextSize(15f);
        // setData overwrites this text with the poster's name.
        userNameView.setText("用户昵称");
        userNameView.setTypeface(SelectorDrawables.defaultTypeface);
        nameLayout.addView(userNameView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        //官方标签
        officialTagView = new TextView(mContext);
        officialTagView.setText("官方");
        officialTagView.setTextSize(9);
        officialTagView.setGravity(Gravity.CENTER);
        officialTagView.setTextColor(Color.parseColor("#8f7348"));
        officialTagView.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(1), AndroidUtilities.dp(8),
                AndroidUtilities.dp(1));
        officialTagView.setBackgroundResource(R.drawable.tag_gray_bg);
        nameLayout.addView(officialTagView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity
                .CENTER_VERTICAL, 8, 0, 0, 0));
        LinearLayout timeLayout = new LinearLayout(mContext);
        timeLayout.setOrientation(LinearLayout.HORIZONTAL);
        managerLayout.addView(timeLayout, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, 0f, 3f, 0f, 0f));
        //时间
        timeView = new TextView(mContext);
        timeView.setTypeface(SelectorDrawables.defaultTypeface);
        timeView.setTextSize(13);
        // setData overwrites this text with the post's creation time.
        timeView.setText("10-19");
        timeView.setIncludeFontPadding(false);
        timeView.setTextColor(Color.parseColor("#aaaaaa"));
        timeLayout.addView(timeView, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        contentView = new TextView(mContext);
        contentView.setTextSize(15f);
        contentView.setText("");
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTextColor(Color.parseColor("#111010"));
        contentView.setIncludeFontPadding(false);
        // The text stays selectable. setData also gives this view a LinkMovementMethod when the
        // content opens with a topic tag.
        contentView.setTextIsSelectable(true);
        contentView.setLineSpacing(0, 1.2f);
        layout.addView(contentView, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, 12f, 15f, 12f, 12f));
        int videoWidth = ScreenUtils.getWidth(this);
        int videoHeight = AndroidUtilities.dp(50);
        videoView = new AliVideoView(this);
        videoView.setShareImageRes(0);
        videoView.disableNativeLog();
        videoView.showMode(false);
        videoView.showBackBtn(false);
        layout.addView(videoView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, 50, 15f, 0f, 15f, 15f));
        likeShareView = new LikeShareView(mContext);
        likeShareView.setVisibility(View.GONE);
        likeShareView.setOnClickListenet(new LikeShareView.OnClickListenet() {
            @Override
            public void onShareClick() {
            }

            public void onLikeClick() {
            }
        });
        layout.addView(likeShareView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, 0f, 0f, 0f, 25f));
        //评论
        View commentLine = new View(mContext);
        commentLine.setBackgroundColor(Color.parseColor("#f5f5f5"));
        layout.addView(commentLine, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, 5, 0f, 0f, 0f, 0f));
        FrameLayout commentlayout = new FrameLayout(mContext);
        layout.addView(commentlayout, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT));
        //defaultView
        defaultView=new DefaultView(this);
        commentlayout.addView(defaultView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        recyclerView = new MRecyclerView(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        // Nested scrolling is off, so the list moves with the outer scroll view rather than
        // scrolling by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        commentlayout.addView(recyclerView, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, 15f, 0f, 15f, 45f));
        commentAdapter = new CommentAdapter(mContext);
        recyclerView.setAdapter(commentAdapter);
        //评论布局
        commentView = new CircleConmmentView(this);
        commentView.setOnInputDetailListener(new CircleConmmentView.OnInputDetailListener() {
            @Override
            public void onLike() {
                likeTopic();
            }

            @Override
            public void onEnter() {
                // Mode 0 is the only mode showDialog acts on: it posts the typed text as a comment
                // on this post.
                showDialog(true, 0);
            }

            @Override
            public void onShare() {
                // Sharing needs a signed-in account. The dialog is created on first use and reused
                // after that, but it gets a new share listener on every tap.
                if (AccountController.getInstance().isLogin()) {
                    if (postShareDialog == null)
                        postShareDialog = new ShareShowMoreDialog(mContext);
                    postShareDialog.setOnShareListener(new CircleVideoShareListener(CircleVideoDetailActivity.this));
                    postShareDialog.show();
                } else {
                    // With no account signed in, the tap starts the one-key login flow and no
                    // dialog opens.
                    new OneKeyLoginHelper().sdkInit(mContext);
                }
            }
        });
        frameLayout.addView(commentView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        //input
        inputDialog = new InputDialog(this);
        inputDialog.setVisibility(View.GONE);
        frameLayout.addView(inputDialog, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, -1, Gravity.BOTTOM));
        // The player is set up here, so by the time setData calls startPlay the video view already
        // has a player.
        videoView.initPlayer();
        return keyboardListenRelativeLayout;
    }


    /**
     * Static accessor that hands callers outside the activity its context.
     */
    public static Context getActivityContext(CircleVideoDetailActivity activity) { return activity.mContext; }

    @Override
    public String setTitle() {
        return "圈子正文";
    }


    @Override
    public void startInitData() {
        // Bundle.getInt returns 0 when the key is absent, so a launch without "talkNo" requests
        // post 0.
        talkNo = getBundle().getInt("talkNo");
        LogUtil.e(TAG, "-talkNo-->" + talkNo);
        // The loading state stays up until setData or onError dismisses the default view.
        defaultView.show(DefaultType.LOADING);
        loadTopicDetail(page);
    }

    /**
     * 获取圈子详情
     */
    public final void loadTopicDetail(int page) {
        // The presenter is created once, then reused by refresh and load-more.
        if (presenter == null) {
            presenter = new CircleTopicDetailPresenter(this, null);
        }
        presenter.httpCircleTopicDetail(talkNo, page);
    }

    @Override
    public void setData(Object object) {
        defaultView.dismiss();
        // A null result leaves every view as it was.
        detailBean = (CircleTopicDetailBean) object;
        if (detailBean != null) {
            title = detailBean.getTitle();
            avatarUrl = detailBean.getUserImg();
            AppApplication.glideManager
                    .load(detailBean.getUserImg())
                    .placeholder(R.mipmap.image_placeholder)
                    .into(avatarView);
            userNameView.setText(detailBean.getUserName());
            // An isCompany value of 1 shows the official tag and draws the name bold in blue. Any
            // other value hides the tag and restores the regular grey style, so a reused view
            // never keeps the old look.
            if (detailBean.getIsCompany() == 1) {
                officialTagView.setVisibility(View.VISIBLE);
                userNameView.setTypeface(SelectorDrawables.boldTypeface);
                userNameView.setTextColor(Color.parseColor("#0079fe"));
            } else {
                officialTagView.setVisibility(View.INVISIBLE);
                userNameView.setTypeface(SelectorDrawables.defaultTypeface);
                userNameView.setTextColor(Color.parseColor("#333333"));
            }
            timeView.setText(detailBean.getCreateTime());
            // The title is checked only for emptiness and length. Its text is never compared with
            // the content.
            if (!TextUtils.isEmpty(detailBean.getTitle())) {
                int length = detailBean.getTitle().length();
                // The first L characters (L being the title length) become a topic link when the
                // content starts with '#', has at least L characters, has '#' at index L-1, and L
                // is over 2. The length check runs before charAt, so the index cannot pass the
                // end. Example: a five-letter title with content "#abc# hi" links "#abc#" and
                // appends " hi" as plain text.
                if (detailBean.getContent().startsWith("#") && detailBean.getContent().length() >= length && ("" + detailBean.getContent().charAt(length - 1)).equals("#") && length > 2) {//#话题
                    if (detailBean.getContent().length() >= length) {
                        String contentStr = detailBean.getContent().substring(length);
                        CharSequence builder = SpanUtils.getBuilder(mContext, detailBean.getContent().substring(0, length))
                                .setForegroundColor(Color.parseColor("#0079fe"))
                                .setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                                        Intent intent = new Intent(mContext, HotTopicDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The topic number travels inside a nested Bundle stored
                                        // under the "bundle" extra.
                                        bundle.putInt("topicNo", detailBean.getTopicNo());
                                        intent.putExtra("bundle", bundle);
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // The link keeps its blue color but drops the default
                                        // underline and shadow, so it matches the foreground color
                                        // set above.
                                        ds.setUnderlineText(false);//去掉下划线
                                        ds.clearShadowLayer();
                                        ds.setColor(Color.parseColor("#0079fe"));
                                    }
                                })
                                .append(contentStr).create();
                        contentView.setText(builder);
                        // A ClickableSpan only gets taps when the TextView uses
                        // LinkMovementMethod.
                        contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        contentView.setText(detailBean.getContent());
                    }
                } else {
                    contentView.setText(detailBean.getContent());
                }
            } else {
                contentView.setText(detailBean.getContent());
            }
            // An isLike value of 1 marks the post as liked in the bar. The counts come straight
            // from the bean.
            commentView.isLike(detailBean.getIsLike() == 1);
            commentView.setLikeNum(detailBean.getLikeNum());
            commentView.setShareNum(detailBean.getShareNum());
            //视频
            List<CircleTopicDetailBean.TalkImgListBean> talkImgList = detailBean.getTalkImgList();
            // Only the first media entry is used, and only when it has a video URL. Without one,
            // the player stays idle.
            if (talkImgList != null && talkImgList.size() > 0) {
                if (!TextUtils.isEmpty(talkImgList.get(0).getVideoUrl())) {
                    videoView.startPlay(talkImgList.get(0).getVideoUrl(), "");
                }
            }
            //评论数据
            List<CircleTopicDetailBean.CommentListBean> commentList = detailBean.getCommentList();
            if (commentList != null && commentList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // A refresh or page 1 replaces the list, and a load-more appends to it. The page
                // test means the first load, which has no swipe gesture in progress, also
                // replaces.
                if (swipeLayout.isRefreshing() || page == 1) {
                    commentAdapter.setList(commentList);
                } else if (swipeLayout.isLoadingMore()) {
                    if (!commentList.isEmpty()) {
                        commentAdapter.addList(commentList);
                    }
                }
                cancelSwipeLayoutStatus(swipeLayout);
                // Ten comments make up a full page. A page of 7 turns load-more off, while a page
                // of 10 leaves it on, since more may follow.
                swipeLayout.setLoadMoreEnabled(commentList.size() < 10 ? false : true);
            } else {
                // An empty first page shows the no-data view. An empty load-more page keeps the
                // listed comments and turns load-more off.
                if (page == 1) {
                    defaultView.show(DefaultType.NONETDATA);
                } else {
                    swipeLayout.setLoadMoreEnabled(false);
                }
            }
            // The swipe indicators are cleared a second time here, so they also stop when a page
            // comes back empty.
            cancelSwipeLayoutStatus(swipeLayout);
        }
    }


    @Override
    public void onError(int statusCode) {
        defaultView.dismiss();
        // Only a failed load-more rolls the page back. Example: page 3 fails, page goes back to 2,
        // and the next pull requests 3 again. A failed refresh leaves page at 1.
        if (swipeLayout.isLoadingMore() && page > 1) {
            page--;
            swipeLayout.setLoadingMore(false);
        }
        // Handling of the status code itself is passed to the base activity.
        handlerError(statusCode);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request. onError gives it back if the load fails.
        page++;
        loadTopicDetail(page);
    }

    @Override
    public void onRefresh() {
        // With page set to 1, setData replaces the comment list instead of appending to it.
        page = 1;
        loadTopicDetail(page);
    }

    /**
     * Binds comment beans to TopicCommentItem cells. The base adapter asks setViewCell for each
     * new cell, then calls setData and setListener for each position.
     */
    public class CommentAdapter extends BaseRecycleAdapter<CircleTopicDetailBean.CommentListBean, TopicCommentItem> {
        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(CircleTopicDetailBean.CommentListBean item, TopicCommentItem view, int position) {
            // A null cell is skipped rather than bound.
            if (view != null) {
                view.setData(item, false);
            }
        }

        @Override
        public void setListener(TopicCommentItem topicCommentItem, CircleTopicDetailBean.CommentListBean commentListBean, int
                position) {
            if (topicCommentItem != null) {
                topicCommentItem.setOnCommentListener(new SafeClickListener(mContext) {
                    @Override
                    public void click(View v) {
                    }
                });
                topicCommentItem.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(Object o, int position, Object object) {
                    }
                });
                topicCommentItem.setOnContentDetailClickListener(new TopicCommentItem.ContentDetailClickListener() {
                    @Override
                    public void detail() {
                    }

                    @Override
                    public void personClick() {
                    }
                });
            }
        }

        @Override
        public TopicCommentItem setViewCell() {
            return new TopicCommentItem(mContext);
        }
    }

    /**
     * 发起评论
     */
    public void showDialog(boolean isShow, final int mode) {
        // Each call installs a new input listener that captures mode, so a send always uses the
        // mode from the latest call.
        inputDialog.setVisibility(isShow ? View.VISIBLE : View.GONE);
        inputDialog.setmOnInputListener(new InputDialog.OnInputListener() {
            @Override
            public void send(String str) {
                // The panel hides before the emptiness check, so an empty send still closes it.
                inputDialog.setVisibility(View.GONE);
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                // Any mode other than 0 does nothing after the panel hides.
                switch (mode) {
                    case 0:
                        commentTopic(str.trim());
                        break;
                }

            }

            @Override
            public void shutdown() {
                // The input is closed before the panel is hidden.
                inputDialog.closeInput();
                inputDialog.setVisibility(View.GONE);
            }

            @Override
            public void hide() {

            }
        });
    }

    /**
     * 评论话题
     */
    private void commentTopic(String content) {
        // Comments from this screen carry an empty image list.
        ArrayList<String> images = new ArrayList<>();
        AppApplication.apiClient.saveComment(talkNo, 4, content, images, new CircleVideoCommentListener
                (CircleVideoDetailActivity.this));
    }

    /**
     * 点赞说说
     */
    private void likeTopic() {
        // Liking needs a signed-in account. Otherwise the tap starts the one-key login.
        if (!AccountController.getInstance().isLogin()) {
            new OneKeyLoginHelper().sdkInit(mContext);
        } else {
            // Taps that come before the first detail load are ignored.
            if (detailBean != null) {
                showLoading("请稍等...");
                // The type sent reverses the current state: an isLike of 1 sends 0, and any other
                // value sends 1. The listener receives the same type.
                int type = detailBean.getIsLike() == 1 ? 0 : 1;
                AppApplication.apiClient.like(detailBean.getTalkNo(), type, "2", new CircleVideoLikeListener
                        (CircleVideoDetailActivity.this, type));
            }
        }
    }

}
