/*
 * Fetches one page of exam records of a given type from the API client and passes the answer to
 * the ExamRecordView. On success, a LearnExamRecordListBean goes to setData when a view is
 * attached. On failure, the status code goes to onError.
 */
package app.welviren.view;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.LearnExamRecordListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

public class ExamRecordPresenter extends BasePresenter {

    public ExamRecordView view;
    public ExamRecordPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // The cast throws if the BaseView given is not an ExamRecordView.
        this.view = (ExamRecordView)view;
    }

    public void loadWelviRen(int type, final int page) {
        AppApplication.apiClient.httpExamRecodingListData(type, page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    LearnExamRecordListBean listBean = (LearnExamRecordListBean)result.getData();
                    if (view != null) {
                        view.setData(listBean);
                    }
                } else {
                    view.onError(result.getstatus());
                }
            }
        });
    }
}
