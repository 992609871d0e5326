/*
 * Shows help topic titles as ProblemListItem rows. setViewCell builds a row, setData gives it one
 * HelpTitleList entry, and setListener sends a tap on the row to onItemClickListener with that
 * entry and its position.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.ProblemListBean;
import www.bjanir.haoyu.edu.ui.item.ProblemListItem;

public class ProblemListAdapter extends BaseRecycleAdapter<ProblemListBean.HelpTitleList, ProblemListItem> {

    public ProblemListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final ProblemListBean.HelpTitleList bean, final ProblemListItem view, final int position) {
        if (view != null) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(final ProblemListItem view, final ProblemListBean.HelpTitleList bean, final int position) {
        if (view != null) {
            // The entry and position are captured when the listener is set. onItemClickListener is
            // checked at tap time, so no call happens while it is null.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public ProblemListItem setViewCell() {
        return new ProblemListItem(mContext);
    }

}
