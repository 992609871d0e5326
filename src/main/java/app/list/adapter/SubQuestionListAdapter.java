/*
 * Shows the entries of a question's sub-list as SubQuestionListItem rows. setViewCell builds each
 * row, setData hands it its HomeSubQuestionListBean, and setListener makes a tap forward that bean
 * and its position to the inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeSubQuestionListBean;
import www.bjanir.haoyu.edu.ui.item.SubQuestionListItem;

/**
 * 问答子列表 adapter
 */

public class SubQuestionListAdapter extends BaseRecycleAdapter<HomeSubQuestionListBean, SubQuestionListItem> {

    public SubQuestionListAdapter(Context context) {
        super(context);

    }

    @Override
    public void setData(HomeSubQuestionListBean bean, SubQuestionListItem qlItem, int position) {
        if (null != qlItem) {
            qlItem.setData(bean);
        }
    }

    @Override
    public void setListener(SubQuestionListItem qlItem, final HomeSubQuestionListBean bean, final int position) {
        if (null != qlItem) {
            // The handler captures this call's bean and position, replacing any earlier handler on
            // a reused row.
            qlItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps are ignored until an item listener has been set.
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public SubQuestionListItem setViewCell() {
        return new SubQuestionListItem(mContext);
    }

}
