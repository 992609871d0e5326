/*
 * Shows the user account entries of an unused-coupon list as CouponUnusedListItem rows.
 * setViewCell builds each row, setData passes it its entry, and setListener reports a tap to
 * onItemClickListener along with the entry and its index.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CouponUnusedListBean;
import www.bjanir.haoyu.edu.ui.item.CouponUnusedListItem;

public class CouponUnusedListAdapter extends BaseRecycleAdapter<CouponUnusedListBean.UserAccountListBean, CouponUnusedListItem> {

    public CouponUnusedListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final CouponUnusedListBean.UserAccountListBean bean, final CouponUnusedListItem view, final int position) {
        if (view != null) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(final CouponUnusedListItem view, final CouponUnusedListBean.UserAccountListBean bean, final int position) {
        if (view != null) {
            // The entry and position are fixed when the listener is set, while onItemClickListener
            // is fetched at tap time. If that listener is null, the tap has no effect.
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
    public CouponUnusedListItem setViewCell() {
        return new CouponUnusedListItem(mContext);
    }

}
