/*
 * Handles the server reply to posting a comment on a circle topic. On success it shows a toast and
 * reloads the topic; otherwise it shows the server's message.
 */
package app.circle.detail.callback;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailActivity;

public class CircleTopicCommentListener implements CcApiClient.OnCcListener {


    public final CircleTopicDetailActivity activity;

    public CircleTopicCommentListener(CircleTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            activity.showToast("评论成功");
            // Resetting the shared page counter before reloading restarts paging from the first
            // page instead of continuing from the last loaded page.
            activity.pageIndex = 1;
            activity.loadTopicDetail(activity.pageIndex);
        } else {
            // Prefixing with an empty string always yields a String, even when the message is
            // null.
            activity.showToast("" + result.getMessage());
        }
    }
}
