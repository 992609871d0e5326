/*
 * A pager adapter that maps each help type to a ProblemListFragment and a tab title. It does not
 * copy the list, so it must not change without a refresh.
 */
package app.ui.problem;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import www.bjanir.haoyu.edu.bean.FeedBackBean;

/**
 * One page per help type of the FAQ screen: the tab shows the type's title, the page its
 * question list.
 */
public class ProblemPagerAdapter extends FragmentPagerAdapter {

    public Context context;
    /**
     * Assigned as given, so a null list means zero pages.
     */
    public List<FeedBackBean> typeBeans;

    /**
     * The raw List is stored as List<FeedBackBean>, so any other element type fails only when an
     * item is read.
     */
    public ProblemPagerAdapter(Context context, FragmentManager fm, List typeBeans) {
        super(fm);
        this.context = context;
        this.typeBeans = typeBeans;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; after
        // that, the fragment manager reuses the existing one.
        return ProblemListFragment.newInstance(typeBeans.get(position).getHelpNo());
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages, so getItem and getPageTitle are never called on it.
        return typeBeans == null ? 0 : typeBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return typeBeans.get(position).getHelpTitle();
    }
}
