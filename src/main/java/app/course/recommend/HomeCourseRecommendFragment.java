/*
 * Builds and fills a home screen for one course tab: a banner carousel, an exam card with score,
 * question-bank and mock-test entries, and a stack of course sections. createView assembles the
 * views, reads the tab number from the arguments and asks the CourseRecommendPresenter for banner
 * and list data. The presenter answers through the CourseRecommendView callbacks: onBannerData
 * feeds the carousel, and onHomeList or onHomeListFail fill the exam card and sections or show the
 * empty page. A pull to refresh clears the sections and requests the list again. Clicks on
 * banners, cards and courses lead to other pages through startPage, and every course opening
 * passes through the debounced openCourseDetail.
 */
package app.course.recommend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.text.LogHelper;

import app.list.adapter.HomeCourseHoriAdapter;

import app.view.widget.ShadowUtils;
import app.util.ClickUtil;
import app.util.LogUtil;
import app.base.common.LayoutParamsFactory;
import app.login.onekey.OneKeyLoginHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.CourseSearchPage;
import www.bjanir.haoyu.edu.bean.GuidePageBean;
import www.bjanir.haoyu.edu.bean.HomeCourseOthersBean;
import www.bjanir.haoyu.edu.bean.HomeCourseRecommendListBean;
import www.bjanir.haoyu.edu.bean.LikeCourseBean;
import www.bjanir.haoyu.edu.bean.NewCourseListBean;
import www.bjanir.haoyu.edu.ui.WebActivity;
import www.bjanir.haoyu.edu.ui.component.CircleScrollPagerView;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.mock.MockTestActivity;
import www.bjanir.haoyu.edu.ui.home.course.newcourse.NewCourseListActivity;
import www.bjanir.haoyu.edu.ui.home.course.question.QuestionBankActivity;
import www.bjanir.haoyu.edu.ui.home.course.recommend.CourseRecommendView;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreActivity;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.item.HomeCourseHoriItem;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Acts as the view for CourseRecommendPresenter and as the refresh listener of its swipe layout,
 * so the presenter's callbacks and the pull gesture both land here.
 */
public class HomeCourseRecommendFragment extends BaseFragment implements CourseRecommendView, OnRefreshListener {
    public FrameLayout rootLayout;
    public SwipeToLoadLayout swipeLayout;
    public CircleScrollPagerView bannerView;
    public TextView issueText, scoreText, questionCountText, examTitleText, scoreHintText;
    /**
     * Holds the course sections and the default page. It is nested inside an unnamed vertical
     * layout that createView also calls contentLayout, so inside createView the plain name means
     * that outer layout and this.contentLayout means the field.
     */
    public LinearLayout contentLayout;
    public LinearLayout questionBankLayout, scoreLayout, mockTestLayout;
    public DefaultView defaultView;

    public CourseRecommendPresenter presenter;
    /**
     * tabItemNo comes from the fragment arguments, homeViewNo keeps the section number of the last
     * "more" click, and pageNum starts at 1 and is never changed by this class. examRecNo stays 0
     * until a response carries an exam record.
     */
    public int tabItemNo, homeViewNo, pageNum = 1, examRecNo;

