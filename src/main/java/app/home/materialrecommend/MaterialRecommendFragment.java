/*
 * Shows a tab of recommended goods: a pull-to-refresh scroll page with a banner carousel on top, a
 * list of goods sections below and a default page for empty or failed loads. createView builds the
 * views, then asks CourseRecommendPresenter for banners and MaterialRecommendPresenter for the
 * list. Those presenters answer through onBannerData or onBannerFail, and through setData or
 * onError. onRefresh and the default page's button request the list again. Taps on banners or list
 * rows open course, goods, goods-list or web pages through startPage or an intent.
 */
package app.home.materialrecommend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.course.recommend.CourseRecommendPresenter;
import app.text.LogHelper;
import app.util.ClickUtil;
import app.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.GuidePageBean;
import www.bjanir.haoyu.edu.bean.NewMaterialListBean;
import www.bjanir.haoyu.edu.ui.WebActivity;
import www.bjanir.haoyu.edu.ui.component.CircleScrollPagerView;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.OnDefaultPageClickListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.OnRefreshListener;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.course.recommend.CourseRecommendView;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.list.MaterialListActivity;
import www.bjanir.haoyu.edu.ui.home.material.recommend.MaterialRecommendView;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialListItem;
import www.bjanir.haoyu.edu.ui.item.MaterialVerticalItem;

/**
 * <pre>
 *     desc   : 商品 精品推荐
 * </pre>
 */
