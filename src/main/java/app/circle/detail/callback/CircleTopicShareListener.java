/*
 * Carries out the share-target choices of the share dialog for a circle topic. Each target first
 * asks WXShareController for a share URL. Only inside that asynchronous callback does it record
 * the share with saveShare(talkNo, 4) and send the title, an empty summary, the URL and the avatar
 * image to the chosen app. Title, talkNo and avatarUrl are read from the activity when the
 * callback runs, so each share uses whatever the activity holds at that moment.
 */
package app.circle.detail.callback;

import android.os.Bundle;

import com.tencent.tauth.Tencent;

import app.base.common.ShareListener;
import app.text.LogHelper;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.circledetail.CircleTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;

public class CircleTopicShareListener implements ShareShowMoreDialog.OnShareListener {


    public final CircleTopicDetailActivity activity;

    public CircleTopicShareListener(CircleTopicDetailActivity activity) {
        this.activity = activity;
    }

    //朋友圈
    @Override
    public void onCircleFriend() {
        final WXShareController wxShareController = WXShareController.getInstance();
        wxShareController.getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
            @Override
            public void onShare(String url) {
                AppApplication.apiClient.saveShare(activity.talkNo, 4, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        if (result.isOk()) {
                        }
                    }
                });
                // The final false flag is what sets this path apart from onFriend, which passes
                // true; the title, URL and image are otherwise the same.
                WXShareController.getInstance().shareWebUrl(activity.mContext, activity.title, "", url, activity.avatarUrl, false);
            }
        });
    }

    @Override
    public void onFriend() {
        final WXShareController wxShareController = WXShareController.getInstance();
        wxShareController.getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
            @Override
            public void onShare(String url) {
                // Here the WeChat share starts before the share is recorded, the reverse of the
                // other two targets. The context also comes from
                // CircleTopicDetailActivity.getTopicContext rather than mContext.
                WXShareController.getInstance().shareWebUrl(CircleTopicDetailActivity.getTopicContext(activity), activity.title, "", url, activity.avatarUrl, true);
                AppApplication.apiClient.saveShare(activity.talkNo, 4, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        if (result.isOk()) {
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onQQ() {
        final WXShareController wxShareController = WXShareController.getInstance();
        wxShareController.getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
            @Override
            public void onShare(String url) {
                AppApplication.apiClient.saveShare(activity.talkNo, 4, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        if (result.isOk()) {
                        }
                    }
                });
                // The QQ SDK instance is built from the application context together with the
                // app's file provider authority.
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.mContext.getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                // The bundle starts with req_type 1 from LogHelper.createIntBundle, and the text
                // and image fields are then added to it.
                final Bundle params = LogHelper.createIntBundle("req_type", 1);
                params.putString("title", activity.title);// 标题
                params.putString("summary", "");// 摘要
                params.putString("targetUrl", url);// 内容地址
                params.putString("imageUrl", activity.avatarUrl);// 网络图片地址
                // ShareListener, bound to the activity, receives the QQ SDK's outcome callbacks
                // for this share.
                mTencent.shareToQQ(activity, params, new ShareListener(activity));
            }
        });

    }
}
