/*
 * Builds a screen for one circle post: an author header, the post text with an optional clickable
 * topic prefix, a picture grid, and a paged comment list, with a fixed bottom bar for commenting,
 * liking and sharing. startInitData reads talkNo from the bundle, shows a loading state and
 * requests page 1 through the presenter, and the results come back through the view callbacks
 * setData and onError. Pull-to-refresh resets pageIndex to 1 and load-more increments it before
 * each request. setData uses pageIndex and the swipe layout's state to decide whether to replace
 * or append comments. Liking and sharing need a logged-in account and otherwise start the one-key
 * login flow instead.
 */
package www.bjanir.haoyu.edu.ui.circle.circledetail;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;
import app.base.common.SelectorDrawables;
import app.list.adapter.TopicDetailPicsAdapter;
import app.circle.detail.callback.CircleTopicCommentListener;
import app.circle.detail.callback.CircleTopicDetailPresenter;
import app.circle.detail.callback.CircleTopicLikeListener;
import app.circle.detail.callback.CircleTopicShareListener;
import app.login.onekey.OneKeyLoginHelper;
import app.util.LogUtil;
import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CircleTopicDetailBean;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.ui.PhotoActivity;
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
import www.bjanir.haoyu.edu.ui.item.TopicDetailPicsItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 圈子详情
 */
