/*
 * Presenter for the topic detail screen. The reply callback reads its view field to reach that
 * screen.
 */
package app.presenter.hottopicdetail;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailView;

/**
 * Holds the view typed as HotTopicDetailView so the reply callback can reach its data methods.
 */
public class HotTopicDetailPresenter extends BasePresenter {
    /**
     * Public and non-final, so HotTopicDetailCallback reads it at reply time and it can be cleared
     * to stop deliveries.
     */
    public HotTopicDetailView view;

    public HotTopicDetailPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // Throws ClassCastException unless the given view is a HotTopicDetailView.
        this.view = (HotTopicDetailView) view;
    }
}
