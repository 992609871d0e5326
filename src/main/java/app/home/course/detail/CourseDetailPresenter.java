/*
 * Loads one course's detail through the shared API client and hands it to the view, which the
 * constructor casts to CourseDetailView.
 */
package app.home.course.detail;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.CourseDetail;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailView;

public class CourseDetailPresenter extends BasePresenter {

    public CourseDetailView detailView;

    public CourseDetailPresenter(BaseView view, DataLoader loader) {
        super(view, loader);
        this.detailView = (CourseDetailView) view;
    }

    /**
     * courseNo goes straight into the courseDetail request. On success the CourseDetail is
     * delivered through setData; on failure the status code is delivered through onError.
     */
    public void httpCourseDetail(int courseNo) {
        AppApplication.apiClient.courseDetail(courseNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // The payload is cast to CourseDetail, so a payload of any other type throws
                    // here.
                    CourseDetail detail = (CourseDetail) result.getData();
                    if (detailView != null) {
                        detailView.setData(detail);
                    }
                } else {
                    detailView.onError(result.getstatus());
                }
            }
        });
    }
}
