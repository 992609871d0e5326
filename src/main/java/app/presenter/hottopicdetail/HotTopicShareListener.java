/*
 * Each of the three share targets runs the same two steps. It first asks WXShareController for a
 * share URL with PageType.NONE and 0, and only inside that callback shares and records the share.
 * The WeChat targets go through shareWebUrl, and QQ builds a Bundle for the Tencent SDK. The
 * talk's data comes from the bean given at construction, so one listener shares exactly one talk.
 */
package app.presenter.hottopicdetail;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.common.ShareListener;
import app.text.LogHelper;

import com.tencent.tauth.Tencent;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.circle.hottopicdetail.HotTopicDetailActivity;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;

/**
 * Share targets for one talk of a topic, used by ShareShowMoreDialog. Each target first fetches a
 * share URL, then shares the talk's topic title with the author's image, and records the share
 * through saveShare with type 4.
 */
public class HotTopicShareListener implements ShareShowMoreDialog.OnShareListener {

    /**
     * The share context is taken from this activity, and the QQ share is launched from it.
     */
    public final HotTopicDetailActivity activity;
    /**
     * Supplies the talk number for saveShare and the title and author image for the shared card.
     */
    public final TopicDetailBean.TalkListBean bean;

    public HotTopicShareListener(HotTopicDetailActivity activity, TopicDetailBean.TalkListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onCircleFriend() {
        // Nothing is shared until the URL callback fires, and if it never fires, neither the share
        // nor saveShare happens.
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {

            @Override
            public void onShare(String url) {
                // Here saveShare is sent before the share; onFriend sends it after. The share
                // itself never waits for this reply.
                AppApplication.apiClient.saveShare(bean.getTalkNo(), 4, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        result.isOk();
                    }
                });
                // Unlike onFriend and onQQ, this passes the title with no fallback, so an empty
                // title reaches shareWebUrl as is. The last argument is false here and true in
                // onFriend.
                WXShareController.getInstance().shareWebUrl(HotTopicDetailActivity.getShareContext(activity), bean.getTopicTitle(), "", url, bean.getUserImg(), false);
            }
        });
    }

    @Override
    public void onFriend() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {

            @Override
            public void onShare(String url) {
                // An empty or null title is replaced by 示例应用圈子分享; the same fallback is used for
                // QQ.
                WXShareController.getInstance().shareWebUrl(HotTopicDetailActivity.getShareContext(activity), TextUtils.isEmpty(bean.getTopicTitle())?"示例应用圈子分享":bean.getTopicTitle(), "", url, bean.getUserImg(), true);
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
                // A new Tencent instance is created for each QQ share, using the application
                // context of the share context and the app's file provider authority.
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", HotTopicDetailActivity.getShareContext(activity).getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                // The bundle starts with the integer key req_type set to 1, and the share fields
                // are added below.
                Bundle bundle = LogHelper.createIntBundle("req_type", 1);
                bundle.putString("title", TextUtils.isEmpty(bean.getTopicTitle())?"示例应用圈子分享":bean.getTopicTitle());
                bundle.putString("summary","");
                bundle.putString("targetUrl", url);
                bundle.putString("imageUrl", bean.getUserImg());

                // ShareListener receives the QQ SDK's result callbacks; the share is launched from
                // activity, not from the share context.
                mTencent.shareToQQ(activity, bundle, new ShareListener(HotTopicDetailActivity.getShareContext(activity)));
            }
        });
    }
}
