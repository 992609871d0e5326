/*
 * Connects the API client to the circle screen. Each method starts one asynchronous request and
 * passes either the successful data or the failure status or message to the HotTopicView
 * callbacks. The view given to the constructor must implement HotTopicView, because it is cast
 * once and kept for every callback.
 */
package app.circle;

import java.util.List;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.HotTopicBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.HotTopicView;

public class CirclePresenter extends BasePresenter {

    public HotTopicView view;

    public CirclePresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        this.view = (HotTopicView) view;
    }


    /**
     * Sends the page number unchanged. A successful result is cast to FindEntityPager and passed
     * to setData; a failed one goes to onError with the response status.
     */
    public void httpCircleList(int page) {
        AppApplication.apiClient.circleList(page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                if (ccApiResult.isOk()) {
                    CcApiResult.FindEntityPager data = (CcApiResult.FindEntityPager) ccApiResult.getData();
                    if (view != null) {
                        view.setData(data);
                    }
                } else {
                    view.onError(ccApiResult.getstatus());
                }
            }
        });
    }

    /**
     * Passes the topic list to onHotTopicData, or the response message to onHotTopicFail.
     */
    public void httpHotTopic() {
        AppApplication.apiClient.hotTopic(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                if (ccApiResult.isOk()) {
                    List<HotTopicBean> topicList = (List<HotTopicBean>) ccApiResult.getData();
                    if (view != null) {
                        view.onHotTopicData(topicList);
                    }
                } else {
                    view.onHotTopicFail(ccApiResult.getMessage());
                }
            }
        });
    }

}
