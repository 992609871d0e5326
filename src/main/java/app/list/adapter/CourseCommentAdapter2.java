/*
 * Binds course comment records (CommentList) to ItemCourseInfoComments cells: setViewCell builds a
 * cell from the inherited mContext, setData hands the record to it, and setListener routes taps to
 * the inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.MaterialInfoCommentBean.CommentList;
import www.bjanir.haoyu.edu.ui.item.ItemCourseInfoComments;

public class CourseCommentAdapter2 extends BaseRecycleAdapter<CommentList, ItemCourseInfoComments>{
    public CourseCommentAdapter2(Context context) {
        super(context);
    }

    @Override
    public ItemCourseInfoComments setViewCell() {
        return new ItemCourseInfoComments(mContext);
    }

    @Override
    public void setData(CommentList o, ItemCourseInfoComments bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(final ItemCourseInfoComments bean, final CommentList o, final int position) {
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
