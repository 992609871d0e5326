/*
 * Binds SelectProvinceList entries to CityItem rows. setViewCell makes each row, setData passes it
 * the entry with its index and the row count, and setListener sends clicks on the row to
 * onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.ui.item.CityItem;

public class CityAdapter extends BaseRecycleAdapter<SelectProvinceList, CityItem> {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final SelectProvinceList bean, final CityItem view, final int position) {
        if (view != null) {
            // The item receives its position and the current count. In a list of four, the last
            // row gets position 3 and count 4.
            view.setData(bean, position, getItemCount());
        }
    }

    @Override
    public void setListener(final CityItem view, final SelectProvinceList bean, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time. A click is dropped while it is null.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public CityItem setViewCell() {
        return new CityItem(mContext);
    }

}
