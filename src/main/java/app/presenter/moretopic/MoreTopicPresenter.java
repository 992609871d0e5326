/*
 * Requests one page of the topic list and forwards the reply to the attached MoreTopicListView.
 * The view field is checked only on success.
 */
package app.presenter.moretopic;

import java.util.List;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.HotTopicListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.hottopic.MoreTopicListView;

/**
 * Loads the paged topic list for the hot topic screen. The view must implement MoreTopicListView,
 * or the constructor cast fails.
 */
public class MoreTopicPresenter extends BasePresenter {

    /**
     * Public and non-final, so the reply reads whatever view is attached at the time it arrives.
     */
    public MoreTopicListView view;

    public MoreTopicPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        this.view = (MoreTopicListView) view;
    }

    /**
     * Pages start at 1. The list of HotTopicListBean goes to setData; a failure sends its status
     * code to onError.
     */
    public void httpMoreTopic(int page) {
        // Each call sends its own request, so calling it twice for the same page delivers that
        // page twice.
        AppApplication.apiClient.moreTopicList(page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                if (ccApiResult.isOk()) {
                    // The data is cast to a list of HotTopicListBean; a null list is still passed
                    // to setData.
                    List<HotTopicListBean> topicList = (List<HotTopicListBean>) ccApiResult.getData();
                    if (view != null) {
                        view.setData(topicList);
                    }
                } else {
                    view.onError(ccApiResult.getstatus());
                }
            }
        });
    }
}
