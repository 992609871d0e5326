/*
 * Shows course comment entries as ItemCourseInfoComments rows. setViewCell builds each row,
 * setData hands it its CommentList bean, and setListener makes a tap on the row forward that bean
 * and its position to the inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CourseInfoCommentBean;
import www.bjanir.haoyu.edu.ui.item.ItemCourseInfoComments;

/**
 *    课程
 *    评论 adapter
 */

public class CourseCommentAdapter extends BaseRecycleAdapter<CourseInfoCommentBean.CommentList, ItemCourseInfoComments> {
    public CourseCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(CourseInfoCommentBean.CommentList bean, ItemCourseInfoComments view, int position) {
        if (null != view) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(ItemCourseInfoComments view, final CourseInfoCommentBean.CommentList bean, final int position) {
        if (null != view) {
            // The listener captures the bean and position given to this call, so a reused row
            // reports the values of its latest call.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps are dropped when no item listener has been set.
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public ItemCourseInfoComments setViewCell() {
        return new ItemCourseInfoComments(mContext);
    }

}
