/*
 * A title above a three-column grid of GiftMoney amounts. setData hands the amounts to the
 * adapter. The caller's item click listener decides which amount was chosen and reports it back
 * through notifSelect, which stores it and rebinds every cell so only that amount is drawn
 * selected. Selection works by object identity, so the chosen GiftMoney must be one of the
 * instances in the list.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.BalanceMoneyAdapter;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.ui.home.live.entity.GiftMoney;

/**
 * The grid of recharge amounts, three to a row. notifSelect marks the chosen amount.
 */
public class BalanceRechargeView extends LinearLayout {

    public final RecyclerView recyclerView;
    public final BalanceMoneyAdapter adapter;
    /**
     * Null until notifSelect is called; while it is null, no cell is drawn selected.
     */
    public GiftMoney selected;

    public BalanceRechargeView(Context context) {
        super(context);
        setOrientation(VERTICAL);

        TextView titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(0xff333333);
        titleView.setText("选择充值金额");
        addView(titleView, LayoutParamsFactory.createLinear(-2, -2));

        recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BalanceMoneyAdapter(context) {
            @Override
            public void setData(GiftMoney bean, BalanceMoneyItem cell, int position) {
                super.setData(bean, cell, position);
                if (cell != null) {
                    // Compares references, not amounts: a GiftMoney from another list with the
                    // same payMoney does not match.
                    cell.setSelect(bean == selected);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        addView(recyclerView, LayoutParamsFactory.createLinear(-1, -2, 0f, 10f, 0f, 0f));
    }

    public void setOnChoicePayListener(BaseRecycleAdapter.OnItemClickListener<GiftMoney, BalanceMoneyItem> listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setData(List<GiftMoney> list) {
        adapter.setList(list);
    }

    public void notifSelect(GiftMoney money) {
        selected = money;
        // A full refresh is needed because the previously chosen cell must be redrawn as well.
        adapter.notifyDataSetChanged();
    }
}
