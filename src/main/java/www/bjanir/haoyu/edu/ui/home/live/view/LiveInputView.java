/*
 * A rounded chat-prompt bar for LivePullActivity showing a hint and a more icon. The constructor
 * casts its context, so it must be built with a LivePullActivity. getReceiver returns one lazily
 * created receiver for a caller to register. When a broadcast's forbidUserNo matches the logged-in
 * user's id, the receiver switches the bar into or out of the muted state and tells the activity's
 * menu view.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.debug.log.util.DebugLog;

import app.base.common.LayoutParamsFactory;
import app.util.Prefs;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.ui.home.live.LivePullActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LiveInputView extends LinearLayout {

    public LivePullActivity activity;
    public TextView contentDesc;
    public ImageView imageView;
    public FrobiddenReceiver mFrobiddenReceiver;
    public int liveNo;

    public LiveInputView(Context context) {
        super(context);
        activity = (LivePullActivity) context;
        setOrientation(HORIZONTAL);
        setPadding(AndroidUtilities.dp(10.0F), 0, AndroidUtilities.dp(15.0F), 0);
        AndroidUtilities.setCornerBackground(this, 18, 18, 18, 18, 0x66fcfcfc);

        contentDesc = new TextView(context);
        contentDesc.setTextSize(14);
        contentDesc.setTextColor(Color.WHITE);
        contentDesc.setText("和老师一起交谈吧...");
        addView(contentDesc, LayoutParamsFactory.createLinear(0, -2, 1.0F, Gravity.CENTER_VERTICAL));

        imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.live_more);
        addView(imageView, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL));

        // Passes the liveNo held in Prefs, which is separate from the value later given to
        // setLiveNo.
        getLiveInfo(Prefs.getInteger("liveNo"));
    }


    public void getLiveInfo(int liveNo){

    }

    /**
     * Creates the receiver only once, so repeated calls hand back the same instance and it can
     * later be unregistered.
     */
    public FrobiddenReceiver getReceiver() {
        if (mFrobiddenReceiver == null) {
            mFrobiddenReceiver = new FrobiddenReceiver();
        }
        return mFrobiddenReceiver;
    }

    public class FrobiddenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.com.yb".equals(intent.getAction())) {
                // Appending an empty string turns a missing extra into the text "null", so the
                // following equals call cannot throw on it.
                String code = intent.getStringExtra("forbidUserNo") + "";
                if (code.equals(AccountController.getInstance().getUser().getUserId())) {
                    setForbiddenTips();
                }
            } else if ("android.com.yb_cancel_forbidden_live".equals(intent.getAction())) {
                String code = intent.getStringExtra("forbidUserNo") + "";
                if (code.equals(AccountController.getInstance().getUser().getUserId())) {
                    cancelForbiddenTips();
                }
            }
        }
    }

    /**
     * Disables clicks, swaps in the muted notice, hides the more icon, and passes status 1 to the
     * menu view.
     */
    public void setForbiddenTips() {
        setClickable(false);
        contentDesc.setText("您已违反《直播间发言制度》已被禁言~");
        imageView.setVisibility(INVISIBLE);
        activity.getCoverView().getMenuView().changeMessageViewStatus(1);
    }

    /**
     * Reverses setForbiddenTips, restoring the hint and the icon and passing status 2.
     */
    public void cancelForbiddenTips() {
        setClickable(true);
        contentDesc.setText("和老师一起交谈吧...");
        imageView.setVisibility(VISIBLE);
        activity.getCoverView().getMenuView().changeMessageViewStatus(2);
    }

    /**
     * Only stores and logs the number; nothing here reloads live info for it.
     */
    public void setLiveNo(int liveNo) {
        this.liveNo = liveNo;
        DebugLog.print("-LiveInputView->", liveNo, "直播编号");
    }
}
