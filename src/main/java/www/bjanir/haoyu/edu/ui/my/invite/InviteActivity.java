/*
 * Invite-friends screen built entirely in code: a header image, a shadowed card with the user's
 * avatar, nickname, invite count and a five-column grid of invitees, an HTML rules section and a
 * share button pinned to the bottom. createView builds the views and the InvitePresenter;
 * startInitData asks the API client for the invite list through an InviteResponseListener that
 * wraps that presenter, and the reply reaches setData or onError. setData always ends the invitee
 * list with an extra "more" entry, and tapping that last cell, like the bottom button for a
 * logged-in user, opens the share dialog. Each share option first fetches a share URL, then shares
 * to WeChat moments, WeChat friends or QQ, and records the share with the API client.
 */
package www.bjanir.haoyu.edu.ui.my.invite;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tauth.Tencent;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.base.common.ShareListener;
import app.invite.InvitePresenter;
import app.invite.InviteResponseListener;
import app.list.adapter.InviteListAdapter;
import app.login.onekey.OneKeyLoginHelper;
import app.util.LogUtil;
import app.view.widget.DividerItemDecoration;
import app.view.widget.ShadowUtils;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.base.WXShareController;
import www.bjanir.haoyu.edu.bean.InviteListBean;
import www.bjanir.haoyu.edu.bean.InviterList;
import www.bjanir.haoyu.edu.ui.component.CircleImageView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.item.InviteListItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 邀请好友
 */

public class InviteActivity extends BaseActivity implements InviteView {
    public static final String TAG = InviteActivity.class.getSimpleName();
    public TextView nickNameView;
    public TextView countView;
    public CircleImageView avatarView;
    public MRecyclerView inviterRecyclerView;
    public InviteListAdapter inviterAdapter;
    /**
     * The list taken from the last setData call, with the appended "more" entry at its end; the
     * click listener compares grid positions against its size.
     */
    public List<InviterList> inviterList;
    /**
     * Created in createView with this view; startInitData passes it into the response listener, so
     * createView has to have run first.
     */
    public InvitePresenter presenter;
    public WebView ruleWebView;
    public ShareShowMoreDialog shareDialog;

    @Override
    public View createView() {
        // The FrameLayout stacks three layers: the 180-unit header image, the scrolling content
        // column drawn over it, and the button fixed to the bottom edge.
        FrameLayout bodyView = new FrameLayout(mContext);
        bodyView.setBackgroundColor(Color.WHITE);
        ImageView topImg = new ImageView(mContext);
        topImg.setImageResource(R.mipmap.bg_join_activity);
        topImg.setScaleType(ImageView.ScaleType.FIT_XY);
        bodyView.addView(topImg, LayoutParamsFactory.createFrame(LayoutParams.MATCH_PARENT, 180F));
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.VERTICAL);
        bodyView.addView(contentView, LayoutParamsFactory.createFrame(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout inviteView = new LinearLayout(mContext);
        inviteView.setOrientation(LinearLayout.VERTICAL);
        ShadowUtils.setShadowDrawable(inviteView, Color.parseColor("#FFFFFF"), AndroidUtilities.px(5), Color.parseColor("#66000000"), AndroidUtilities.px(10), 0, 0);
        // The 55 top margin pulls the card down so it overlaps the lower part of the header image.
        contentView.addView(inviteView, LayoutParamsFactory.createLinear(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 10F, 55F,
                10F, 0F));

        avatarView = new CircleImageView(mContext);
        avatarView.setImageResource(R.mipmap.user_default_boy);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        inviteView.addView(avatarView, LayoutParamsFactory.createLinear(55, 55, Gravity.CENTER_HORIZONTAL,
                0, 25, 0, 0));

        nickNameView = new TextView(mContext);
        nickNameView.setText("用户昵称");
        nickNameView.setTextSize(15f);
        nickNameView.setTypeface(SelectorDrawables.boldTypeface);
        nickNameView.setTextColor(0xff333333);
        inviteView.addView(nickNameView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL,
                0, 10, 0, 0));

        TextView titleView = new TextView(mContext);
        titleView.setText("我邀请的人");
        titleView.setTextSize(15f);
        titleView.setTypeface(SelectorDrawables.boldTypeface);
        titleView.setTextColor(0xff333333);
        inviteView.addView(titleView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 20, 35F,
                0, 0));

