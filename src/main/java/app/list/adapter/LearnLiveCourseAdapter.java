/*
 * Adapts live-course study records (StudyList from LearnLiveCourseListBean) to
 * LearnLiveCourseListItem cells; the same record type also drives LearnRecordingCourseAdapter,
 * with a different cell class.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean.StudyList;
import www.bjanir.haoyu.edu.ui.item.LearnLiveCourseListItem;

public class LearnLiveCourseAdapter extends BaseRecycleAdapter<StudyList, LearnLiveCourseListItem>{
    public LearnLiveCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public LearnLiveCourseListItem setViewCell() {
        return new LearnLiveCourseListItem(mContext);
    }

    @Override
    public void setData(StudyList o, LearnLiveCourseListItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(final LearnLiveCourseListItem bean, final StudyList o, final int position) {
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
