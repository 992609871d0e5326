/*
 * Presenter for the publish screen's topic picker. The reply callback reads its view field to
 * reach that screen.
 */
package app.presenter.publishtopic;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.circle.publish.TopicListView;

/**
 * Holds the view typed as TopicListView so the reply callback can reach its data methods.
 */
public class PublishTopicListPresenter extends BasePresenter {

    /**
     * Public and non-final, so TopicListCallback reads it at reply time and it can be cleared to
     * stop deliveries.
     */
    public TopicListView view;

    public PublishTopicListPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // Throws ClassCastException unless the given view is a TopicListView.
        this.view = (TopicListView) view;
    }
}