        countView = new TextView(mContext);
        // Shows zero until setData replaces it with the real count.
        countView.setText("累计邀请0人");
        countView.setTextSize(15f);
        countView.setTextColor(0xffAaAaAa);
        inviteView.addView(countView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 20, 5F,
                0, 0));

        // Five columns per row; the adapter's list is filled in setData.
        inviterRecyclerView = new MRecyclerView(mContext);
        GridLayoutManager layoutManager = new GridLayoutManager(this,
                5);
        inviterRecyclerView.setLayoutManager(layoutManager);
        inviterRecyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, 0,
                AndroidUtilities.dp(10), Color.WHITE));
        inviteView.addView(inviterRecyclerView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 20, 15F,
                15F, 20));
        inviterAdapter = new InviteListAdapter(mContext);
        inviterRecyclerView.setAdapter(inviterAdapter);
        inviterAdapter.setOnItemClickListener(itemClickListener);

        TextView ruleTitleView = new TextView(mContext);
        ruleTitleView.setText("邀请规则");
        ruleTitleView.setTextSize(15f);
        ruleTitleView.setTypeface(SelectorDrawables.boldTypeface);
        ruleTitleView.setTextColor(0xff333333);
        contentView.addView(ruleTitleView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 18, 15F,
                0, 10F));

        LinearLayout ruleCardView = new LinearLayout(mContext);
        ruleCardView.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(ruleCardView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 15F, 0F,
                15F, 50F));
        // The rules come as an HTML string in setData and are loaded into this WebView.
        ruleWebView = new WebView(mContext);
        ruleWebView.setScrollBarSize(0);
        ruleCardView.addView(ruleWebView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView button = new TextView(mContext);
        button.setText("邀请好友一起学习");
        button.setTextSize(16f);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xff0079fe);
        button.setPadding(0, AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15));
        button.setGravity(Gravity.CENTER);
        bodyView.addView(button, LayoutParamsFactory.createFrame(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        button.setOnClickListener(v -> {
            // A user who is not logged in is sent into the one-key login setup instead of sharing;
            // the dialog opens only once logged in.
            if (!AccountController.getInstance().isLogin()) {
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper();
                oneKeyLoginHelper.sdkInit(mContext);
            } else {
                showShareDialog();
            }
        });
        // The second argument passed to the presenter is null.
        presenter = new InvitePresenter(this, null);
        return bodyView;
    }

    public BaseRecycleAdapter.OnItemClickListener<InviterList, InviteListItem> itemClickListener = new BaseRecycleAdapter.OnItemClickListener<InviterList, InviteListItem>() {
        @Override
        public void onClick(InviterList inviterList, int position, InviteListItem listItem) {
            // Only the last position, the "more" entry added by setData, opens the share dialog;
            // taps on real invitees do nothing.
            if (position == InviteActivity.this.inviterList.size() - 1) {
                showShareDialog();
            }
        }
    };

    /**
     * The dialog is built once and reused, but a new share listener is set on every call before it
     * is shown.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareShowMoreDialog(mContext);
        }
        shareDialog.setOnShareListener(new ShareShowMoreDialog.OnShareListener() {
            @Override
            public void onCircleFriend() {
                // Moments and friends run the same steps and differ in the last flag given to
                // shareWebUrl and in whether saveShare is called before or after the share.
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String shareUrl) {
                        AppApplication.apiClient.saveShare(-1, 5, null);
                        WXShareController.getInstance().shareWebUrl(getCircleContext(InviteActivity.this), "邀请好友", "", shareUrl, R.mipmap.ic_launcher2, false);
                    }
                });
            }

            @Override
            public void onFriend() {
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0,
                        new WXShareController.OnWxShareListener() {
                            @Override
                            public void onShare(String shareUrl) {
                                WXShareController.getInstance().shareWebUrl(getFriendContext(InviteActivity.this), "邀请好友", "", shareUrl,
                                        R.mipmap.ic_launcher2, true);
                                AppApplication.apiClient.saveShare(-1, 5, null);
                            }
                        });
            }

            @Override
            public void onQQ() {
                // QQ sharing also starts from the fetched URL, then builds a Tencent instance with
                // the app's file provider authority and a bundle with the title, an empty summary
                // and image, and the URL as target.
                WXShareController.getInstance().getShareUrl(WXShareController.PageType.NONE, 0, new WXShareController.OnWxShareListener() {
                    @Override
                    public void onShare(String shareUrl) {
                        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                                getQqContext(InviteActivity.this).getApplicationContext(), "www.bjanir.haoyu.edu.fileprovider");
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 1);
                        bundle.putString("title", "邀请好友");
                        bundle.putString("summary", "");
                        bundle.putString("targetUrl", shareUrl);
                        bundle.putString("imageUrl", "");
                        mTencent.shareToQQ(InviteActivity.this, bundle, new ShareListener(mContext));
                        AppApplication.apiClient.saveShare(-1, 5, null);
                    }
                });
            }
        });
        shareDialog.show();
    }

    /**
     * This helper and the two below it all return the activity's own mContext; they differ only in
     * which share path uses them.
     */
    public static Context getQqContext(InviteActivity inviteActivity) {
        return inviteActivity.mContext;
    }

    public static Context getCircleContext(InviteActivity inviteActivity) {
        return inviteActivity.mContext;
    }

    public static Context getFriendContext(InviteActivity inviteActivity) {
        return inviteActivity.mContext;
    }

    @Override
    public void onError(int errorCode) {
        LogUtil.e(TAG, "-onError-" + errorCode);
        handlerError(errorCode);
    }

    @Override
    public void setData(Object info) {
        // The object passed in is cast straight to InviteListBean, so the presenter has to deliver
        // that type.
        InviteListBean bean = (InviteListBean) info;
        AppApplication.glideManager.load(bean.getUserImg()).placeholder(R.mipmap.user_default_boy).into(avatarView);
        nickNameView.setText(bean.getNickName());
        // The count is built before the "more" entry is appended, so four invitees give "累计邀请4人"
        // while the grid then holds five cells.
        countView.setText(new StringBuilder("累计邀请").append(bean.getInviterList() == null ? 0 : bean.getInviterList().size()).append("人").toString());
        inviterList = bean.getInviterList();
        if (inviterList != null && inviterList.size() > 0) {
            // 列表末尾追加“更多”入口
            boolean needMore = false;
            // needMore is set when the loop reaches the last index, so any non-empty list gets the
            // extra entry.
            for (int index = 0; index < inviterList.size(); index++) {
                if (index == inviterList.size() - 1) {
                    needMore = true;
                    break;
                }
            }
            if (needMore) {
                InviterList more;
                // The entry is appended to the list taken from the bean itself, and it carries
                // only an image URL.
                inviterList.add(more = new InviterList());
                more.setUserImg("http://file.cdn.example/upload/user/invite_more.png");
            }
            inviterAdapter.setList(inviterList);
        } else {
            // A missing or empty list still gets a single "more" cell, so the grid always has a
            // way to open the share dialog.
            if (inviterList == null)
                inviterList = new ArrayList<>();
            InviterList more = new InviterList();
            more.setUserImg("http://file.cdn.example/upload/user/invite_more.png");
            inviterList.add(more);
            inviterAdapter.setList(inviterList);
        }
        // A null base URL and null history URL are given, so the page is rendered from the HTML
        // string alone.
        ruleWebView.loadDataWithBaseURL(null, bean.getInviterRule(), "text/html", "utf-8", null);
    }

    @Override
    public void startInitData() {
        AppApplication.apiClient.inviteList(new InviteResponseListener(presenter));
    }

    @Override
    public String setTitle() {
        return "邀请好友";
    }
}
