/*
 * Fetches one page of the mock-test list through the shared AppApplication API client and hands
 * the result to the view. The constructor casts the given BaseView to MockTestView, so callers
 * must pass a view of that type or the cast throws.
 */
package app.mocktest.callback;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.HomeMockListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.mock.MockTestView;

public class MockTestListPresenter extends BasePresenter {

    public MockTestView mockTestView;

    public MockTestListPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        this.mockTestView = (MockTestView) baseView;
    }


    public void loadTestList(final int page) {
        AppApplication.apiClient.httpMockTestListData(page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                // On success the data, cast to HomeMockListBean, goes to setData, but only while
                // the view is non-null. On failure the result's status code goes to onError.
                if (result.isOk()) {
                    HomeMockListBean list = (HomeMockListBean) result.getData();
                    if (mockTestView != null) {
                        mockTestView.setData(list);
                    }
                } else {
                    mockTestView.onError(result.getstatus());
                }
            }
        });
    }
}
