/*
 * Order confirmation screen, titled "订单确认", whose content is inflated from layout_order_unpaid.
 */
package www.bjanir.haoyu.edu.ui.my.order;

import android.view.LayoutInflater;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.R;

/**
 * 订单确认页面
 */
public class OrderUnPaidActivity extends BaseActivity {

    @Override
    public String setTitle() {
        return "订单确认";
    }

    @Override
    public View createView() {
        // Inflates without a parent, stores the view in subContent and returns it.
        return subContent = LayoutInflater.from(mContext).inflate(R.layout.layout_order_unpaid, null);
    }
}
