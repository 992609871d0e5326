/*
 * Turns HotTopicListBean entries into HotTopicListItem cells: setViewCell makes each cell from the
 * inherited mContext, setData passes the entry to the cell, and a tap anywhere on the cell reaches
 * the inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HotTopicListBean;
import www.bjanir.haoyu.edu.ui.item.HotTopicListItem;

public class HotTopicListAdapter extends BaseRecycleAdapter<HotTopicListBean, HotTopicListItem>{
    public HotTopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public HotTopicListItem setViewCell() {
        return new HotTopicListItem(mContext);
    }

    @Override
    public void setData(HotTopicListBean o, HotTopicListItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(HotTopicListItem bean, final HotTopicListBean o, final int position) {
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
