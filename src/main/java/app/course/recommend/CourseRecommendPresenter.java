/*
 * Fetches data for the course recommend screen through the shared AppApplication.apiClient and
 * reports each response to the CourseRecommendView set in the constructor. Each http* method
 * passes its arguments to one client call along with an anonymous listener. When the result is ok,
 * the listener casts the data to the type expected for that request and hands it to the view if
 * the view is non-null. Otherwise it calls an error method on the view.
 */
package app.course.recommend;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.HomeCourseOthersBean;
import www.bjanir.haoyu.edu.bean.HomeCourseRecommendListBean;
import www.bjanir.haoyu.edu.bean.NewCourseListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.recommend.CourseRecommendView;

public class CourseRecommendPresenter extends BasePresenter{
    /**
     * The same view object given to BasePresenter, narrowed so the view-specific callbacks below
     * can be called.
     */
    public CourseRecommendView view;

    public CourseRecommendPresenter(BaseView view, DataLoader mDataLoader) {
        super(view, mDataLoader);
        // Throws ClassCastException if the supplied view does not implement CourseRecommendView.
        this.view = (CourseRecommendView)view;
    }

    public void httpBannerData(String category) {
        AppApplication.apiClient.httpBannerData(category, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // Raw List with an unchecked element type; the view must know what the banner
                    // entries are.
                    List data = (List) result.getData();
                    if(view != null) {
                        view.onBannerData(data);
                    }
                } else {
                    // Banner failures pass the server message text, while the other requests pass
                    // the status from getstatus().
                    view.onBannerFail(result.getMessage());
                }
            }
        });
    }

    public void httpTabsListData(int pageIndex, String category, int tag) {
        AppApplication.apiClient.httpHomeTabsListData(pageIndex, category, tag, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    HomeCourseRecommendListBean data = (HomeCourseRecommendListBean)result.getData();
                    if(view != null) {
                        view.onHomeList(data);
                    }
                } else {
                    view.onHomeListFail(result.getstatus());
                }
            }
        });
    }


    public void httpCourseMoreListData(int pageIndex, String category, int tag) {
        AppApplication.apiClient.httpCourseMoreListData(pageIndex, category, tag, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    NewCourseListBean data = (NewCourseListBean)result.getData();
                    if(view != null) {
                        // More-list results go to setData and onError instead of the onHomeList
                        // pair used by the tab and "others" requests.
                        view.setData(data);
                    }
                } else {
                    view.onError(result.getstatus());
                }
            }
        });
    }


    public void httpCourseOthersListData(int pageIndex, String category, int tag) {
        AppApplication.apiClient.httpCourseOthersList(pageIndex, category, tag, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    HomeCourseOthersBean data = (HomeCourseOthersBean)result.getData();
                    if(view != null) {
                        // The argument is a HomeCourseOthersBean, so this resolves to the
                        // onHomeList overload that accepts that type, not the one used for the tab
                        // list.
                        view.onHomeList(data);
                    }
                } else {
                    view.onHomeListFail(result.getstatus());
                }
            }
        });
    }
}
