/*
 * Displays course entries in HomeCourseItem rows. setViewCell creates a row, setData hands it the
 * course bean, and setListener forwards a click on the row to onItemClickListener with that bean
 * and its position.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.NewCourseListBean;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;

public class CourseListAdapter extends BaseRecycleAdapter<NewCourseListBean.CourseListBean, HomeCourseItem> {

    public CourseListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final NewCourseListBean.CourseListBean bean, final HomeCourseItem view, final int position) {
        if (view != null) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(final HomeCourseItem view, final NewCourseListBean.CourseListBean bean, final int position) {
        if (view != null) {
            // The bean and position are captured at binding. onItemClickListener is checked on
            // each click, so a click made before one is set is ignored.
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
    public HomeCourseItem setViewCell() {
        return new HomeCourseItem(mContext);
    }

}
