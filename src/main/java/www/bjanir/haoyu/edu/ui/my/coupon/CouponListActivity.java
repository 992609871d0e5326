/*
 * A screen of tabs over a pager. createView inflates the layout, gives the ViewPager a
 * FragmentPagerAdapter over the status titles and links the TabLayout to it; getItem creates each
 * page's fragment the first time the pager needs it.
 */
package www.bjanir.haoyu.edu.ui.my.coupon;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.coupon.paged.CouponListFragment;
import app.ui.coupon.unused.CouponUnusedFragment;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;

/**
 * 我的优惠券: one tab per coupon status, 1 unused, 2 used, 3 expired.
 */
public class CouponListActivity extends BaseActivity {
    /**
     * The array length sets the page count and each entry a tab title. A status added here gets
     * CouponListFragment unless getItem gains a branch for it.
     */
    public static final String[] couponStatuses = {"未使用", "已使用", "已过期"};

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public String setTitle() {
        return "我的优惠券";
    }

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_my_order, null);
        tabLayout = (TabLayout) subContent.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) subContent.findViewById(R.id.viewPager);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fixed mode with fill gravity spreads the tabs evenly across the full width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Pages 0 and 1 use two different CouponUnusedFragment classes from separate
                // packages; page 2 and any later page get CouponListFragment.
                if (position == 0) {
                    return new CouponUnusedFragment();
                } else if (position == 1) {
                    return new app.coupon.unused.CouponUnusedFragment();
                }
                return new CouponListFragment();
            }

            @Override
            public int getCount() {
                return couponStatuses.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return couponStatuses[position];
            }
        });
        // Builds the tabs from getPageTitle and keeps the selected tab and the page in step.
        tabLayout.setupWithViewPager(viewPager);
        return subContent;
    }
}
