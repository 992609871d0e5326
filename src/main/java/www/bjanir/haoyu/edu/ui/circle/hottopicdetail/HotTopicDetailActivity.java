/*
 * Shows one hot topic's header (cover, title, description, discussion and browse counts) above a
 * paged, pull-to-refresh list of its discussions. Each discussion can be liked, shared or opened.
 * startInitData reads the topic number from the bundle and asks for page 1. onRefresh and
 * onLoadMore reset or advance the shared page counter and go through loadTopicDetail, which builds
 * the presenter lazily and calls the API client directly. Results are delivered to setData, which
 * fills the header, replaces or extends the list and decides whether more pages may load, or to
 * onError, which gives back a failed page. Like and share require a signed-in account and
 * otherwise start the one-key login.
 */
package www.bjanir.haoyu.edu.ui.circle.hottopicdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.TopicDetailAdapter;
import app.login.onekey.OneKeyLoginHelper;
import app.presenter.hottopicdetail.HotTopicDetailCallback;
import app.presenter.hottopicdetail.HotTopicDetailPresenter;
import app.presenter.hottopicdetail.HotTopicShareListener;
import app.util.LogUtil;
import app.view.widget.SpaceItemDecoration;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleVideoDetailActivity;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.component.MyContentLinearLayoutManager;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnLoadMoreListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.item.BaseCircleListView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class HotTopicDetailActivity extends BaseActivity implements HotTopicDetailView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Topic whose discussions are loaded. It is set from the "topicNo" bundle entry in
     * startInitData before the first request, and loadTopicDetail sends it with every page.
     */
    public int topicNo;

    public FrameLayout contentLayout;
    public HotTopicDetailPresenter presenter;
    public SwipeToLoadLayout swipeLayout;
    /**
     * Page of discussions last asked for. It is reset to 1 by onRefresh, raised by onLoadMore and
     * lowered by onError when a pull-up fails.
     */
    public int page = 1;

    public ImageView coverImage;
    public TextView titleText;
    public TextView describeText;
    public TextView topicNumText;
    public TextView browseText;

    public MRecyclerView recyclerView;
    public TopicDetailAdapter adapter;
    public DefaultView defaultView;

    /**
     * Created on the first share and reused afterwards. Each share swaps in a listener bound to
     * the tapped discussion.
     */
    public ShareShowMoreDialog shareDialog;

    /**
     * Handles row actions from TopicDetailAdapter. onItem and onAnswer both open the discussion's
     * own detail screen through openTalkDetail.
     */
    public BaseCircleListView.OnFindItemClickListener findItemClickListener = new BaseCircleListView.OnFindItemClickListener() {
        public void onFollow(Object data) {
            //关注
        }

        @Override
        public void onLike(Object data) {
            // Without a signed-in account, the tap only starts the one-key login and changes
            // nothing else.
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(getLikeContext(HotTopicDetailActivity.this));
                return;
            }
            TopicDetailBean.TalkListBean bean = (TopicDetailBean.TalkListBean) data;
            if (bean != null) {
                // type is the new state: a liked row (isLike 1) gives 0, which unlikes, and any
                // other value gives 1, which likes.
                int type = bean.getIsLike() == 1 ? 0 : 1;
                // Only source types 1 and 2 send the like to the server. The local flag and count
                // below are flipped for every type.
                if (bean.getSourceType() == 1 || bean.getSourceType() == 2) {
                    //话题点赞
                    AppApplication.apiClient.like(bean.getTalkNo(), type, "2", null);
                }
                bean.setIsLike(type);
                // Abbreviated counts ending in 万 are left as they are. Otherwise the text is
                // parsed as an integer, so "12" becomes "13" on a like and "11" on an unlike, and
                // "1" becomes "0".
                if (!bean.getLikeNum().endsWith("万")) {
                    int count = Integer.parseInt(bean.getLikeNum());
                    bean.setLikeNum(type == 1
                            ? count + 1 + ""
                            : count == 1 ? "0" : count - 1 + "");
                }

                // Redraws every row, because the position of the tapped bean is not known here.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onShare(Object data) {
            if (!AccountController.getInstance().isLogin()) {
                new OneKeyLoginHelper().sdkInit(getShareContext(HotTopicDetailActivity.this));
                return;
            }
            // Share data of any other type is ignored.
            if (data instanceof TopicDetailBean.TalkListBean) {
                TopicDetailBean.TalkListBean bean = (TopicDetailBean.TalkListBean) data;
                if (shareDialog == null) {
                    shareDialog = new ShareShowMoreDialog(mContext);
                }
                shareDialog.setOnShareListener(new HotTopicShareListener(HotTopicDetailActivity.this, bean));
                shareDialog.show();
            }
        }

        @Override
        public void onItem(Object data) {
            //话题详情
            openTalkDetail(HotTopicDetailActivity.this, (TopicDetailBean.TalkListBean) data);
        }

        public void onUserInfo(Object data) {
            //动态中用户详情
        }

        @Override
        public void onAnswer(Object data) {
            //回复讨论
            openTalkDetail(HotTopicDetailActivity.this, (TopicDetailBean.TalkListBean) data);
        }
    };

    /**
     * Each of these helpers returns the activity's mContext. getLikeContext and getShareContext
     * hand it to the one-key login.
     */
    public static Context getItemContext(HotTopicDetailActivity activity) {
        return activity.mContext;
    }

    public static Context getAnswerContext(HotTopicDetailActivity activity) {
        return activity.mContext;
    }

    public static Context getUserInfoContext(HotTopicDetailActivity activity) {
        return activity.mContext;
    }

    public static Context getShareContext(HotTopicDetailActivity activity) {
        return activity.mContext;
    }

    public static Context getLikeContext(HotTopicDetailActivity activity) {
        return activity.mContext;
    }

    /**
     * Maps the source type to a screen, 1 to CircleTopicDetailActivity and 2 to
     * CircleVideoDetailActivity, and passes talkNo along. Any other type returns without
     * navigating.
     */
    public static void openTalkDetail(HotTopicDetailActivity activity, TopicDetailBean.TalkListBean bean) {
        BaseActivity baseActivity = null;
        Bundle bundle = new Bundle();
        bundle.putInt("talkNo", bean.getTalkNo());
        if (bean.getSourceType() == 1) {
            baseActivity = new CircleTopicDetailActivity();
        } else if (bean.getSourceType() == 2) {
            baseActivity = new CircleVideoDetailActivity();
        } else {
            return;
        }
        activity.startPage(baseActivity, bundle);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadTopicDetail(page);
    }

    @Override
    public void onLoadMore() {
        // Advances before the request, so a pull-up from page 2 asks for page 3. onError steps
        // back if that request fails.
        page++;
        loadTopicDetail(page);
    }

    @Override
    public View createView() {
        contentLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_topic_swipe_scroll, null);
        swipeLayout = (SwipeToLoadLayout) contentLayout.findViewById(R.id.activity_main_swipeToLoadLayout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        CusScrollView cusScrollView = contentLayout.findViewById(R.id.swipe_target);
        cusScrollView.setFocusableInTouchMode(false);
        LinearLayout LL_content = new LinearLayout(mContext);
        LL_content.setOrientation(LinearLayout.VERTICAL);
        LL_content.setBackgroundColor(mResources.getColor(R.color.page_divider_gray));
        cusScrollView.addView(LL_content, LayoutParamsFactory.createScroll(-1, -2));

        LinearLayout LL_topic_detail = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_topic_detail_header, null);
        LL_topic_detail.setBackgroundColor(mResources.getColor(R.color.page_white));
        LL_content.addView(LL_topic_detail, LayoutParamsFactory.createLinear(-1, -2));
        coverImage = (ImageView) LL_topic_detail.findViewById(R.id.topic_detail_cover_iv);
        titleText = (TextView) LL_topic_detail.findViewById(R.id.topic_detail_title_tv);
        describeText = (TextView) LL_topic_detail.findViewById(R.id.topic_detail_describe_tv);
        browseText = (TextView) LL_topic_detail.findViewById(R.id.topic_detail_browse_tv);
        topicNumText = LL_topic_detail.findViewById(R.id.topic_detail_topic_num_tv);

        View line = new View(mContext);
        line.setBackgroundColor(mResources.getColor(R.color.page_divider_gray));
        line.setPadding(AndroidUtilities.dp(0), AndroidUtilities.dp(15), AndroidUtilities.dp(0), AndroidUtilities.dp(15));
        // A strip of height 1 in the divider color separates the header from the discussion list.
        LL_content.addView(line, LayoutParamsFactory.createLinear(-1, 1));

        // The default page and the list share this frame. The list is added later, so it draws
        // above the default page when both are visible.
        FrameLayout FL_list = new FrameLayout(mContext);
        LL_content.addView(FL_list, LayoutParamsFactory.createLinear(-1, -2));
        defaultView = new DefaultView(HotTopicDetailActivity.this);
        FL_list.addView(defaultView, LayoutParamsFactory.createFrame(-1, -2.0F));
        recyclerView = new MRecyclerView(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMaxHeight(true);
        recyclerView.setBackgroundColor(0xfff0f0f0);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        // Stays hidden until setData receives at least one discussion.
        recyclerView.setVisibility(View.GONE);
        LinearLayoutManager lm = new MyContentLinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        adapter = new TopicDetailAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                View view = holder.itemView;
            }
        });
        adapter.setOnFindItemClickListener(findItemClickListener);
        FL_list.addView(recyclerView, LayoutParamsFactory.createLinear(-1, -1));
        return contentLayout;
    }


    @Override
    public void onError(int status) {
        dissDefaultPager();
        LogUtil.e("HotTopicDetailActivity", "-onError-->" + status);
        // A failed pull-up gives its page back, so the next pull-up asks for the same page again.
        if (swipeLayout.isLoadingMore() && page > 1) {
            page--;
        }
        cancelSwipeLayoutStatus(swipeLayout);
        handlerError(status);
    }


    @Override
    public void setData(Object data) {
        dissDefaultPager();
        TopicDetailBean bean = (TopicDetailBean) data;
        // The header is filled from every non-null result, including pull-up pages, so each page
        // also refreshes the counts.
        if (bean != null) {
            AppApplication.glideManager
                    .load(bean.getImgUrl())
                    .placeholder(R.mipmap.image_placeholder)
                    .into(coverImage);
            titleText.setText(bean.getTitle());
            describeText.setText(bean.getDescribeInfo());
            topicNumText.setText(bean.getTopicNum() + "讨论");
            browseText.setText(bean.getBrowseNum() + "浏览");
        }

        List<TopicDetailBean.TalkListBean> list = bean != null ? bean.getTalkList() : null;
        // A non-empty page shows the list. Page 1 or a refresh replaces the rows, and a pull-up
        // appends them.
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if (swipeLayout.isRefreshing() || page == 1) {
                //下拉刷新
                adapter.setList(list);
            } else if (swipeLayout.isLoadingMore()) {
                //上滑加载
                if (!list.isEmpty()) {
                    adapter.addList(list);
                }
            }
            cancelSwipeLayoutStatus(swipeLayout);
            // A page shorter than 10 rows ends paging: 6 rows disable pull-up, and 10 rows keep it
            // enabled.
            swipeLayout.setLoadMoreEnabled(list.size() < 10 ? false : true);
        } else {
            // A null result or an empty list shows the empty page, also after a pull-up. The list
            // is not hidden here, so rows already loaded stay in place.
            defaultView.show(DefaultType.NONETDATA);
        }
        cancelSwipeLayoutStatus(swipeLayout);
    }

    @Override
    public String setTitle() {
        return "热门话题";
    }

    @Override
    public void startInitData() {
        // The topic number must be read before the first load, because loadTopicDetail sends it
        // with every request.
        topicNo = getBundle().getInt("topicNo");
        defaultView.show(DefaultType.LOADING);
        loadTopicDetail(page);
    }

    /**
     * The parameter shadows the page field, and callers pass the field. The presenter is made once
     * with this activity as its view, then wrapped in a HotTopicDetailCallback that receives the
     * API client's answer for this topic and page.
     */
    public final void loadTopicDetail(int page) {
        if (presenter == null) {
            presenter = new HotTopicDetailPresenter(this, null);
        }
        AppApplication.apiClient.hotTopicDetail(topicNo, page, new HotTopicDetailCallback(presenter));
    }
}
