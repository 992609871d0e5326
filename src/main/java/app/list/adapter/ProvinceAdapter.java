/*
 * Binds SelectProvinceList entries to ProvinceItem rows. setViewCell makes each row, setData fills
 * it with the entry, its index and the row count, and setListener routes a click to
 * onItemClickListener with the entry.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.ui.item.ProvinceItem;

public class ProvinceAdapter extends BaseRecycleAdapter<SelectProvinceList, ProvinceItem> {

    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final SelectProvinceList bean, final ProvinceItem view, final int position) {
        if (view != null) {
            // Position and total count travel with the data. The second of ten rows gets position
            // 1 and count 10.
            view.setData(bean, position, getItemCount());
        }
    }

    @Override
    public void setListener(final ProvinceItem view, final SelectProvinceList bean, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is fetched at click time. If it is null, the click does
                    // nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public ProvinceItem setViewCell() {
        return new ProvinceItem(mContext);
    }

}
