/*
 * Shows StudyList records from LearnLiveCourseListBean in LearnRecodingCourseListItem cells, built
 * from the inherited mContext; the cell's setData does the actual layout of the record.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean.StudyList;
import www.bjanir.haoyu.edu.ui.item.LearnRecodingCourseListItem;

public class LearnRecordingCourseAdapter extends BaseRecycleAdapter<StudyList, LearnRecodingCourseListItem>{
    public LearnRecordingCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public LearnRecodingCourseListItem setViewCell() {
        return new LearnRecodingCourseListItem(mContext);
    }

    @Override
    public void setData(StudyList o, LearnRecodingCourseListItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(final LearnRecodingCourseListItem bean, final StudyList o, final int position) {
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