public class MaterialRecommendFragment extends BaseFragment implements CourseRecommendView,
                                                                       MaterialRecommendView, OnRefreshListener {

    // 页面布局
    public FrameLayout         rootView;
    // 列表容器
    public LinearLayout        listContainer;

    /**
     * Pull-to-refresh wrapper with only refresh enabled; setData and onError reset its refreshing
     * state once a response arrives.
     */
    public SwipeToLoadLayout swipeLayout;

    /**
     * Page number sent with every list request; it starts at 1 and nothing in this class changes
     * it, so setData's page==1 test always lets rows be built.
     */
    public int page = 1;

    /**
     * Tab number read from the argument key "tabItemNo" in createView; it stays 0 when no
     * arguments were given.
     */
    public int tabItemNo;

    // 轮播图
    public CircleScrollPagerView bannerView;

    /**
     * Fetches banner data, answering through onBannerData or onBannerFail.
     */
    public CourseRecommendPresenter bannerPresenter;
    // 缺省页
    public DefaultView defaultView;

    /**
     * Fetches the goods list; it is assigned in createView, so the default page's button and
     * onRefresh rely on createView having run first.
     */
    public MaterialRecommendPresenter recommendPresenter;


    /**
     * Nests a vertical content layout in the scroll view, holding the banner, the goods list and
     * the hidden default page, then starts both requests. The arguments must be read before the
     * list request so that it carries the tab number; the banner request needs no tab number and
     * runs first.
     */
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_scroll, null);
        rootView.setBackgroundColor(Color.WHITE);

        swipeLayout = rootView.findViewById(R.id.basic_swipe_refresh_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(true);

        CusScrollView scrollView = rootView.findViewById(R.id.basic_scroll_view);
        scrollView.setFocusableInTouchMode(false);

        //设置内部线性布局
        LinearLayout scrollContent = new LinearLayout(mContext);
        scrollContent.setBackgroundColor(Color.WHITE);
        scrollContent.setOrientation(LinearLayout.VERTICAL);

        // -1 and -2 are the values of ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
        scrollView.addView(scrollContent, LayoutParamsFactory.createLinear(-1, -1));
        //轮播图
        bannerView = new CircleScrollPagerView(mContext);
        bannerView.setOnPagerClickListener(bannerClickListener);
        scrollContent.addView(bannerView, LayoutParamsFactory.createLinear(-1, 155));

        //商品列表
        listContainer = new LinearLayout(mContext);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        scrollContent.addView(listContainer, LayoutParamsFactory.createLinear(-1, -2));

        defaultView = new DefaultView(mContext);
        defaultView.setVisibility(View.GONE);
        defaultView.setNoDataDesc("");
        defaultView.setBtnText("刷新");

        // Retry hides the list, shows the loading state and requests again; the reply lands in
        // setData or onError, which swap the views back.
        defaultView.setOnDefaultPageClickListener(new OnDefaultPageClickListener() {
            @Override
            public void onClick() {
                listContainer.setVisibility(View.GONE);
                defaultView.show(DefaultType.LOADING);
                recommendPresenter.httpRecommendListData(tabItemNo, "2", page);
            }
        });

        scrollContent.addView(defaultView, LayoutParamsFactory.createFrame(-1, -1.0f));

        bannerPresenter = new CourseRecommendPresenter(this, null);
        bannerPresenter.httpBannerData("2");

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tabItemNo = bundle.getInt("tabItemNo");
            LogUtil.e("HomeMaterialRecommendFragment", "-tabItemNo->" + tabItemNo);
        }
        recommendPresenter = new MaterialRecommendPresenter(this, null);

        // The loading dialog is dismissed by dissLoading in setData or onError.
        showLoading("加载中...");
        recommendPresenter.httpRecommendListData(tabItemNo, "2", page);

        return rootView;
    }

    @Override
    public void onVisible() {

    }

    /**
     * 轮播图点击事件监听
     */
    public CircleScrollPagerView.OnPagerClickListener bannerClickListener = new CircleScrollPagerView.OnPagerClickListener<GuidePageBean>() {
        @Override
        public void onPageChange(int index) {

        }

        // Acts only when linkParam is non-empty and linkType is not 5. linkParam is JSON whose key
        // depends on the type: courseNo for 1 or 2, goodsNo for 3, linkUrl for 4. Any other type
        // does nothing, and a missing key or malformed JSON is printed and swallowed, so the tap
        // is ignored.
        @Override
        public void onClick(GuidePageBean o, int position) {
            if (ClickUtil.isFastClick()) {// 防止快速连续点击
                return;
            }
            String linkParam = o.getLinkParam();
            if (!TextUtils.isEmpty(linkParam)) {
                if (o.getLinkType() != 5) {
                    if (o.getLinkType() == 1 || o.getLinkType() == 2) {// 课程
                        try {
                            JSONObject jsonObject = new JSONObject(linkParam);
                            int courseNo = jsonObject.getInt("courseNo");

                            Bundle bundle = new Bundle();
                            bundle.putInt("courseNo", courseNo);
                            startPage(new CourseDetailActivity(), bundle);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (o.getLinkType() == 3) {
                        //商城
                        try {
                            JSONObject jsonObject = new JSONObject(linkParam);
                            int goodsNo = jsonObject.getInt("goodsNo");
                            LogUtil.e("HomeMaterialRecommendFragment", "--" + goodsNo);

                            Bundle bundle = new Bundle();
                            bundle.putInt("goodsNo", goodsNo);
                            startPage(new MaterialDetailActivity(), bundle);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (o.getLinkType() == 4) {
                        //第三方URL
                        try {
                            JSONObject jsonObject = new JSONObject(linkParam);
                            String url = jsonObject.getString("linkUrl");
                            LogUtil.e("HomeMaterialRecommendFragment", "--" + url);

                            // WebActivity gets its options in a nested Bundle under the extra
                            // "bundle", with the title bar shown and an empty title.
                            Intent intent = new Intent(mContext, WebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", url);
                            bundle.putBoolean("web_title_bar_is_show", true);
                            String title = "";
                            bundle.putString("web_title", title);

                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Expects the callback object to be a List of GuidePageBean. When the list is empty, three
     * beans pointing at the local banner mipmap are added to it in place, so the carousel still
     * has pages to show.
     */
    @Override
    public void onBannerData(Object o) {
        List<GuidePageBean> homeBannerList = (List<GuidePageBean>) o;
        if (homeBannerList.size() <= 0) {
            //没有数据时传入默认图片
            int[] ints = new int[]{R.mipmap.banner};
            for (int i = 0; i < 3; i++) {
                GuidePageBean bean = new GuidePageBean();
                bean.setLocalUrl(ints[0]);
                homeBannerList.add(bean);
            }

        }
        bannerView.setSource(homeBannerList);
    }

    /**
     * Failure is only logged; the carousel keeps whatever source it already had.
     */
    @Override
    public void onBannerFail(String msg) {
        LogUtil.e("HomeMaterialRecommendFragment", "common banner msg " + msg);
    }

    /**
     * Left empty, like onHomeListFail; this fragment's list arrives through setData from
     * MaterialRecommendPresenter.
     */
    @Override
    public void onHomeList(Object o) {

    }

    @Override
    public void onHomeListFail(int status) {

    }

    /**
     * Releases the carousel through destory after the base class teardown; bannerView is still
     * null if createView never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destory();
        }
    }

    @Override
    public void setOnPalyListener(OnPlayListener playListener) {

    }

    /**
     * Called by MaterialRecommendPresenter when a response is not ok. It clears the loading dialog
     * and the refresh spinner first. Status 401 shows the no-data default page in place of the
     * list; any other status goes to handlerError.
     */
    @Override
    public void onError(int status) {
        dissLoading();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (status != 401) {
            LogUtil.e("HomeMaterialRecommendFragment", "common list status " + status);
            handlerError(status);
        } else {
            LogUtil.e("HomeMaterialRecommendFragment", "common list status " + status);
            listContainer.setVisibility(View.GONE);
            defaultView.show(DefaultType.NONETDATA);
        }
    }

    /**
     * Clears the rows before asking again because setData only appends. With page fixed at 1, the
     * same first page is reloaded.
     */
    @Override
    public void onRefresh() {
        showLoading("加载中...");
        listContainer.removeAllViews();
        //刷新列表数据
        recommendPresenter.httpRecommendListData(tabItemNo, "2", page);
    }

    /**
     * Builds one row per HomeListBean, in list order, when refreshing or on page 1. A section
     * titled "最新书籍" becomes a HomeMaterialListItem wired to itemClickListener. Every other section
     * becomes a MaterialVerticalItem, laid out with 10f in two of the margin arguments where the
     * first kind passes 0f. An empty or null homeList hides the list and shows the default page. A
     * null bean builds nothing, and in every case the refresh and load-more indicators are stopped
     * at the end.
     */
    @Override
    public void setData(Object o) {
        dissLoading();
        listContainer.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        // The cast throws ClassCastException if the presenter passes another type; null passes
        // through to the else branch.
        NewMaterialListBean listBean = (NewMaterialListBean) o;
        if (listBean != null) {

            List<NewMaterialListBean.HomeListBean> homeList = listBean.getHomeList();
            if (swipeLayout.isRefreshing() || page==1) {
                if (homeList != null && homeList.size() > 0) {
                    for (int i = 0; i < homeList.size(); i++) {
                        NewMaterialListBean.HomeListBean homeListBean = homeList.get(i);

                        LinearLayout listItem;
                        if (!TextUtils.isEmpty(homeListBean.getTitle()) && homeListBean.getTitle().equals("最新书籍")){
                            HomeMaterialListItem topBookListItem = new HomeMaterialListItem(mContext);
                            topBookListItem.initListData(homeListBean);
                            topBookListItem.setTitleAndItemClick(itemClickListener);

                            listItem = topBookListItem;

                            listContainer.addView(listItem, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 0f, 0f));
                        }else {
                            MaterialVerticalItem verticalItem = new MaterialVerticalItem(mContext);
                            verticalItem.initListData(homeListBean);
                            listItem = verticalItem;

                            listContainer.addView(listItem, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 10f, 0f, 10f, 0f));
                        }


                    }
                }else {
                    listContainer.setVisibility(View.GONE);
                    defaultView.show(DefaultType.NONETDATA);
                }
            }

            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }


        } else {
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 商品列表点击事件
     */
    public HomeMaterialListItem.TitleAndItemClick itemClickListener = new HomeMaterialListItem.TitleAndItemClick() {
        // Opens MaterialListActivity with the section's number under "homeViewNo".
        @Override
        public void onTitleClickListener(int moreClickNo) {
            //跳转到更多
            Bundle bundle = LogHelper.createIntBundle("homeViewNo", moreClickNo);
            startPage(new MaterialListActivity(), bundle);

        }

        // MaterialDetailActivity receives the tapped product bean's goodsNo.
        @Override
        public void onItemClickListener(NewMaterialListBean.HomeListBean.ProductListBean studyCourseNo) {
            //跳转到商品详情
            Bundle bundle = new Bundle();
            // 数据id
            bundle.putInt("goodsNo", studyCourseNo.getGoodsNo());
            startPage(new MaterialDetailActivity(), bundle);
        }
    };

    /**
     * Left empty; httpMaterialOthersListData reports here, but this fragment never calls it.
     */
    @Override
    public void onOthersData(Object o) {

    }

}
