/*
 * Fills HomeMaterialItem cells with ProductList entries, the same cell class HomeMaterialAdapter
 * uses for a different record type; setData relies on the cell accepting ProductList, and taps go
 * to the inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.NewMateriaOtherslListBean.ProductList;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialItem;

public class HomeOtherMaterialAdapter extends BaseRecycleAdapter<ProductList, HomeMaterialItem>{
    public HomeOtherMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    public HomeMaterialItem setViewCell() {
        return new HomeMaterialItem(mContext);
    }

    @Override
    public void setData(ProductList o, HomeMaterialItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(HomeMaterialItem bean, final ProductList o, final int position) {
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
