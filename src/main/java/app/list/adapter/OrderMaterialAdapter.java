/*
 * Shows the goods of one unpaid order as OrderMaterialItem rows. setViewCell builds each row,
 * setData gives it the goods entry and its index, and setListener passes a tap on the row to
 * onItemClickListener with the same entry and index.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.OrderUnpaidListBean;
import www.bjanir.haoyu.edu.ui.item.OrderMaterialItem;

public class OrderMaterialAdapter extends BaseRecycleAdapter<OrderUnpaidListBean.OrderList.OrderGoodsList, OrderMaterialItem> {

    public OrderMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final OrderUnpaidListBean.OrderList.OrderGoodsList bean, final OrderMaterialItem view, final int position) {
        if (view != null) {
            // Unlike the bean-only adapters, this one also passes the row's index to the item.
            view.setData(bean, position);
        }
    }

    @Override
    public void setListener(final OrderMaterialItem view, final OrderUnpaidListBean.OrderList.OrderGoodsList bean, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry and position are fixed when the listener is attached.
                    // onItemClickListener is read at tap time, and a null listener turns the tap
                    // into a no-op.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public OrderMaterialItem setViewCell() {
        return new OrderMaterialItem(mContext);
    }

}
