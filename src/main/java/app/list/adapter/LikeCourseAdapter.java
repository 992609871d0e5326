/*
 * Shows guessed-interest courses in the same HomeCourseItem row used by the other course lists,
 * here filled from LikeCourseBean. setViewCell builds the row, setData passes the bean, and
 * setListener forwards a tap with the bean and its position to onItemClickListener when one is
 * set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LikeCourseBean;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;

/**
 * 猜你喜欢的列表适配器
 */
public class LikeCourseAdapter extends BaseRecycleAdapter<LikeCourseBean, HomeCourseItem> {


    public LikeCourseAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void setData(LikeCourseBean data, HomeCourseItem cell, int position) {
        if (cell != null) {
            cell.setData(data);
        }
    }

    @Override
    public void setListener(HomeCourseItem cell, final LikeCourseBean data, final int position) {
        if (null != cell) {
            // The handler captures the bean and position of this call, so a reused row reports its
            // latest values.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(data, position, v);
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
