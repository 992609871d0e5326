/*
 * Builds a tab strip over a view pager whose pages come from a list of tabs fetched from the
 * server. createView inflates the layout and hooks a listener that bolds the selected tab's title
 * and returns the deselected one to normal weight. It then asks a HomePresenter for the common
 * tabs, and tabData and tabDataError handle the reply. tabData replaces the tabs list and installs
 * a pager adapter that reads that list, and only then links the tab strip to the pager, so the
 * tabs appear once data has arrived.
 */
package app.home.material;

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
import app.home.materialrecommend.MaterialRecommendFragment;
import app.home.material.others.MaterialOthersFragment;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.HomeTabsBean;
import www.bjanir.haoyu.edu.ui.home.HomeView;

/**
 * 物品首页
 */

public class MaterialTabsFragment extends BaseFragment implements HomeView {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<HomeTabsBean> tabs = new ArrayList<HomeTabsBean>();
    public HomePresenter presenter;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        View view = inflater.inflate(R.layout.fragment_material_tabs, null);
        tabLayout = (TabLayout) view.findViewById(R.id.material_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Each callback rebuilds the title from its trimmed plain string and spans the whole
        // length. Any earlier span is dropped instead of stacked, so a tab switches cleanly
        // between bold and normal as selection moves.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs with no text are left untouched; an empty title still passes and gets a
                // zero-length span.
                if (tab != null && tab.getText() != null) {
                    String targetText = tab.getText().toString().trim();
                    SpannableString s = new SpannableString(targetText);
                    s.setSpan(new StyleSpan(Typeface.BOLD), 0, targetText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(s);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String targetText = tab.getText().toString().trim();
                    SpannableString s = new SpannableString(targetText);
                    s.setSpan(new StyleSpan(Typeface.NORMAL), 0, targetText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(s);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The presenter gets no DataLoader, and getCommonTabs runs each time the view is created,
        // so a recreated view asks for the tabs again.
        presenter = new HomePresenter(this, null);
        presenter.getCommonTabs();
        return view;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    @Override
    public void onError(int statusCode) {

    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void tabDataError(int statusCode) {
        // On failure the loading indicator is hidden, the status is logged, and the code goes to
        // the base fragment's error handling; the pager keeps whatever adapter it already had.
        dissLoading();
        LogUtil.error("HomeMaterialFragment", "common tabs statusCode " + statusCode);
        handlerError(statusCode);
    }

    @Override
    public void tabData(Object object) {
        dissLoading();
        // The reply is cast unchecked to a tab list; the adapter below reads this field on every
        // call, so counts and titles follow whatever list it holds at that moment.
        tabs = (List<HomeTabsBean>) object;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page receives its tab's item number under "tabItemNo". Position 0 always
                // becomes the recommend page and every later position the generic page. With three
                // tabs, for example, positions 1 and 2 both create MaterialOthersFragment and
                // differ only in that number.
                Bundle bundle = new Bundle();
                bundle.putInt("tabItemNo", tabs.get(position).getItemNo());
                Fragment fragment = null;
                if (position == 0) {
                    fragment = new MaterialRecommendFragment();
                } else {
                    fragment = new MaterialOthersFragment();
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These names become the tab labels once setupWithViewPager reads them.
                return tabs.get(position).getItemName();
            }
        });
        // Linking after setAdapter makes the tab strip build one tab per page, titled from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }
}
