/*
 * Binds CityListBean.CityList entries to MyCityListItem rows. setViewCell creates the row, setData
 * supplies the entry with its index and the list size, and setListener forwards a tap to
 * onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CityListBean;
import www.bjanir.haoyu.edu.ui.item.MyCityListItem;

public class MyCityListAdapter extends BaseRecycleAdapter<CityListBean.CityList, MyCityListItem> {

    public MyCityListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final CityListBean.CityList bean, final MyCityListItem view, final int position) {
        if (view != null) {
            // The index and the current total are passed with the data. The first of three rows
            // gets position 0 and count 3.
            view.setData(bean, position, getItemCount());
        }
    }

    @Override
    public void setListener(final MyCityListItem view, final CityListBean.CityList bean, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time. A click is ignored while it is null.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public MyCityListItem setViewCell() {
        return new MyCityListItem(mContext);
    }

}
