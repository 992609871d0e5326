/*
 * Receives a topic detail reply and forwards it to the view held by HotTopicDetailPresenter. The
 * view is looked up again when each reply arrives.
 */
package app.presenter.hottopicdetail;

import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

/**
 * Passes one page of a topic's detail to the presenter's view. On success, nothing is delivered
 * when no view is attached.
 */
public class HotTopicDetailCallback implements CcApiClient.OnCcListener {
    /**
     * The view is read through this presenter at reply time, not copied at construction.
     */
    public final HotTopicDetailPresenter presenter;

    public HotTopicDetailCallback(HotTopicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            // The data is cast to TopicDetailBean, so this listener fits only the topic detail
            // request; null data is still handed to setData.
            TopicDetailBean data = (TopicDetailBean) result.getData();
            if (presenter.view != null) {
                presenter.view.setData(data);
            }
        } else {
            // On failure only the status code reaches the view.
            presenter.view.onError(result.getstatus());
        }
    }
}
