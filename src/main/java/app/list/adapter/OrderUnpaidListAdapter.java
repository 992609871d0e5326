/*
 * Lists unpaid orders as OrderUnpaidListItem rows. A tap on the row goes to onItemClickListener,
 * and the row's button events go to the hosting activity. setViewCell creates and wires each row,
 * after which setData and setListener bind the order and the row click.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.OrderUnpaidListBean;
import www.bjanir.haoyu.edu.ui.item.OrderUnpaidListItem;
import www.bjanir.haoyu.edu.ui.my.order.MyOrderActivity;

public class OrderUnpaidListAdapter extends BaseRecycleAdapter<OrderUnpaidListBean.OrderList, OrderUnpaidListItem> {

    public OrderUnpaidListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final OrderUnpaidListBean.OrderList bean, final OrderUnpaidListItem view, final int position) {
        if (view != null) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(final OrderUnpaidListItem view, final OrderUnpaidListBean.OrderList bean, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order and position are captured at binding, but the listener is looked
                    // up on each click. While it is null, clicks are dropped.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public OrderUnpaidListItem setViewCell() {
        OrderUnpaidListItem item = new OrderUnpaidListItem(mContext);
        // The context must be a MyOrderActivity. Otherwise this cast throws ClassCastException as
        // soon as a row is built.
        item.setItemBtnClickListener((MyOrderActivity) mContext);
        return item;
    }

}
