/*
 * Binds a list of PostAddress records to MyGoodsAddressItem rows by overriding
 * BaseRecycleAdapter's per-row hooks: setViewCell creates a cell, setData fills it and setListener
 * wires its clicks. A tap on a row reports the address, position and cell to the base class's
 * onItemClickListener. The row's modify action reports only the position to an optional
 * EditAddressClickListener.
 */
package www.bjanir.haoyu.edu.ui.adapters;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.ui.item.MyGoodsAddressItem;

public class MyGoodsAddressAdapter extends BaseRecycleAdapter<PostAddress, MyGoodsAddressItem> {

    public MyGoodsAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final PostAddress data, final MyGoodsAddressItem viewCell, int position) {
        if (viewCell != null) {
            viewCell.setData(data);
        }
    }

    @Override
    public void setListener(final MyGoodsAddressItem viewCell, final PostAddress tag, final int position) {
        if (viewCell != null) {
            viewCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(tag, position, viewCell);
                    }
                }
            });

            viewCell.setOnModifyAddressClickListener(new MyGoodsAddressItem.ModifyAddressClickListener() {
                @Override
                public void modify() {
                    if (editListener != null) {
                        editListener.edit(position);
                    }
                }
            });
        }
    }

    /**
     * Optional. While it is null, modify taps are ignored.
     */
    public EditAddressClickListener editListener;

    public void setOnEditAddressClickListener(EditAddressClickListener listener){
        editListener = listener;
    }

    @Override
    public MyGoodsAddressItem setViewCell() {
        return new MyGoodsAddressItem(mContext);
    }

    public interface EditAddressClickListener{
        void edit(int position);
    }
}
