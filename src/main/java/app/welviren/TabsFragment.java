/*
 * Builds a screen with a title, a tab strip and a pager of list fragments for live, recorded and
 * exam-record content. The pager's page count and tab titles both come from
 * ResourceLabels.courseTypes. getItem maps position 0 to the live list, position 1 to the recorded
 * list and any other position to ExamRecordFragment. Tabs are bound to the pager, and selecting a
 * tab copies its text into the title view.
 */
package app.welviren;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.labels.ResourceLabels;
import app.learn.live.LiveListFragment;
import app.learn.recording.RecodingListFragment;
import app.welviren.view.ExamRecordFragment;
import app.text.LogHelper;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;

public class TabsFragment extends BaseFragment {

    public TextView titleView;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public android.view.View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_learn_record, null);
        titleView = contentView.findViewById(R.id.tv_title);
        tabLayout = contentView.findViewById(R.id.tab);
        viewPager = contentView.findViewById(R.id.viewpager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // The count must stay in step with getPageTitle, which indexes the same array by
                // position.
                return ResourceLabels.courseTypes.length;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new LiveListFragment();
                } else if (position == 1) {
                    return new RecodingListFragment();
                }
                // Every position from 2 upward gets a new ExamRecordFragment, so extra entries in
                // courseTypes all show exam records.
                return new ExamRecordFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ResourceLabels.courseTypes[position];
            }
        });
        // Must come after setAdapter, since setupWithViewPager builds the tabs from the adapter's
        // count and page titles.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The title changes only when a tab becomes selected; reselecting the current tab
                // does nothing.
                titleView.setText(LogHelper.newBuilderString("").append(tab.getText()).toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return contentView;
    }
    /**
     * The play listener is ignored by this screen.
     */
    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    @Override
    public void onVisible() {
    }
}