    @Override
    public void onVisible() {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, wires the views and starts both requests, so the presenter must
        // exist before any callback can arrive.
        statusViewIsShow(false);
        rootLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_home_course_recommend, null);
        rootLayout.setBackgroundColor(Color.WHITE);
        swipeLayout = rootLayout.findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(true);
        // Only pull to refresh is enabled; load more is off, yet onHomeList still clears a
        // load-more flag if it is set.
        swipeLayout.setLoadMoreEnabled(false);
        ScrollView scrollView = (CusScrollView) rootLayout.findViewById(R.id.scroll_view);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.setFillViewport(true);
        scrollView.setFocusableInTouchMode(false);
        // This local layout is the single child of the scroll view; the banner, the exam card and
        // the section container stack inside it.
        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.setFocusable(true);
        contentLayout.setFocusableInTouchMode(true);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView = new CircleScrollPagerView(mContext);
        bannerView.setOnPagerClickListener(bannerClickListener);
        // The banner gets a fixed height of 155 in the units LayoutParamsFactory uses, and a
        // full-width match.
        contentLayout.addView(bannerView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 155));
        LinearLayout examView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_exam_item, null);
        // Gives the exam card a white background with a drawn shadow; both the corner radius and
        // the shadow radius are 5 converted through AndroidUtilities.px.
        ShadowUtils.setShadowDrawable(examView, Color.parseColor("#FFFFFF"), AndroidUtilities.px(5.0F), Color.parseColor("#225E646C"), AndroidUtilities.px(5.0F), 0, 0);
        contentLayout.addView(examView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 12.0F, 12.0F, 12.0F, 0.0F));
        scoreText = examView.findViewById(R.id.text_exam_score);
        questionCountText = examView.findViewById(R.id.text_question_count);
        examTitleText = examView.findViewById(R.id.text_exam_title);
        issueText = examView.findViewById(R.id.text_exam_issue);
        questionBankLayout = examView.findViewById(R.id.layout_question_bank);
        mockTestLayout = examView.findViewById(R.id.layout_mock_test);
        scoreLayout = examView.findViewById(R.id.layout_exam_score);
        scoreHintText = examView.findViewById(R.id.text_exam_hint);
        this.contentLayout = new LinearLayout(mContext);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setFocusableInTouchMode(true);
        this.contentLayout.setFocusable(true);
        // Adds the field container into the local layout with margins of 12 on three sides and 15
        // at the bottom, so sections sit inset from the screen edges.
        contentLayout.addView(this.contentLayout, LayoutParamsFactory.createLinear(-1, -2, 12.0F, 12.0F, 12.0F, 15.0F));
        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        // The no-data text is empty and the button reads "刷新", so the default page shows mostly
        // its button.
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                HomeCourseRecommendFragment.this.contentLayout.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                presenter.httpTabsListData(tabItemNo, "1", pageNum);
            }
        });
        // Keeps the default page inside the section container, so onRefresh must add it back after
        // removeAllViews.
        this.contentLayout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1.0F));
        questionBankLayout.setOnClickListener(this);
        mockTestLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        // Bundle.getInt returns 0 for a missing key, so without a "tabItemNo" argument the list
        // request is made for tab 0.
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            tabItemNo = mArgs.getInt("tabItemNo");
        }
        presenter = new CourseRecommendPresenter(this, null);
        // The banner is always requested with "1". The loading dialog is shown before the list
        // request and is dismissed in onHomeList or onHomeListFail.
        presenter.httpBannerData("1");
        showLoading("加载中...");
        presenter.httpTabsListData(tabItemNo, "1", pageNum);
        return rootLayout;
    }

    @Override
    public void handleOnClick(int id) {
        switch (id) {
            case R.id.layout_question_bank:
                startPage(new QuestionBankActivity());
                break;
            case R.id.layout_mock_test:
                // The mock test opens only for a logged-in account; otherwise the one-key login
                // setup starts and no page opens.
                if (AccountController.getInstance().isLogin()) {
                    startPage(new MockTestActivity());
                } else {
                    new OneKeyLoginHelper().sdkInit(mContext);
                }
                break;
            case R.id.layout_exam_score:
                // A nonzero examRecNo means an exam record arrived in an earlier response, so its
                // score page opens; otherwise the click acts like the mock-test entry. No code
                // here resets examRecNo to 0, so once set it stays for later responses too.
                if (examRecNo != 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("examRecNo", examRecNo);
                    startPage(new RecentTestScoreActivity(), mBundle);
                } else {
                    if (AccountController.getInstance().isLogin()) {
                        startPage(new MockTestActivity());
                    } else {
                        new OneKeyLoginHelper().sdkInit(mContext);
                    }
                }
                break;
        }
    }


    @Override
    public void onError(int msg) {

    }

    @Override
    public void onBannerData(Object obj) {
        // The presenter hands an untyped object; a null or empty list leaves the carousel as it
        // was.
        List<GuidePageBean> guidePageLists = (List<GuidePageBean>) obj;
        if (guidePageLists != null && guidePageLists.size() > 0) {
            bannerView.setSource(guidePageLists);
        }
    }

    @Override
    public void onBannerFail(String msg) {
        LogUtil.error("HomeCourseRecommendFragment", "common banner msg " + msg);
    }

    @Override
    public void onRefresh() {
        showLoading("加载中...");
        contentLayout.removeAllViews();
        contentLayout.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1.0F));
        presenter.httpTabsListData(tabItemNo, "1", pageNum);
    }

    @Override
    public void onHomeList(Object obj) {
        dissLoading();
        contentLayout.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        HomeCourseRecommendListBean coursBeanList = (HomeCourseRecommendListBean) obj;
        if (coursBeanList != null) {
            HomeCourseRecommendListBean.ExamInfoBean examInfo = coursBeanList.getExamInfo();
            questionCountText.setText(examInfo.getQuestionNum() + "个题库");
            HomeCourseRecommendListBean.ExamInfoBean.ExamMatchInfoBean examMatchInfo = examInfo.getExamMatchInfo();
            examTitleText.setText(examMatchInfo.getTitle());
            // Joins "第", the issue number, "场考试" and the view state; for issue number 3 and state
            // "X" the text is "第3场考试X".
            issueText.setText(LogHelper.newBuilderString("第").append(examMatchInfo.getIssueNum()).append("场考试").append(examMatchInfo.getViewState()).toString());
            HomeCourseRecommendListBean.ExamInfoBean.ExamRecordBean examRecord = examInfo.getExamRecord();
            if (examRecord != null) {
                // Turns the total score into text by appending it to an empty builder, so a score
                // of 85 becomes "85".
                scoreText.setText(LogHelper.newBuilderString("").append(examRecord.getTotalScore()).toString());
                scoreHintText.setText("最近模考大赛成绩");
                examRecNo = examRecord.getExamRecNo();
            } else {
                scoreHintText.setText("您还未参加过模拟大赛");
            }
            List<HomeCourseRecommendListBean.HomeListBean> homeLists = coursBeanList.getHomeList();
            // Sections are built on a pull refresh or when pageNum is 1. Because this class keeps
            // pageNum at 1, the branch runs on every response. Views are only appended here; any
            // clearing happens in onRefresh before the request.
            if (swipeLayout.isRefreshing() || pageNum == 1) {
                if (homeLists != null && homeLists.size() > 0) {
                    for (int i = 0; i < homeLists.size(); i++) {
                        HomeCourseRecommendListBean.HomeListBean homeBean = homeLists.get(i);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_course_item, null);
                        ShadowUtils.setShadowDrawable(view, Color.parseColor("#FFFFFF"), AndroidUtilities.px(5.0F), Color.parseColor("#225E646C"), AndroidUtilities.px(5.0F), 0, 0);
                        TextView title = view.findViewById(R.id.text_title);
                        TextView more = view.findViewById(R.id.text_more);
                        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                        LinearLayout layout = view.findViewById(R.id.layout_container);
                        // Each section is added to the container before its contents are filled,
                        // with a bottom margin of 12 between sections.
                        contentLayout.addView(view, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F, 0.0F, 0.0F, 12.0F));
                        List<HomeCourseRecommendListBean.HomeListBean.CourseListBean> courseLists = homeBean.getCourseList();
                        title.setText(homeBean.getTitle());
                        String homeTitle = homeBean.getTitle();
                        // Only the section titled "最新课程" uses a horizontal RecyclerView; any other
                        // title hides the RecyclerView and stacks HomeCourseItem views in the
                        // vertical container.
                        if (!TextUtils.isEmpty(homeTitle) && homeTitle.equals("最新课程")) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setHasFixedSize(true);
                            // Nested scrolling is off so the horizontal list does not fight the
                            // outer scroll view for vertical drags.
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                            BaseRecycleAdapter<HomeCourseRecommendListBean.HomeListBean.CourseListBean, HomeCourseHoriItem> adapter = new HomeCourseHoriAdapter(mContext);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(Object view, int position, Object poster) {
                                    // Reads the course at the clicked position from the section's
                                    // own list at click time, then opens it through the debounced
                                    // helper.
                                    int courseNo = homeBean.getCourseList().get(position).getCourseNo();
                                    openCourseDetail(HomeCourseRecommendFragment.this, courseNo);
                                }
                            });
                            adapter.setList(courseLists);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            layout.setVisibility(View.VISIBLE);
                            // Each course gets its own HomeCourseItem with an 18 bottom margin,
                            // all sharing courseClickListener.
                            for (int j = 0; j < courseLists.size(); j++) {
                                HomeCourseRecommendListBean.HomeListBean.CourseListBean courseBean = courseLists.get(j);
                                HomeCourseItem courseItem = new HomeCourseItem(mContext);
                                courseItem.setHomeListData(courseBean);
                                courseItem.setCourseListener(courseClickListener);
                                layout.addView(courseItem, LayoutParamsFactory.createLinear(-1, -2, 0.0F, 0.0F, 0.0F, 18.0F));
                            }
                        }
                        // The "more" link stores the section's homeViewNo and passes it to the
                        // new-course list page.
                        more.setOnClickListener(v -> {
                            homeViewNo = homeBean.getHomeViewNo();
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("homeViewNo", homeViewNo);
                            startPage(new NewCourseListActivity(), mBundle);
                        });
                    }
                } else {
                    // An empty or missing section list shows the no-data state of the default page
                    // instead of sections.
                    contentLayout.setVisibility(View.VISIBLE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            }
            if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        } else {
            if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        }
        // Whatever the branch, both swipe indicators end up cleared, so the gesture can start
        // again.
        if (swipeLayout.isLoadingMore()) swipeLayout.setLoadingMore(false);
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
    }

    @Override
    public void onHomeListFail(int msg) {
        // Always dismisses the loading dialog and stops refreshing. Code 401 shows the no-data
        // page; every other code goes to handlerError.
        dissLoading();
        LogUtil.error("HomeCourseRecommendFragment", "common onHomeListFail msg " + msg);
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        if (msg == 401) {
            contentLayout.setVisibility(View.VISIBLE);
            defaultView.show(DefaultType.NONETDATA);
        } else {
            handlerError(msg);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {

    }

    /**
     * Dispatches a banner tap on its linkType. Types 1 and 2 open a course, 3 opens a material
     * page and 4 opens a web page. Type 5, an empty linkParam and any other type do nothing.
     */
    public CircleScrollPagerView.OnPagerClickListener bannerClickListener = new CircleScrollPagerView.OnPagerClickListener<GuidePageBean>() {
        @Override
        public void onPageChange(int page) {

        }

        @Override
        public void onClick(GuidePageBean model, int position) {
            String linkParam = model.getLinkParam();
            if (!TextUtils.isEmpty(linkParam) && model.getLinkType() != 5) {
                if (model.getLinkType() == 1 || model.getLinkType() == 2) {
                    try {
                        // linkParam is parsed as JSON. A parse failure or a missing key throws
                        // JSONException, which is printed, and no page opens.
                        JSONObject jsobj = new JSONObject(linkParam);
                        int courseNo = jsobj.getInt("courseNo");
                        openCourseDetail(HomeCourseRecommendFragment.this, courseNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (model.getLinkType() == 3) {
                    try {
                        JSONObject jsobj = new JSONObject(linkParam);
                        int goodsNo = jsobj.getInt("goodsNo");
                        Bundle bundle = new Bundle();
                        bundle.putInt("goodsNo", goodsNo);
                        startPage(new MaterialDetailActivity(), bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (model.getLinkType() == 4) {
                    try {
                        JSONObject jsobj = new JSONObject(linkParam);
                        String linkUrl = jsobj.getString("linkUrl");
                        // The URL goes into a bundle that is itself stored under the extra
                        // "bundle", with the title bar shown and an empty title.
                        Intent intent = new Intent(mContext, WebActivity.class);
                        Bundle b = new Bundle();
                        b.putString("web_url", linkUrl);
                        b.putBoolean("web_title_bar_is_show", true);
                        b.putString("web_title", "");
                        intent.putExtra("bundle", b);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Accepts the five course bean types that carry a course number; any other object returns
     * without opening anything.
     */
    public HomeCourseItem.HomeCourseListener courseClickListener = new HomeCourseItem.HomeCourseListener() {
        @Override
        public void onCourseClick(Object obj) {
            // The number starts at 0 but is overwritten by every accepted branch before the detail
            // page opens.
            int courseNo = 0;
            if (obj instanceof HomeCourseRecommendListBean.HomeListBean.CourseListBean) {
                HomeCourseRecommendListBean.HomeListBean.CourseListBean courseBean = (HomeCourseRecommendListBean.HomeListBean.CourseListBean) obj;
                courseNo = courseBean.getCourseNo();
            } else if (obj instanceof HomeCourseOthersBean.HomeListBean) {
                HomeCourseOthersBean.HomeListBean homeBean = (HomeCourseOthersBean.HomeListBean) obj;
                courseNo = homeBean.getCourseNo();
            } else if (obj instanceof NewCourseListBean.CourseListBean) {
                NewCourseListBean.CourseListBean courseBean = (NewCourseListBean.CourseListBean) obj;
                courseNo = courseBean.getCourseNo();
            } else if (obj instanceof CourseSearchPage.SearchResultList) {
                CourseSearchPage.SearchResultList searchResult = (CourseSearchPage.SearchResultList) obj;
                courseNo = searchResult.getCourseNo();
            } else if (obj instanceof LikeCourseBean) {
                LikeCourseBean likeCourse = (LikeCourseBean) obj;
                courseNo = likeCourse.getCourseNo();
            } else {
                return;
            }
            openCourseDetail(HomeCourseRecommendFragment.this, courseNo);
        }
    };

    /**
     * Static so that adapters and listeners holding only a fragment reference can use it. A call
     * that ClickUtil.isFastClick reports as a fast click is dropped, which keeps a double tap from
     * opening two detail pages.
     */
    public static void openCourseDetail(HomeCourseRecommendFragment fragment, int courseNo) {
        if (!ClickUtil.isFastClick()) {
            Bundle mBundle = LogHelper.createIntBundle("courseNo", courseNo);
            fragment.startPage(new CourseDetailActivity(), mBundle);
        }
    }

    @Override
    public void onDestroy() {
        // After the base cleanup, the carousel is released through its destory method if
        // createView ever built it.
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destory();
        }
    }
}
