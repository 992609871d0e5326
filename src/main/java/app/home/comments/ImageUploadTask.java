/*
 * Runnable that compresses each chosen image path, uploads all the results in one call, and then
 * submits the comment with the returned view URLs. Each returned URL is appended to the activity's
 * imageUrls before submitComment receives that list, so anything imageUrls already held is
 * submitted as well.
 */
package app.home.comments;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.ImageBean;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.comments.HomeCommentsActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ImageUploadTask implements Runnable {
    public final List paths;
    public final HomeCommentsActivity activity;

    public ImageUploadTask(HomeCommentsActivity activity, List paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        ArrayList<String> urls = new ArrayList<>();
        for (Object path : paths) {
            // Each element must be a String; any other type throws ClassCastException here.
            String imgPath = (String) path;
            // The path returned by compressImage is the one uploaded, in place of the original
            // path.
            imgPath = AndroidUtilities.compressImage(imgPath);
            urls.add(imgPath);
        }
        AppApplication.apiClient.uploadImg(urls, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                // The loading indicator is dismissed on every reply, whether it succeeded or not.
                activity.dissLoading();
                if (result.isOk()) {
                    List<ImageBean> imageUrls = (List<ImageBean>) result.getData();
                    // If no URLs come back, submitComment is not called and the comment is not
                    // sent.
                    if (imageUrls == null || imageUrls.isEmpty()) return;
                    for (ImageBean imageBean : imageUrls) {
                        ImageUrlsBean urlsBean = new ImageUrlsBean();
                        urlsBean.setImgUrl(imageBean.getView_url());
                        activity.imageUrls.add(imageBean.getView_url());
                    }
                    activity.submitComment(activity.imageUrls);
                }
            }
        });
    }
}
