/*
 * Handles clicks on score question items with a body that ignores the item, its position and its
 * holder.
 */
package app.score.recent;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.TestScoreBean;
import www.bjanir.haoyu.edu.ui.item.RecentTestScoreItem;

public class QuestionItemClickListener implements BaseRecycleAdapter.OnItemClickListener<TestScoreBean.QuestionForSubjectList.QuestionList, RecentTestScoreItem>{
    @Override
    public void onClick(TestScoreBean.QuestionForSubjectList.QuestionList item, int position, RecentTestScoreItem holder) {

    }
}
