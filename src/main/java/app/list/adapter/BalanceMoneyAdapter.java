/*
 * Shows GiftMoney entries as BalanceMoneyItem rows. setViewCell builds a row, setData passes the
 * entry to it, and setListener wires a click that forwards the entry and its position to the
 * inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.ui.home.live.cell.BalanceMoneyItem;
import www.bjanir.haoyu.edu.ui.home.live.entity.GiftMoney;

/**
 * 余额列表
 */
public class BalanceMoneyAdapter extends BaseRecycleAdapter<GiftMoney, BalanceMoneyItem> {

    public BalanceMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(GiftMoney bean, BalanceMoneyItem cell, int position) {
        if (cell != null) {
            cell.setData(bean);
        }
    }

    @Override
    public void setListener(BalanceMoneyItem cell, final GiftMoney bean, final int position) {
        if (null != cell) {
            // Each call sets a new listener, which replaces any earlier one on the row, so a
            // reused row reports the bean and position from its latest call.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, the click is ignored rather than failing.
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public BalanceMoneyItem setViewCell() {
        return new BalanceMoneyItem(mContext);
    }
}
