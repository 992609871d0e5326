/*
 * Lists InviterList records in InviteListItem cells for BaseRecycleAdapter, creating each cell
 * from the inherited mContext and letting the cell's own setData lay the record out.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.InviterList;
import www.bjanir.haoyu.edu.ui.item.InviteListItem;

public class InviteListAdapter extends BaseRecycleAdapter<InviterList, InviteListItem> {

    public InviteListAdapter(Context context) {
        super(context);
    }

    @Override
    public InviteListItem setViewCell() {
        return new InviteListItem(mContext);
    }

    @Override
    public void setData(InviterList o, InviteListItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(final InviteListItem bean, final InviterList o, final int position) {
        if (bean != null){
            bean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(o, position, bean);
                    }
                }
            });
        }
    }
}
