/*
 * Builds the home screen as two pages stacked in one container, a course page and a materials
 * page, plus a search button. createView finds or creates both child fragments by tag, hides the
 * second one when it is new, and keeps them in a list in that order. Clicks on the two tab labels
 * restyle the labels, call showFragment with index 0 or 1 and record currentTabType. The search
 * click reads currentTabType, so search opens for whichever tab was last chosen, or starts one-key
 * login when no account is logged in.
 */
package app.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.SelectorDrawables;
import app.home.course.HomeCourseFragment;
import app.home.material.MaterialTabsFragment;
import app.login.onekey.OneKeyLoginHelper;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.ui.home.search.HomeSearchActivity;

/**
 * Desc: 主页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;

    public TextView firstTabView, secondTabView;
    public ImageView searchButton;// 搜索按钮

    public FragmentManager childFragmentManager;
    /**
     * Holds the child pages in tab order: index 0 is the course page and index 1 is the materials
     * page. showFragment indexes into this list.
     */
    public List<BaseFragment> fragments;
    public HomeCourseFragment firstFragment;
    public MaterialTabsFragment secondFragment;

    /**
     * tab类型： 1-线上课程；2-教材教辅
     */
    public int currentTabType = 1;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_new, null);

        firstTabView = rootView.findViewById(R.id.tab_live);
        secondTabView = rootView.findViewById(R.id.tab_materials);
        searchButton = rootView.findViewById(R.id.search);

        fragments = new ArrayList<>();
        childFragmentManager = getChildFragmentManager();
        // Looking up by tag first reuses a child the child FragmentManager already holds, such as
        // after this fragment is recreated, so a second copy is not added into the same container.
        firstFragment = (HomeCourseFragment) childFragmentManager.findFragmentByTag("home_course");
        if (firstFragment == null) {
            firstFragment = new HomeCourseFragment();
            // commitAllowingStateLoss lets the commit run even after state is saved, at the cost
            // that this change may be lost on restore.
            childFragmentManager.beginTransaction().add(R.id.fragment_content, firstFragment, "home_course").commitAllowingStateLoss();
        }
        fragments.add(firstFragment);
        secondFragment = (MaterialTabsFragment) childFragmentManager.findFragmentByTag("material_tabs");
        if (secondFragment == null) {
            secondFragment = new MaterialTabsFragment();
            childFragmentManager.beginTransaction().add(R.id.fragment_content, secondFragment, "material_tabs").commitAllowingStateLoss();
            // Both pages share one container, so a newly added materials page is hidden at once
            // and the course page shows by default.
            childFragmentManager.beginTransaction().hide(secondFragment).commitAllowingStateLoss();
        }
        fragments.add(secondFragment);

        firstTabView.setOnClickListener(this);
        secondTabView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * 显示对应的Fragment 隐藏不显示的Fragment
     */
    public final void showFragment(int index) {
        // Returns quietly if createView has not built the list yet.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        // index must be 0 or 1, the positions filled in createView; any other value makes get
        // throw.
        BaseFragment fragment = fragments.get(index);
        // Only a page that is not yet visible is shown and told onVisible, so clicking the tab
        // that is already active does not fire onVisible again.
        if (!fragment.isVisible()) {
            childFragmentManager.beginTransaction().show(fragments.get(index)).commitAllowingStateLoss();
            fragments.get(index).onVisible();
        }
        // Every other page is hidden on each call, each in its own transaction.
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index)
                childFragmentManager.beginTransaction().hide(fragments.get(i)).commitAllowingStateLoss();
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_live:
                // The selected tab gets the highlight color and bold face, and the other tab gets
                // gray and the default face; the materials case mirrors this.
                firstTabView.setTextColor(mResource.getColor(R.color.blue_highlight));
                firstTabView.setTypeface(SelectorDrawables.boldTypeface);
                secondTabView.setTypeface(SelectorDrawables.defaultTypeface);
                secondTabView.setTextColor(mResource.getColor(R.color.gray_black));
                showFragment(0);
                // 1 stands for the course tab and 2 for the materials tab; search passes this
                // value on as viewType.
                currentTabType = 1;
                break;
            case R.id.tab_materials:
                firstTabView.setTypeface(SelectorDrawables.defaultTypeface);
                secondTabView.setTypeface(SelectorDrawables.boldTypeface);
                secondTabView.setTextColor(mResource.getColor(R.color.blue_highlight));
                firstTabView.setTextColor(mResource.getColor(R.color.gray_black));
                showFragment(1);
                currentTabType = 2;
                break;
            case R.id.search:
                // Without a logged-in account, search is not opened: one-key login starts instead
                // and the click ends there.
                if (!AccountController.getInstance().isLogin()) {
                    //一键登录
                    new OneKeyLoginHelper().sdkInit(mContext);
                    return;
                }
                Bundle bundle = new Bundle();
                // For example, after the materials tab was chosen, the search page receives
                // viewType 2.
                bundle.putInt("viewType", currentTabType);
                startPage(new HomeSearchActivity(), bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setOnPalyListener(OnPlayListener cb) {

    }

}
