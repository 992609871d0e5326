/*
 * Course page of the home screen: a row of category tabs over a pager whose pages are built from
 * the tab list the server returns. createView wires the tab styling, creates a HomePresenter with
 * this fragment as its view, shows a loading indicator and requests the tabs. The presenter then
 * calls back tabData or tabDataError, and each of these dismisses the indicator. tabData installs
 * a pager adapter over the received list and binds the tab row to the pager, whose page titles
 * become the tab labels.
 */
package app.home.course;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.home.HomePresenter;
import app.course.recommend.HomeCourseRecommendFragment;
import app.course.others.view.HomeCourseOthersFragment;
import app.util.LogUtil;
import app.view.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.HomeTabsBean;
import www.bjanir.haoyu.edu.ui.home.HomeView;

public class HomeCourseFragment extends BaseFragment implements HomeView {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public HomePresenter presenter;

    /**
     * tabData replaces this list as a whole. The adapter reads it for the page count, the titles
     * and the item numbers.
     */
    public List<HomeTabsBean> tabs = new ArrayList<>();

    @Override
    public void setData(Object obj) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        View rootView = inflater.inflate(R.layout.fragment_home_course, null);

        tabLayout = rootView.findViewById(R.id.layout_tab);
        viewPager = rootView.findViewById(R.id.view_pager);

        // Selection styling: the selected tab's text is rewritten as a bold span and the
        // deselected tab's text as a normal span, both over the trimmed title.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String titleStr = tab.getText().toString().trim();
                    SpannableString spannableString = new SpannableString(titleStr);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    // The span covers the whole trimmed title, for example 0 to 4 for a
                    // four-character label; an empty title gives a zero-length span.
                    spannableString.setSpan(styleSpan, 0, titleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String titleStr = tab.getText().toString().trim();
                    SpannableString spannableString = new SpannableString(titleStr);
                    StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                    spannableString.setSpan(styleSpan, 0, titleStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // No loader is passed; results come back through this fragment acting as HomeView.
        presenter = new HomePresenter(this, null);
        // Loading is shown before the request, so either callback can dismiss it.
        showLoading("加载中...");
        presenter.getCommonTabs();
        return rootView;
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setOnPalyListener(OnPlayListener cb) {

    }

    /**
     * 获取首页分类列表
     */
    @Override
    public void tabData(Object obj) {
        dissLoading();
        tabs = (List<HomeTabsBean>) obj;
        // A null list shows a toast and leaves the pager without an adapter. An empty list still
        // installs an adapter, which has zero pages.
        if (tabs == null) {
            ToastUtil.show(mContext, "暂无分类列表");
            return;
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                Bundle bundle = new Bundle();
                // Each page receives its category's item number under the key tabItemNo.
                bundle.putInt("tabItemNo", tabs.get(position).getItemNo());
                // Position 0 always gets the recommended-course page, whatever category the server
                // puts first; every later position gets the generic course page.
                if (position == 0) {// 推荐课程
                    fragment = new HomeCourseRecommendFragment();
                } else {
                    fragment = new HomeCourseOthersFragment();
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getItemName();
            }
        });

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, and the selection
        // listener added in createView styles these labels.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void tabDataError(int code) {
        dissLoading();
        LogUtil.error("HomeCourseFragment", "common tabs statusCode " + code);
        // Status 500 gets its own toast; any other code goes to handlerError.
        if (code == 500) {
            ToastUtil.show(mContext, "服务器错误");
        } else {
            handlerError(code);
        }
    }
}
