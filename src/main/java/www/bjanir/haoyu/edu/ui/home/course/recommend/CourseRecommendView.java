/*
 * Callbacks a course recommendation screen receives: generic home-list and banner data, their
 * failures, and a general error code.
 */
package www.bjanir.haoyu.edu.ui.home.course.recommend;

import www.bjanir.haoyu.edu.base.BaseView;

public interface CourseRecommendView<T> extends BaseView {
    void setData(Object data);

    void onHomeList(T data);

    void onHomeListFail(int msg);

    void onBannerData(T data);

    void onBannerFail(String data);

    void onError(int msg);
}
