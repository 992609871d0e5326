/*
 * Handles the share dialog's three targets for one mock-test paper. Each handler first asks
 * WXShareController for a share URL for the paper's number. In that callback it records the share
 * with saveShare (type 4) and sends the paper's title and URL to WeChat Moments, to a WeChat
 * friend, or to QQ. Moments and QQ record the share before sending it, while the friend share
 * sends first. The record's result is never acted on, so a failed record does not block the share.
 */
package app.mocktest.callback;

import android.os.Bundle;

import com.tencent.tauth.Tencent;

import app.base.common.ShareListener;

import app.text.LogHelper;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.HomeMockListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.home.course.mock.MockTestActivity;

public class MockTestShareListener implements ShareShowMoreDialog.OnShareListener {

    public final MockTestActivity activity;
    /**
     * The paper is fixed at construction. Every handler takes its paper number, title and subtitle
     * from it.
     */
    public final HomeMockListBean.ExamActivitiesListBean paper;

    public MockTestShareListener(MockTestActivity activity, HomeMockListBean.ExamActivitiesListBean paper){
        this.activity = activity;
        this.paper = paper;
    }

    @Override
    public void onCircleFriend() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.MOCKTESTLIST, paper.getPaperNo(),
                new WXShareController.OnWxShareListener() {

                    @Override
                    public void onShare(String wxUrl) {

                        // The share is recorded with type 4 for every target. The response is
                        // checked, but nothing happens in either case.
                        AppApplication.apiClient.saveShare(paper.getPaperNo(), 4, new CcApiClient.OnCcListener() {
                            @Override
                            public void onResponse(CcApiResult result) {
                                if (result.isOk()) {

                                }
                            }
                        });
                        // Moments uses the activity's circle share context and a final false.
                        // onFriend passes true in that position and otherwise shares the same
                        // title, subtitle, URL and image.
                        WXShareController.getInstance().shareWebUrl(MockTestActivity.getCircleShareContext(activity), paper.getTitle(), paper.getSubTitle(), wxUrl, R.drawable.icon_share_image, false);
                    }
                });
    }

    @Override
    public void onFriend() {
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.MOCKTESTLIST, paper.getPaperNo(),
                new WXShareController.OnWxShareListener() {

                    @Override
                    public void onShare(String wxUrl) {
                        // The friend share is sent before the share is recorded, the reverse of
                        // the other two targets.
                        WXShareController.getInstance().shareWebUrl(MockTestActivity.getFriendShareContext(activity), paper.getTitle(), paper.getSubTitle(), wxUrl, R.drawable.icon_share_image, true);
                        AppApplication.apiClient.saveShare(paper.getPaperNo(), 4, new CcApiClient.OnCcListener() {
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
        WXShareController.getInstance().getShareUrl(WXShareController.PageType.MOCKTESTLIST, paper.getPaperNo(),
                new WXShareController.OnWxShareListener() {

                    @Override
                    public void onShare(String wxUrl) {
                        AppApplication.apiClient.saveShare(paper.getPaperNo(), 4, new CcApiClient.OnCcListener() {
                            @Override
                            public void onResponse(CcApiResult result) {
                                if (result.isOk()) {

                                }
                            }
                        });
                        // A Tencent instance is created on each QQ share, from the activity's QQ
                        // share context's application context and the app's file-provider
                        // authority.
                        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                                MockTestActivity.getQqShareContext(activity).getApplicationContext(),
                                "www.bjanir.haoyu.edu.fileprovider");
                        // The QQ request bundle starts with req_type 1 and adds the title, an
                        // empty summary and the URL that WXShareController returned as the target.
                        // QQ therefore opens the same share page as WeChat.
                        Bundle params = LogHelper.createIntBundle("req_type", 1);
                        params.putString("title", paper.getTitle());
                        params.putString("summary", "");
                        params.putString("targetUrl", wxUrl);
                        // The QQ share's result goes to a ShareListener built on the activity's
                        // context.
                        tencent.shareToQQ(activity,
                                params,
                                new ShareListener(activity.mContext));
                    }
                });
    }
}
