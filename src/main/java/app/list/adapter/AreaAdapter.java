/*
 * Binds SelectProvinceList entries to AreaItem rows. setViewCell creates each row, setData fills
 * it with the entry, its index and the row count, and setListener wires a click that forwards the
 * entry to onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.ui.item.AreaItem;

public class AreaAdapter extends BaseRecycleAdapter<SelectProvinceList, AreaItem> {

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final SelectProvinceList bean, final AreaItem view, final int position) {
        if (view != null) {
            // The item gets its index and the current total along with the data. For example, the
            // third of five rows gets position 2 and count 5.
            view.setData(bean, position, getItemCount());
        }
    }

    @Override
    public void setListener(final AreaItem view, final SelectProvinceList bean, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so one set after binding still
                    // receives clicks. While it is null, a click does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public AreaItem setViewCell() {
        return new AreaItem(mContext);
    }

}
