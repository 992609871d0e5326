/*
 * Fetches one page of a circle topic's detail through the shared API client and hands the outcome
 * to the view. A successful reply's data is cast to CircleTopicDetailBean and passed to setData,
 * while a failed reply's status goes to onError.
 */
package app.circle.detail.callback;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.CircleTopicDetailBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailView;

public class CircleTopicDetailPresenter extends BasePresenter {


    public CircleTopicDetailView detailView;

    public CircleTopicDetailPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        // The cast requires the BaseView passed in to also implement CircleTopicDetailView; any
        // other view throws ClassCastException here at construction.
        detailView = (CircleTopicDetailView) baseView;
    }

    public void httpCircleTopicDetail(int id, int pageIndex) {
        // The id and page index are forwarded unchanged; the reply arrives later through the
        // anonymous listener below.
        AppApplication.apiClient.CircleTopicDetail(id, pageIndex, new CcApiClient.OnCcListener() {

            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    CircleTopicDetailBean resultsBean = (CircleTopicDetailBean) result.getData();
                    if (detailView != null) {
                        detailView.setData(resultsBean);
                    }
                } else {
                    detailView.onError(result.getstatus());
                }
            }
        });

    }

}
