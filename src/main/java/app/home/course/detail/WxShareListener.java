/*
 * Once a share URL is ready, shares the course page using the activity's title, summary and image,
 * then records the share for the current course number and type.
 */
package app.home.course.detail;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;

public class WxShareListener implements WXShareController.OnWxShareListener {
    public final CourseDetailActivity activity;

    @Override
    public void onShare(String shareWebUrl) {
        // The share record is sent right after the share call, with a null listener, so its result
        // is not handled.
        WXShareController.getInstance().shareWebUrl(
                CourseDetailActivity.contextForSpareLogin(activity),
                activity.shareTitle, activity.shareSummary, shareWebUrl, activity.shareImageUrl, true);

        // 保存一个分享记录
        AppApplication.apiClient.saveShare(activity.courseNo, activity.courseType, null);
    }

    public WxShareListener(CourseDetailActivity courseDetailActivity) {
        this.activity = courseDetailActivity;
    }
}
