/*
 * Shows system notification messages as SystemNotifyListItem rows. setViewCell builds each row,
 * setData hands it its MessageList bean, and setListener forwards a tap with the bean and its
 * position to the inherited onItemClickListener, doing nothing while none is set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.SystemNotifyListBean.MessageList;
import www.bjanir.haoyu.edu.ui.item.SystemNotifyListItem;

/**
 * 通知页面列表
 */
public class SystemNotifyAdapter extends BaseRecycleAdapter<MessageList, SystemNotifyListItem> {

    public SystemNotifyAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(MessageList bean, SystemNotifyListItem view, int position) {
        if (null != view) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(SystemNotifyListItem view, final MessageList bean, final int position) {
        if (null != view) {
            // A new listener replaces any earlier one, so a reused row reports the values of its
            // latest call.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public SystemNotifyListItem setViewCell() {
        return new SystemNotifyListItem(mContext);
    }

}
