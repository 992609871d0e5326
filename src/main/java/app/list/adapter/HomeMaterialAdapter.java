/*
 * Shows home-screen goods entries (GoodsListBean) in HomeMaterialItem cells: each cell is created
 * from the inherited mContext, filled by its own setData, and its tap is passed on to the
 * inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeMaterialListBean.GoodsListBean;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialItem;

public class HomeMaterialAdapter extends BaseRecycleAdapter<GoodsListBean, HomeMaterialItem>{

    public HomeMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    public HomeMaterialItem setViewCell() {
        return new HomeMaterialItem(mContext);
    }

    @Override
    public void setData(GoodsListBean o, HomeMaterialItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(HomeMaterialItem bean, final GoodsListBean o, final int position) {
        if (bean != null){
            bean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no onItemClickListener set, a tap does nothing; otherwise the listener
                    // gets the captured item, position and the tapped cell.
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(o, position, bean);
                    }
                }
            });
        }
    }
}
