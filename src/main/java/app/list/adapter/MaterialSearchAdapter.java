/*
 * Shows material search results as HomeMaterialItem rows. setViewCell makes the row, setData gives
 * it one SearchResultList entry, and setListener routes a tap on the row to onItemClickListener
 * with the entry and its index.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.MaterialSearchPage;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialItem;

public class MaterialSearchAdapter extends BaseRecycleAdapter<MaterialSearchPage.SearchResultList, HomeMaterialItem> {

    public MaterialSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final MaterialSearchPage.SearchResultList bean, final HomeMaterialItem view, final int position) {
        if (view != null) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(final HomeMaterialItem view, final MaterialSearchPage.SearchResultList bean, final int position) {
        if (view != null) {
            // The listener is looked up only when the row is tapped. With no listener set, the tap
            // does nothing; the entry and index come from the moment of binding.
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
    public HomeMaterialItem setViewCell() {
        return new HomeMaterialItem(mContext);
    }

}
