/*
 * Shows the user's orders as tabs over a view pager, with one fragment per tab. Tab titles and the
 * tab count both come from ResourceLabels.orderStatuses. Buttons on order list items call back
 * into this activity through OrderUnpaidListItem.ItemBtnClickListener. From there, the order's
 * state, type and buy type decide which page opens, or whether a logistics or confirm-receipt
 * request goes to apiClient.
 */
package www.bjanir.haoyu.edu.ui.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import app.labels.ResourceLabels;
import app.dialog.ExpressDialog;
import app.order.unpaid.CompletedOrderFragment;
import app.order.unpaid.LogisticsResultListener;
import app.order.unpaid.OrderRefreshListener;
import app.order.unpaid.UnpaidOrderFragment2;
import app.order.unpaid.UnpaidCourseOrderFragment;
import app.order.unpaid.UnpaidMaterialOrderFragment;
import app.order.unpaid.UnpaidOrderFragment;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.OrderUnpaidListBean;
import www.bjanir.haoyu.edu.ui.home.course.order.CourseOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.home.material.order.MaterialOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.item.OrderUnpaidListItem;
import www.bjanir.haoyu.edu.ui.my.customer.OnlineCustomerActivity;
import www.bjanir.haoyu.edu.ui.my.order.group.GroupCourseActivity;

/**
 * 功 能：订单
 */
public class MyOrderActivity extends BaseActivity implements OrderUnpaidListItem.ItemBtnClickListener {
    //TabLayout viewPage
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Set only when the pager creates the fragment for tab 0.
     */
    public UnpaidOrderFragment allOrderFragment;
    /**
     * Set only when the pager creates the fragment for tab 3.
     */
    public UnpaidMaterialOrderFragment logisticsFragment;
    public ExpressDialog adapter;

    @Override
    public String setTitle() {
        return "我的订单";
    }

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_my_order, null);
        tabLayout = (TabLayout) subContent.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) subContent.findViewById(R.id.viewPager);

        // Fixed mode with fill gravity gives every tab an equal share of the width, with no
        // scrolling.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the pager needs a fragment it has not yet made for that
                // position, so each branch builds a fresh instance.
                if (position == 0) {
                    allOrderFragment = new UnpaidOrderFragment();
                    return allOrderFragment;
                } else if (position == 1) {
                    return new UnpaidOrderFragment2();
                } else if (position == 2) {
                    return new UnpaidCourseOrderFragment();
                } else if (position == 3) {
                    logisticsFragment = new UnpaidMaterialOrderFragment();
                    return logisticsFragment;
                } else if (position == 4) {
                    return new CompletedOrderFragment();
                }
                // Any position past 4 falls back to a new unpaid-orders fragment.
                return new UnpaidOrderFragment();
            }

            @Override
            public int getCount() {
                // The count and the titles read the same array, so every tab has a title;
                // positions up to 4 get their own fragment.
                return ResourceLabels.orderStatuses.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ResourceLabels.orderStatuses[position];
            }
        });
        // Linking after setAdapter builds one tab per page, using getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return subContent;
    }

    @Override
    public void onPayClick(OrderUnpaidListBean.OrderList data) {
        // State 1 leads to payment, state 2 to the group course page, and state 3 to a logistics
        // lookup; any other state does nothing.
        int state = data.getOrderState();
        int orderType = data.getOrderType();
        int buyType = data.getBuyType();
        //待付款
        if (state == 1) {
            Bundle bundle;
            BaseActivity fragment;
            // Order types 1 and 2 go to the course confirmation page and type 3 to the material
            // one; any other type returns without opening anything.
            switch (orderType) {
                case 1:
                case 2:
                    bundle = new Bundle();
                    // The order number and type are passed as strings. For example, type 3 is sent
                    // as "3".
                    bundle.putString("orderNo", "" + data.getOrderNo());
                    bundle.putString("orderMoney", data.getOrderMoney());
                    bundle.putString("orderType", "" + data.getOrderType());
                    // Only course orders pass the buy type.
                    bundle.putInt("buyType", data.getBuyType());
                    fragment = new CourseOrderConfirmActivity();
                    break;
                case 3:
                    bundle = new Bundle();
                    bundle.putString("orderNo", "" + data.getOrderNo());
                    bundle.putString("orderMoney", data.getOrderMoney());
                    bundle.putString("orderType", "" + data.getOrderType());
                    fragment = new MaterialOrderConfirmActivity();
                    break;
                default:
                    return;
            }
            startPage(fragment, bundle);
        }
        else if (state == 2) {
            // Only course orders with buy type 2 open the group course page; state 2 orders of
            // other kinds do nothing.
            if ((orderType == 1 || orderType == 2) && buyType == 2) {//课程的拼团
                Bundle bundle;
                String orderNo = "" + data.getOrderNo();
                bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                startPage(new GroupCourseActivity(), bundle);
            }
        }
        else if (state == 3) {
            String orderNo = "" + data.getOrderNo();
            // The loading indicator is shown before the request; LogisticsResultListener is given
            // this activity.
            showLoading("加载中...");
            AppApplication.apiClient.OrderLogistics(orderNo, new LogisticsResultListener(this));
        }
    }

    @Override
    public void onSuccessClick(OrderUnpaidListBean.OrderList data) {
        // Confirms receipt of the goods for this order, then hands the result to
        // OrderRefreshListener with this activity.
        String orderNo = "" + data.getOrderNo();
        showToast("加载中...");
        AppApplication.apiClient.confirmReceiptGoods(orderNo, new OrderRefreshListener(this));
    }

    @Override
    public void onlineCusClick(OrderUnpaidListBean.OrderList data) {
        // Opens the customer service page whatever the order is; the order data is not used.
        startPage(new OnlineCustomerActivity());
    }
}
