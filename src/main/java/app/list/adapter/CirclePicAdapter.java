/*
 * Shows a list of strings, each in a CircleListPicItem. setData hands the string to the item, and
 * setListener reports clicks to onItemClickListener with the string and its index.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.ui.item.CircleListPicItem;

public class CirclePicAdapter extends BaseRecycleAdapter<String, CircleListPicItem> {

    public CirclePicAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final String bean, final CircleListPicItem view, final int position) {
        if (view != null) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(final CircleListPicItem view, final String bean, final int position) {
        if (view != null) {
            // The string and position are captured when the listener is attached.
            // onItemClickListener is read at click time, and a click does nothing while it is
            // null.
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
    public CircleListPicItem setViewCell() {
        return new CircleListPicItem(mContext);
    }

}
