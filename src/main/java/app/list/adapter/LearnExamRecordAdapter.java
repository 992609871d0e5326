/*
 * Shows exam study records (StudyList from LearnExamRecordListBean) in LearnExamRecordListItem
 * cells: setViewCell creates the cell from the inherited mContext and setData lets the cell render
 * the record.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.LearnExamRecordListBean.StudyList;
import www.bjanir.haoyu.edu.ui.item.LearnExamRecordListItem;

public class LearnExamRecordAdapter extends BaseRecycleAdapter<StudyList, LearnExamRecordListItem>{
    public LearnExamRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public LearnExamRecordListItem setViewCell() {
        return new LearnExamRecordListItem(mContext);
    }

    @Override
    public void setData(StudyList o, LearnExamRecordListItem bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(final LearnExamRecordListItem bean, final StudyList o, final int position) {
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
