/*
 * Shows question entries as QuestionListItem rows. setViewCell builds each row, setData hands it
 * its HomeQuestionListBean, and setListener makes a tap forward that bean and its position to the
 * inherited onItemClickListener, doing nothing while no listener is set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeQuestionListBean;
import www.bjanir.haoyu.edu.ui.item.QuestionListItem;

/**
 * 问答列表
 */
public class QuestionListAdapter extends BaseRecycleAdapter<HomeQuestionListBean, QuestionListItem> {

    public QuestionListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(HomeQuestionListBean bean, QuestionListItem qlItem, int position) {
        if (null != qlItem) {
            qlItem.setData(bean);
        }
    }

    @Override
    public void setListener(QuestionListItem qlItem, final HomeQuestionListBean bean, final int position) {
        if (null != qlItem) {
            // Setting a listener replaces the previous one, so a reused row reports the bean and
            // position of its latest call.
            qlItem.setOnClickListener(new View.OnClickListener() {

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
    public QuestionListItem setViewCell() {
        return new QuestionListItem(mContext);
    }

}
