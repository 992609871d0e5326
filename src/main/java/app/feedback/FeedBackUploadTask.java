/*
 * Compresses each local image path, uploads the compressed files, and records the returned view
 * URLs on FeedBackActivity before submitting the feedback. run does the compression and starts the
 * upload. The response callback dismisses the activity's loading indicator, appends each URL to
 * activity.uploadedUrls, and calls submitFeedBack only when at least one URL came back.
 */
package app.feedback;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.ImageBean;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.feedback.FeedBackActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

//得到本地压缩后的路径发送到服务器得到url
public class FeedBackUploadTask implements Runnable {

    /**
     * The list has no element type, and each element is cast to String in run, so an element of
     * any other type throws a ClassCastException.
     */
    public final List imagePaths;

    public final FeedBackActivity activity;

    public FeedBackUploadTask(FeedBackActivity activity, List imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public void run() {
        List<String> paths = new ArrayList<>();//发给服务器的文件的路径
        for (Object imagePath : imagePaths) {
            // Each path is replaced by the path returned from compressImage, so the upload sends
            // the compressed copies and not the originals.
            paths.add(AndroidUtilities.compressImage((String) imagePath));
        }
        AppApplication.apiClient.uploadImg(paths, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult response) {
                // The loading indicator is dismissed on every response. A failed or empty response
                // therefore ends the loading state without submitting anything.
                activity.dissLoading();
                if (response.isOk()) {
                    List<ImageBean> urls = (List<ImageBean>) response.getData();
                    if (urls != null && !urls.isEmpty()) {
                        ImageUrlsBean bean;
                        for (ImageBean item : urls) {
                            bean = new ImageUrlsBean();
                            bean.setImgUrl(item.getView_url());
                            // URLs are appended, so entries already in uploadedUrls stay and are
                            // submitted along with the new ones.
                            activity.uploadedUrls.add(item.getView_url());
                        }
                        activity.submitFeedBack(activity.uploadedUrls);//提交数据
                    }

                }
            }
        });
    }
}
