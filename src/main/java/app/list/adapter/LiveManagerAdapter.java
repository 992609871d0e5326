/*
 * Binds LiveManagerMsgBean messages to LiveManagerListItem cells: one cell per message, created
 * from the inherited mContext, filled through the cell's setData and wired so a tap reaches the
 * inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LiveManagerMsgBean;
import www.bjanir.haoyu.edu.ui.item.LiveManagerListItem;

public class LiveManagerAdapter extends BaseRecycleAdapter<LiveManagerMsgBean, LiveManagerListItem>{
    public LiveManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public LiveManagerListItem setViewCell() {
        return new LiveManagerListItem(mContext);
    }

    @Override
    public void setData(LiveManagerMsgBean o, LiveManagerListItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(final LiveManagerListItem bean, final LiveManagerMsgBean o, final int position) {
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
