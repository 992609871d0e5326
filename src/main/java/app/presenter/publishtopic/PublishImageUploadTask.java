/*
 * Runs as a Runnable, so compression happens on whatever thread executes it. The compressed paths
 * are then uploaded in one uploadImg call. On a successful reply the returned view URLs are added
 * to the activity's imageUrls, and submitPost is called with that list. Both the loading dialog
 * and the list live on the activity.
 */
package app.presenter.publishtopic;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.ImageBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.publish.PublishTopicActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Compresses each picked image, uploads them all in one request, then publishes the post with the
 * returned URLs.
 */
public class PublishImageUploadTask implements Runnable {
    /**
     * Local paths of the picked images. Their order decides the order of the compressed files that
     * are uploaded.
     */
    public final List<String> paths;
    /**
     * Owns the loading dialog, the shared imageUrls list and submitPost.
     */
    public final PublishTopicActivity activity;

    public PublishImageUploadTask(PublishTopicActivity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        ArrayList<String> urls = new ArrayList<>();
        // The compressed path replaces the original and keeps the same order.
        for (String path : paths) {
            urls.add(AndroidUtilities.compressImage(path));
        }
        AppApplication.apiClient.uploadImg(urls, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                // Loading is dismissed on every response. The post is published only when the
                // upload succeeds and returns at least one image.
                activity.dissLoading();
                if (result.isOk()) {
                    List<ImageBean> imageUrls = (List<ImageBean>) result.getData();
                    // An empty reply returns here with the loading already dismissed, so the user
                    // sees no post and no message.
                    if (imageUrls == null || imageUrls.isEmpty()) return;
                    for (ImageBean imageBean : imageUrls) {
                        // URLs are appended, so any already in activity.imageUrls are kept and
                        // published too.
                        activity.imageUrls.add(imageBean.getView_url());
                    }
                    // Example: if imageUrls already holds one URL and the upload returns two,
                    // submitPost receives all three.
                    activity.submitPost(activity.imageUrls);
                }
            }
        });
    }
}
