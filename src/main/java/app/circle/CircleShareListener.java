/*
 * Handles the share-target choice from ShareShowMoreDialog for one post. Each target first asks
 * WXShareController for a share URL. Inside that callback it records the share with saveShare (the
 * post's talkNo, type 4) and opens the chosen target with the post's title, the URL and the user
 * image. The fragment supplies the context, and for QQ also the hosting activity.
 */
package app.circle;

import android.os.Bundle;
import android.text.TextUtils;

import app.text.LogHelper;

import com.tencent.tauth.Tencent;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import app.base.common.ShareListener;

public class CircleShareListener implements ShareShowMoreDialog.OnShareListener {

    public final CircleFragment fragment;
    public final CircleListBean bean;

    public CircleShareListener(CircleFragment fragment, CircleListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Passes the topic title as is, with no fallback for an empty title. The final shareWebUrl
     * flag is false here and true in onFriend.
     */
    @Override
    public void onCircleFriend() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {

            @Override
            public void onShare(String url) {
                AppApplication.apiClient.saveShare(bean.getTalkNo(), 4, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        // The response is not acted on, so the share opens whether or not
                        // recording succeeds.
                        result.isOk();
                    }
                });
                WXShareController.getInstance().shareWebUrl(fragment.mContext, bean.getTopicTitle(), "", url, bean.getUserImg(), false);
            }
        });
    }

    @Override
    public void onFriend() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {

            @Override
            public void onShare(String url) {
                // Uses a fixed fallback title when the post has none, and opens the share before
                // recording it.
                WXShareController.getInstance().shareWebUrl(fragment.mContext, TextUtils.isEmpty(bean.getTopicTitle())?"示例应用圈子分享":bean.getTopicTitle(), "", url, bean.getUserImg(), true);
                AppApplication.apiClient.saveShare(bean.getTalkNo(), 4, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        result.isOk();
                    }
                });
            }
        });
    }

    @Override
    public void onQQ() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {

            @Override
            public void onShare(String url) {
                AppApplication.apiClient.saveShare(bean.getTalkNo(), 4, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        result.isOk();
                    }
                });
                // A new Tencent instance is created for each share, using the application context
                // and the app's file provider authority.
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", fragment.mContext.getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                // The bundle carries req_type 1, the title with the same fallback as onFriend, an
                // empty summary, the share URL and the user image.
                Bundle bundle = LogHelper.createIntBundle("req_type", 1);
                bundle.putString("title", TextUtils.isEmpty(bean.getTopicTitle())?"示例应用圈子分享":bean.getTopicTitle());
                bundle.putString("summary","");
                bundle.putString("targetUrl", url);
                bundle.putString("imageUrl", bean.getUserImg());

                // Needs the fragment's hosting activity; a ShareListener built on the fragment's
                // context receives the SDK's result callbacks.
                mTencent.shareToQQ(fragment.getActivity(), bundle, new ShareListener(fragment.mContext));
            }
        });
    }
}
