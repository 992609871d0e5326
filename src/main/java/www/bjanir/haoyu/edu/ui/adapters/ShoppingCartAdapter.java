/*
 * Binds shopping cart entries (ShoppingCartList.BookCartList) to ShoppingCartListtem rows through
 * BaseRecycleAdapter's hooks: setViewCell creates a row, setData fills it and setListener wires
 * its actions. A tap on a row goes to the base class's onItemClickListener. Each quantity change
 * and select action from a row is forwarded to OnItemNewNumListener together with the entry, the
 * row view and the bound position. The adapter does no cart logic itself, so totals and selection
 * state belong to that listener.
 */
package www.bjanir.haoyu.edu.ui.adapters;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.ShoppingCartList;
import www.bjanir.haoyu.edu.ui.item.ShoppingCartListtem;

public class ShoppingCartAdapter extends BaseRecycleAdapter<ShoppingCartList.BookCartList, ShoppingCartListtem> {

    public ShoppingCartAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final ShoppingCartList.BookCartList data, final ShoppingCartListtem viewCell, int position) {
        if (viewCell != null) {
            viewCell.setData(data);
        }
    }

    @Override
    public void setListener(final ShoppingCartListtem viewCell, final ShoppingCartList.BookCartList tag, final int position) {
        if (viewCell != null) {
            viewCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(tag, position, viewCell);
                    }
                }
            });

            // The new count comes from the row and is passed on unchanged. The adapter does not
            // write it into the entry.
            viewCell.setOnNewNumClickListener(new ShoppingCartListtem.NewNumClickListener() {
                @Override
                public void newNum(int num) {
                    if (newNumListener != null) {
                        newNumListener.newNumBook(num, tag, viewCell,position);
                    }
                }

                @Override
                public void selectDo() {
                    if (newNumListener != null) {
                        newNumListener.selectNum(tag, viewCell,position);
                    }
                }
            });
        }
    }
    /**
     * Optional. While it is null, count and select actions from rows are dropped.
     */
    public OnItemNewNumListener newNumListener;

    public interface OnItemNewNumListener{
        /**
         * Receives the row view as well as the entry, which gives the handler the cell to update.
         */
        void newNumBook(int num, ShoppingCartList.BookCartList tag, ShoppingCartListtem viewCell, int position);
        void selectNum(ShoppingCartList.BookCartList tag, ShoppingCartListtem viewCell, int position);
    }

    public void setOnNewClickListener(OnItemNewNumListener listener){
        newNumListener = listener;
    }
    @Override
    public ShoppingCartListtem setViewCell() {
        return new ShoppingCartListtem(mContext);
    }
}
