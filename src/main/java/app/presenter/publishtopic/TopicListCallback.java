/*
 * Receives the list of topics a post can be filed under and forwards it to the view held by
 * PublishTopicListPresenter. The view is looked up when the reply arrives.
 */
package app.presenter.publishtopic;

import java.util.List;

import www.bjanir.haoyu.edu.bean.PublishTopicListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

/**
 * Passes the topics a post can be filed under to the presenter's view. On success, nothing is
 * delivered when no view is attached.
 */
public class TopicListCallback implements CcApiClient.OnCcListener {
    /**
     * The view is read through this presenter at reply time, not copied at construction.
     */
    public final PublishTopicListPresenter presenter;

    public TopicListCallback(PublishTopicListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            // The data is cast to a list of PublishTopicListBean; a null list is still passed to
            // setData.
            List<PublishTopicListBean> data = (List<PublishTopicListBean>) result.getData();
            if (presenter.view != null) {
                presenter.view.setData(data);
            }
        } else {
            // On failure only the status code reaches the view.
            presenter.view.onError(result.getstatus());
        }
    }
}