public class CircleTopicDetailActivity extends BaseActivity
        implements CircleTopicDetailView<CircleTopicDetailBean>, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Drives both pull-to-refresh and load-more; setData and onError read its isRefreshing and
     * isLoadingMore state to decide how to treat a response.
     */
    public SwipeToLoadLayout swipeLayout;
    /**
     * Read from the bundle in startInitData; sent with every detail page request and with every
     * saved comment.
     */
    public int talkNo;//圈子id
    public TopicDetailPicsAdapter picAdapter;
    public CircleImageView avatarView;
    public TextView nicknameView, officialView, timeView, contentView;
    public LikeShareView likeShareView;
    public CircleConmmentView commentView;
    public ShareShowMoreDialog shareDialog;
    public InputDialog inputDialog;
    /**
     * Latest bean passed to setData; toggleLike does nothing while it is null, and the topic
     * span's click reads its topic number when tapped.
     */
    public CircleTopicDetailBean detailBean;
    public List<ImageUrlsBean> imageBeans; //图片
    public CommentAdapter commentAdapter;
    public CircleTopicDetailPresenter presenter;
    public DefaultView defaultView;
    /**
     * One-based comment page: onRefresh sets it to 1, onLoadMore pre-increments it, and onError
     * steps it back after a failed load-more.
     */
    public int pageIndex = 1;
    public LinearLayoutManager linearLayoutManager;
    public String avatarUrl, title;
    /**
     * Rebuilt by setData in the same order as imageBeans, so a grid position indexes it directly;
     * stays null until a post with pictures arrives.
     */
    public ArrayList<String> picUrls = null;// 图片链接列表
    public MRecyclerView picRecyclerView, commentRecyclerView; //图片展示;

    @Override
    public View createView() {
        KeyboardListenRelativeLayout layout = new KeyboardListenRelativeLayout(this);
        layout.setFitsSystemWindows(true);
        // Inflated with no parent and then added to the root by hand with full-size frame params.
        FrameLayout container = (FrameLayout) LayoutInflater.from(this)
            .inflate(R.layout.view_pull_refresh_layout, null);
        layout.addView(container, LayoutParamsFactory.createFrame(MATCH_PARENT, MATCH_PARENT));
        //加载更多
        swipeLayout = (SwipeToLoadLayout) container.findViewById(R.id.swipe_layout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Both start enabled; setData turns load-more off once a page returns fewer than 10
        // comments or none at all.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        // The swipe layout's target scroll view; all post content goes into one vertical
        // LinearLayout inside it.
        CusScrollView scrollView = (CusScrollView) container.findViewById(R.id.swipe_target);
        //滑动布局
        LinearLayout linearLayout = new LinearLayout(mContext);
        scrollView.addView(linearLayout, LayoutParamsFactory.createScroll(MATCH_PARENT, WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        //发圈子人
        FrameLayout headerLayout = new FrameLayout(mContext);
        linearLayout.addView(headerLayout,
            LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 12, 15, 12, 0));
        avatarView = new CircleImageView(mContext);
        avatarView.setImageResource(R.mipmap.btn_pic_default);
        headerLayout.addView(avatarView, LayoutParamsFactory.createFrame(45, 45, Gravity.CENTER_VERTICAL));
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LinearLayout headerContent = new LinearLayout(mContext);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        // Left margin 52 places the name and time column past the 45-wide avatar, leaving a gap of
        // 7.
        headerLayout.addView(headerContent,
            LayoutParamsFactory.createFrame(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL, 52, 0, 0, 0));
        LinearLayout headerInfoLayout = new LinearLayout(mContext);
        headerInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.addView(headerInfoLayout, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT));
        //用户昵称
        nicknameView = new TextView(mContext);
        nicknameView.setTextColor(0xFF333333);
        nicknameView.setIncludeFontPadding(false);
        nicknameView.setTextSize(15);
        // Placeholder text; setData replaces it, and likewise the "10-19" time below.
        nicknameView.setText("用户昵称");
        nicknameView.setTypeface(SelectorDrawables.defaultTypeface);
        headerInfoLayout.addView(nicknameView, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT));
        // Badge shown only when the bean's company flag is 1; otherwise setData makes it
        // INVISIBLE, so it still keeps its space in the row.
        officialView = new TextView(mContext);
        officialView.setText("官方");
        officialView.setTextSize(9);
        officialView.setGravity(Gravity.CENTER);
        officialView.setTextColor(0xFF8F7348);
        officialView
            .setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(1), AndroidUtilities.dp(8),
                AndroidUtilities.dp(1));
        officialView.setBackgroundResource(R.drawable.icon_bg_label);
        headerInfoLayout.addView(officialView,
            LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL, 8, 0, 0, 0));
        LinearLayout headerTimeLayout = new LinearLayout(mContext);
        headerTimeLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.addView(headerTimeLayout,
            LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, 0, 3, 0, 0));
        timeView = new TextView(mContext);
        timeView.setTypeface(SelectorDrawables.defaultTypeface);
        timeView.setTextSize(13);
        timeView.setText("10-19");
        timeView.setIncludeFontPadding(false);
        timeView.setTextColor(0xFFAAAAAA);
        headerTimeLayout.addView(timeView, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        contentView = new TextView(mContext);
        contentView.setTextSize(15);
        contentView.setText("");
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTextColor(0xFF111010);
        contentView.setIncludeFontPadding(false);
        // Text stays selectable; the topic branch of setData adds LinkMovementMethod on top so
        // spans can be tapped.
        contentView.setTextIsSelectable(true);
        contentView.setLineSpacing(0f, 1.2f);
        linearLayout.addView(contentView,
            LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 12, 15, 12, 12));
        // Hidden until setData receives at least one picture; the initial 3-column grid is changed
        // to 1, 2 or 3 columns there.
        picRecyclerView = new MRecyclerView(mContext);//图片
        picRecyclerView.setVisibility(View.GONE);
        linearLayout.addView(picRecyclerView,
            LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, 12, 10, 5, 25));
        picRecyclerView.setMaxHeight(true);
        // Nested scrolling is off so the outer scroll view moves the grid and the comments
        // together with the post.
        picRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager picLayoutManager = new GridLayoutManager(mContext, 3);
        picRecyclerView.setLayoutManager(picLayoutManager);
        picAdapter = new TopicDetailPicsAdapter(mContext);
        picAdapter.setOnItemClickListener(picClickListener);
        picRecyclerView.setAdapter(picAdapter);
        likeShareView = new LikeShareView(mContext); //喜欢
        likeShareView.setVisibility(View.GONE);
        likeShareView.setOnClickListenet(new LikeShareView.OnClickListenet() {
            public void onLikeClick() {
            }

            @Override
            public void onShareClick() {
            }
        });
        linearLayout.addView(likeShareView,
            LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 0, 0, 0, 25));
        // A 5-high grey bar separating the post from its comments.
        View viewView = new View(mContext);//分割线
        viewView.setBackgroundColor(0xFFF5F5F5);
        linearLayout.addView(viewView, LayoutParamsFactory.createLinear(MATCH_PARENT, 5, 0, 0, 0, 0));
        FrameLayout commentLayout = new FrameLayout(mContext);
        linearLayout.addView(commentLayout, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT));
        // The default view and the comment list share this frame: the default view shows the
        // loading or no-data state, while the list stays GONE until a page brings comments.
        defaultView = new DefaultView(this);
        commentLayout.addView(defaultView, LayoutParamsFactory.createFrame(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        commentRecyclerView = new MRecyclerView(mContext);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setMaxHeight(true);
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setVisibility(View.GONE);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        commentLayout.addView(commentRecyclerView,
            LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 15, 0, 15, 45));
        commentAdapter = new CommentAdapter(mContext);
        commentRecyclerView.setAdapter(commentAdapter);
        commentView = new CircleConmmentView(this);
        // Bottom bar actions: entering text opens the input dialog with type 0, which posts a
        // comment on the post body.
        commentView.setOnInputDetailListener(new CircleConmmentView.OnInputDetailListener() {
            @Override
            public void onEnter() {
                showDialog(true, 0);
            }

            @Override
            public void onLike() {
                //点赞
                toggleLike();
            }

            @Override
            public void onShare() {
                //分享
                if (AccountController.getInstance().isLogin()) {
                    // The dialog is created once and then reused, but a new share listener is
                    // attached on every open.
                    if (shareDialog == null) {
                        shareDialog = new ShareShowMoreDialog(mContext);
                    }
                    shareDialog.setOnShareListener(new CircleTopicShareListener(CircleTopicDetailActivity.this));
                    shareDialog.show();
                } else {
                    // Without a login the share is dropped and the one-key login flow starts.
                    new OneKeyLoginHelper().sdkInit(mContext);
                }
            }
        });
        // The bar and the input dialog go into the container, not the scroll content, so they stay
        // pinned while the post scrolls; the dialog is added last so it draws above the bar.
        container.addView(commentView, LayoutParamsFactory.createFrame(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));
        inputDialog = new InputDialog(this);
        inputDialog.setVisibility(View.GONE);
        container.addView(inputDialog, LayoutParamsFactory.createFrame(MATCH_PARENT, MATCH_PARENT, Gravity.BOTTOM));
        return layout;
    }

    // 点赞
    public void toggleLike() {
        // Not logged in: starts one-key login and sends nothing.
        if (!AccountController.getInstance().isLogin()) {
            new OneKeyLoginHelper().sdkInit(mContext);
            return;
        }
        if (detailBean != null) {
            showLoading("请稍等...");
            // Requests the opposite of the current state: isLike 1 gives type 0, an unlike; any
            // other value gives 1. The listener is handed the same type it sent.
            int type = detailBean.getIsLike() == 1 ? 0 : 1; //获取对应的数字 1：赞 0：取消赞
            AppApplication.apiClient
                .like(detailBean.getTalkNo(), type, "2",
                    new CircleTopicLikeListener(CircleTopicDetailActivity.this, type));
        }
    }

    /**
     * The presenter is created on the first call and then reused; every page request passes the
     * current talkNo with the given page number.
     */
    public final void loadTopicDetail(int pageNo) {
        if (presenter == null) {
            presenter = new CircleTopicDetailPresenter(this, null);
        }
        presenter.httpCircleTopicDetail(talkNo, pageNo);
    }

    /**
     * flago shows or hides the dialog. Each call replaces the input listener, which captures type,
     * so the latest call decides what a send does.
     */
    public void showDialog(boolean flago, int type) {
        inputDialog.setVisibility(flago ? View.VISIBLE : View.GONE);
        inputDialog.setmOnInputListener(new InputDialog.OnInputListener() {
            @Override public void shutdown() {
                inputDialog.closeInput();
                inputDialog.setVisibility(View.GONE);
            }

            @Override public void send(String value) {
                // The dialog is hidden before posting; empty text is dropped, and only type 0
                // leads to a saved comment.
                inputDialog.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(value)) {
                    //评论圈子正文
                    if (type == 0) {
                        evaluateCircleContent(value.trim());
                    }
                }
            }

            @Override public void hide() {

            }
        });
    }

    // 对圈子正文进行评论
    private void evaluateCircleContent(String value) {
        // Saves a comment on this talkNo with the fixed type 4 and an empty image list;
        // CircleTopicCommentListener receives the result.
        ArrayList<String> imgIds = new ArrayList<>();
        AppApplication.apiClient
            .saveComment(talkNo, 4, value, imgIds,
                new CircleTopicCommentListener(this));
    }

    // 图片
    public BaseRecycleAdapter.OnItemClickListener<ImageUrlsBean, TopicDetailPicsItem> picClickListener =
        new BaseRecycleAdapter.OnItemClickListener<ImageUrlsBean, TopicDetailPicsItem>() {
            // Opens PhotoActivity with every picture URL and the tapped position; this is valid
            // because picUrls matches the adapter's order.
            @Override public void onClick(ImageUrlsBean data, int position, TopicDetailPicsItem itemView) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("urlList", picUrls);
                bundle.putInt("index", position);
                startPage(new PhotoActivity(), bundle);
            }
        };

    /**
     * Gives code outside the class access to the activity's context.
     */
    public static Context getTopicContext(CircleTopicDetailActivity activity) { return activity.mContext; }

    @Override
    public String setTitle() {
        return "圈子正文";
    }


    @Override public void onRefresh() {
        // Back to the first page; setData then replaces the whole comment list instead of
        // appending.
        pageIndex = 1;
        loadTopicDetail(pageIndex);
    }

    @Override public void onLoadMore() {
        // Pre-increment, so the first load-more asks for page 2; onError undoes the step if the
        // request fails.
        loadTopicDetail(++pageIndex);
    }

    @Override public void setData(Object data) {
        // Clears the loading state first, so it goes away even if the bean turns out to be null.
        // Every call, load-more pages included, rewrites the header, text and pictures from the
        // bean.
        defaultView.dismiss();
        detailBean = (CircleTopicDetailBean) data;
        if (detailBean != null) {
            title = detailBean.getTitle();
            avatarUrl = detailBean.getUserImg();
            AppApplication.glideManager.load(detailBean.getUserImg())
                .placeholder(R.mipmap.btn_pic_default_head)
                .into(avatarView);
            nicknameView.setText(detailBean.getUserName());
            if (detailBean.getIsCompany() == 1) {
                officialView.setVisibility(View.VISIBLE);
                nicknameView.setTypeface(SelectorDrawables.boldTypeface);
                nicknameView.setTextColor(0xFF0079FE);
            } else {
                officialView.setVisibility(View.INVISIBLE);
                nicknameView.setTypeface(SelectorDrawables.defaultTypeface);
                nicknameView.setTextColor(0xFF333333);
            }
            timeView.setText(detailBean.getCreateTime());
            // 规则：content以#开头、title的长度大于2、content的长度不小于title的长度，且content中第title长度个字符为#，
            // 就说明这是话题，需要应用span，否则直接显示content
            if (!TextUtils.isEmpty(detailBean.getTitle())) {
                int titleLength = detailBean.getTitle().length();
                // Example: with title "#abc#" (length 5) and content "#abc# hello", the content
                // starts with "#", 5 > 2, it is long enough, and charAt(4) is "#", so "#abc#"
                // becomes the blue link and " hello" follows as plain text.
                if (detailBean.getContent().startsWith("#") && titleLength > 2
                    && detailBean.getContent().length() >= titleLength && TextUtils.equals(
                    detailBean.getContent().charAt(titleLength - 1) + "", "#")) {
                    String contentFrot = detailBean.getContent().substring(0, titleLength);
                    String contentEnd = detailBean.getContent().substring(titleLength);
                    Spannable spannable = SpanUtils.getBuilder(mContext, contentFrot)
                        .setForegroundColor(0xFF0079FE)
                        .setClickSpan(new ClickableSpan() {
                            @Override public void onClick(@NonNull View widget) {
                                TextView mTextView = (TextView) widget;
                                // Clears the highlight that the tap leaves behind, then opens the
                                // hot topic page with the topic number inside a bundle extra named
                                // "bundle".
                                mTextView.setHighlightColor(
                                    getResources().getColor(android.R.color.transparent));
                                Intent intent = new Intent(mContext,
                                    HotTopicDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("topicNo", detailBean.getTopicNo());
                                intent.putExtra("bundle", bundle);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint paint) {
                                super.updateDrawState(paint);
                                // Drops the default link underline and shadow, keeping only the
                                // blue colour.
                                paint.setUnderlineText(false);
                                paint.clearShadowLayer();
                                paint.setColor(0xFF0079FE);
                            }
                        })

                        .append(contentEnd)
                        .create();
                    contentView.setText(spannable);
                    // ClickableSpan only receives taps with LinkMovementMethod set, and it is set
                    // only in this topic branch.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    contentView.setText(detailBean.getContent());
                }
            } else {
                contentView.setText(detailBean.getContent());
            }

            //是否喜欢 1：是 0：否
            commentView.isLike(detailBean.getIsLike() == 1);
            commentView.setLikeNum(detailBean.getLikeNum());
            commentView.setShareNum(detailBean.getShareNum());
            //组装图片
            List<CircleTopicDetailBean.TalkImgListBean> imgUrls = detailBean.getTalkImgList();
            // With no pictures this block is skipped, so the grid keeps its previous state, which
            // is GONE on the first load.
            if (imgUrls != null && imgUrls.size() > 0) {
                picRecyclerView.setVisibility(View.VISIBLE);
                picUrls = new ArrayList<>();
                imageBeans = new ArrayList<>();
                for (int i = 0; i < imgUrls.size(); i++) {
                    ImageUrlsBean bean = new ImageUrlsBean();
                    bean.setImgUrl(imgUrls.get(i).getImgUrl());
                    imageBeans.add(bean);
                    picUrls.add(bean.getImgUrl());
                }
                picAdapter.setList(imageBeans);
                GridLayoutManager layoutManager = (GridLayoutManager) picRecyclerView.getLayoutManager();
                //实体类控制跨度数目
                if (imageBeans.size() == 1) {
                    imageBeans.get(0).setPicNum(1);
                    layoutManager.setSpanCount(1);
                } else if (imageBeans.size() == 2) {
                    imageBeans.get(0).setPicNum(2);
                    imageBeans.get(1).setPicNum(2);
                    layoutManager.setSpanCount(2);
                } else {
                    for (int i = 0; i < imageBeans.size(); i++) {
                        imageBeans.get(i).setPicNum(3);
                    }
                    layoutManager.setSpanCount(3);
                }
                picRecyclerView.setLayoutManager(layoutManager);
            }
            List<CircleTopicDetailBean.CommentListBean> lstComments = detailBean.getCommentList();
            if (lstComments != null && lstComments.size() > 0) {
                commentRecyclerView.setVisibility(View.VISIBLE);
                // A refresh or page 1 replaces the list; a load-more in progress appends the page
                // to it.
                if (swipeLayout.isRefreshing() || pageIndex == 1) {
                    commentAdapter.setList(lstComments);
                } else if (swipeLayout.isLoadingMore()) {
                    if (!lstComments.isEmpty()) {
                        commentAdapter.addList(lstComments);
                    }
                }
                cancelSwipeLayoutStatus(swipeLayout);
                // A full page of at least 10 keeps load-more on; for example, a page of 7 is
                // treated as the last one and turns it off.
                swipeLayout.setLoadMoreEnabled(lstComments.size() >= 10);
            } else {
                // An empty first page shows the no-data view. An empty load-more page keeps the
                // listed comments and turns load-more off.
                if (pageIndex == 1) {
                    defaultView.show(DefaultType.NONETDATA);
                } else {
                    swipeLayout.setLoadMoreEnabled(false);
                }
            }
            cancelSwipeLayoutStatus(swipeLayout);
        }
    }

    @Override public void onError(int type) {
        // A failed load-more beyond page 1 steps pageIndex back, so the next attempt asks for the
        // same page again. Example: page 3 fails, pageIndex returns to 2, and the next load-more
        // requests 3 again.
        defaultView.dismiss();
        LogUtil.e("CircleTopicDetailActivity", "-onError-->" + type);
        if (swipeLayout.isLoadingMore() && pageIndex > 1) {
            pageIndex--;
            swipeLayout.setLoadingMore(false);
        }
        handlerError(type);
    }

    @Override
    public void startInitData() {
        // Bundle.getInt yields 0 if "talkNo" is missing. The loading view shows before the first
        // request, which uses pageIndex 1.
        talkNo = getBundle().getInt("talkNo");
        //获取详情
        defaultView.show(DefaultType.LOADING);
        loadTopicDetail(pageIndex);
    }

    /**
     * Binds each comment bean to a TopicCommentItem cell created by setViewCell.
     */
    public class CommentAdapter
            extends BaseRecycleAdapter<CircleTopicDetailBean.CommentListBean, TopicCommentItem> {

        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(CircleTopicDetailBean.CommentListBean data, TopicCommentItem itemView,
                               int position) {
            if (itemView != null) {
                // The false flag is passed through as the item's second setData argument for every
                // comment.
                itemView.setData(data, false);
            }
        }

        @Override
        public void setListener(TopicCommentItem itemView, CircleTopicDetailBean.CommentListBean data,
                                   int position) {
            if (itemView != null) {
                itemView.setOnCommentListener(new SafeClickListener(mContext) {
                    @Override
                    public void click(View v) {
                    }
                });
                itemView.setOnItemClickListener(new OnItemClickListener<CircleTopicDetailBean.CommentListBean,
                        TopicCommentItem>() {
                    @Override
                    public void onClick(CircleTopicDetailBean.CommentListBean data, int position,
                                        TopicCommentItem itemView) {
                    }
                });
                itemView.setOnContentDetailClickListener(
                        new TopicCommentItem.ContentDetailClickListener() {
                            @Override
                            public void detail() {

                            }

                            @Override public void personClick() {

                            }
                        });
            }
        }

        @Override
        public TopicCommentItem setViewCell() {
            return new TopicCommentItem(mContext);
        }
    }
}
