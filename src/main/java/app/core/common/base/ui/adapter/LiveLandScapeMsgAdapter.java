package app.core.common.base.ui.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LiveLandScapeMsgBean;
import www.bjanir.haoyu.edu.ui.item.LiveLandMsgListItem;

/**
 * Binds the landscape chat panel's messages to list cells. Taps go to the base adapter's item
 * listener.
 */
public class LiveLandScapeMsgAdapter extends BaseRecycleAdapter<LiveLandScapeMsgBean, LiveLandMsgListItem> {
    public LiveLandScapeMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public LiveLandMsgListItem setViewCell() {
        return new LiveLandMsgListItem(mContext);
    }

    @Override
    public void setData(LiveLandScapeMsgBean o, LiveLandMsgListItem cell, int position) {
        if (cell != null) {
            cell.setData(o);
        }
    }

    @Override
    public void setListener(final LiveLandMsgListItem cell, final LiveLandScapeMsgBean o, final int position) {
        if (cell != null) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(o, position, cell);
                    }
                }
            });
        }
    }
}
