/*
 * Shows the home page's other-course entries as HomeCourseItem rows. setViewCell builds each row,
 * setData passes it a HomeListBean, and setListener forwards a tap with the bean and its position
 * to the inherited onItemClickListener, ignoring taps while none is set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeCourseOthersBean.HomeListBean;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;

/**
 * 首页---其他课程
 */
public class HomeCourseAdapter extends BaseRecycleAdapter<HomeListBean, HomeCourseItem> {

    public HomeCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(HomeListBean bean, HomeCourseItem cell, int position) {
        if (cell != null) {
            cell.setData(bean);
        }
    }

    @Override
    public void setListener(HomeCourseItem cell, final HomeListBean bean, final int position) {
        if (null != cell) {
            // A new listener replaces any earlier one, so the row reports the bean and position
            // from its latest call.
            cell.setOnClickListener(new View.OnClickListener() {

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
    public HomeCourseItem setViewCell() {
        return new HomeCourseItem(mContext);
    }

}
