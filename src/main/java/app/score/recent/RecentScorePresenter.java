/*
 * Presenter for the recent test score screen that keeps its view as a RecentTestScoreView so
 * response handlers can push results to it.
 */
package app.score.recent;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreView;

public class RecentScorePresenter extends BasePresenter {

    public RecentTestScoreView scoreView;

    public RecentScorePresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // Throws ClassCastException if the view passed in is not a RecentTestScoreView.
        this.scoreView = (RecentTestScoreView) view;
    }

}
