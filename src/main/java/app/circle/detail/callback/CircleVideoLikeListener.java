/*
 * Applies the reply to a like or unlike request on a circle video. It hides the loading indicator
 * and records the new like state on the activity's detail bean and comment view. It then adjusts
 * the like count locally instead of fetching it again.
 */
package app.circle.detail.callback;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleVideoDetailActivity;

public class CircleVideoLikeListener implements CcApiClient.OnCcListener {

    public final CircleVideoDetailActivity activity;
    public final int likeType;

    public CircleVideoLikeListener(CircleVideoDetailActivity activity, int likeType) {
        this.activity = activity;
        this.likeType = likeType;
    }

    @Override
    public void onResponse(CcApiResult result) {
        activity.dissLoading();
        if (result.isOk()) {
            activity.detailBean.setIsLike(likeType);
            activity.commentView.isLike(likeType == 1);
            // Counts abbreviated with the 万 suffix cannot be parsed as an int, so they are left as
            // they are. For example, "5" with likeType 1 becomes "6", with any other likeType
            // becomes "4", and "1" being unliked becomes "0".
            if (!activity.detailBean.getLikeNum().endsWith("万")) {
                int count = Integer.parseInt(activity.detailBean.getLikeNum());
                if (likeType == 1) {
                    count++;
                    activity.commentView.setLikeNum(count + "");
                } else if (count == 1) {
                    activity.commentView.setLikeNum("0");
                    count--;
                } else {
                    count--;
                    activity.commentView.setLikeNum(count + "");
                }
                // The bean is updated after the view, so the next like or unlike starts from the
                // adjusted count.
                activity.detailBean.setLikeNum(count + "");
            }
        } else {
            activity.showToast("异常请重试");
        }
        activity.dissLoading();
    }
}
