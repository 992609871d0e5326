/*
 * Callbacks for the recent-test-score screen: result data or an error code.
 */
package www.bjanir.haoyu.edu.ui.home.course.score;

import www.bjanir.haoyu.edu.base.BaseView;

public interface RecentTestScoreView extends BaseView {
    void setData(Object data);

    void onError(int msg);
}
