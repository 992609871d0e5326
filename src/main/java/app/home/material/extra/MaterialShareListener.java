/*
 * Handles the share dialog's three targets for an item detail screen: WeChat moments, a WeChat
 * friend and QQ. Each first asks WXShareController for a share URL for the item, then shares the
 * activity's title, shareTag and firstImgUrl with that URL and records the share through
 * saveShare. The share content is read from the activity's fields when the URL callback runs, not
 * when this listener is created.
 */
package app.home.material.extra;

import android.os.Bundle;

import app.base.common.ShareListener;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailActivity;

/**
 * 物品分享
 */

public class MaterialShareListener implements ShareShowMoreDialog.OnShareListener {
    /**
     * Supplies goodsNo, title, shareTag and firstImgUrl for every share, and the context to share
     * from.
     */
    public final MaterialDetailActivity activity;

    public MaterialShareListener(MaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCircleFriend() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.MATERIALDETAIL,
                activity.goodsNo, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        // The two WeChat paths differ in the final boolean given to shareWebUrl
                        // (false here, true in onFriend) and in recording the share before the
                        // share call here but after it in onFriend.
                        AppApplication.apiClient.saveShare(activity.goodsNo, 3, null);
                        WXShareController.getInstance().shareWebUrl(activity.mContext, activity.title,
                                activity.shareTag, url, activity.firstImgUrl, false);
                    }
                });
    }

    @Override
    public void onFriend() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.MATERIALDETAIL, activity.goodsNo,
                new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        WXShareController.getInstance().shareWebUrl(MaterialDetailActivity.contextOf(activity), activity.title,
                                activity.shareTag, url, activity.firstImgUrl
                                , true);
                        AppApplication.apiClient.saveShare(activity.goodsNo, 3, null);
                    }
                });

    }

    @Override
    public void onQQ() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.MATERIALDETAIL, activity.goodsNo,
                new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String url) {
                        // A Tencent instance is created for each QQ share from the application
                        // context and the app's file provider authority.
                        Tencent qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", MaterialDetailActivity.hostContextOf(activity).getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                        Bundle params = new Bundle();
                        // The default type sends a link card built from the title, summary, target
                        // URL and image URL set below.
                        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, activity.title);
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, activity.shareTag);
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, activity.firstImgUrl);
                        // The activity itself is passed to shareToQQ, and a ShareListener built on
                        // its mContext receives the outcome.
                        qqApi.shareToQQ(activity, params, new ShareListener(activity.mContext));
                        // The share is recorded right after shareToQQ is called, not when the
                        // listener reports the result.
                        AppApplication.apiClient.saveShare(activity.goodsNo, 3, null);
                    }
                });
    }
}
