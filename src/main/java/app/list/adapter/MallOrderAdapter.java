/*
 * Lists the goods of an order (GoodsInfo from MaterialOrderInfoBean) in MallOrderConItem cells,
 * each created from the inherited mContext and filled by its own setData.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.MaterialOrderInfoBean.GoodsInfo;
import www.bjanir.haoyu.edu.ui.item.MallOrderConItem;

public class MallOrderAdapter extends BaseRecycleAdapter<GoodsInfo, MallOrderConItem>{
    public MallOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public MallOrderConItem setViewCell() {
        return new MallOrderConItem(mContext);
    }

    @Override
    public void setData(GoodsInfo o, MallOrderConItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(final MallOrderConItem bean, final GoodsInfo o, final int position) {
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
