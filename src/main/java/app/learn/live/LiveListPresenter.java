/*
 * Fetches one page of courses for LiveListFragment through the application's shared API client and
 * hands back the outcome: the parsed LearnLiveCourseListBean goes to setData, and a failed status
 * code goes to onError.
 */
package app.learn.live;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.LearnLiveCourseListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.learn.living.LiveListView;

public class LiveListPresenter extends BasePresenter {

    public LiveListView view;

    public LiveListPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        this.view = (LiveListView) view;
    }

    /**
     * type and pageNo go to httpLivingListData unchanged; the recorded-course presenter calls the
     * same method with type 1, and the live list uses 2.
     */
    public void loadLiveList(int type, int pageNo) {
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
