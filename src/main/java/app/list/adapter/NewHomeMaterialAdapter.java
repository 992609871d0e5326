/*
 * Feeds ProductListBean entries from NewMaterialListBean's home list into HomeMaterialItem cells,
 * the cell class also used by HomeMaterialAdapter and HomeOtherMaterialAdapter; setData relies on
 * the cell accepting this record type.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.NewMaterialListBean.HomeListBean.ProductListBean;
import www.bjanir.haoyu.edu.ui.item.HomeMaterialItem;

public class NewHomeMaterialAdapter extends BaseRecycleAdapter<ProductListBean, HomeMaterialItem>{
    public NewHomeMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    public HomeMaterialItem setViewCell() {
        return new HomeMaterialItem(mContext);
    }

    @Override
    public void setData(ProductListBean o, HomeMaterialItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(HomeMaterialItem bean, final ProductListBean o, final int position) {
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
