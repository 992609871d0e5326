/*
 * Fetches one page of recorded courses for RecodingListFragment through the shared API client,
 * then passes the parsed LearnLiveCourseListBean to setData or the failed status code to onError.
 */
package app.learn.recording;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

public class RecodingListPresenter extends BasePresenter {

    public RecodingListView view;

    public RecodingListPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        this.view = (RecodingListView) view;
    }

    /**
     * Uses the same httpLivingListData call as the live list; only the type the fragment passes (1
     * here) selects what is returned.
     */
    public void loadRecodingList(int type, int pageNo) {
        AppApplication.apiClient.httpLivingListData(type, pageNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    LearnLiveCourseListBean bean = (LearnLiveCourseListBean) result.getData();
                    if (view != null) {
                        view.setData(bean);
                    }
                } else {
                    view.onError(result.getstatus());
                }
            }
        });
    }
}
