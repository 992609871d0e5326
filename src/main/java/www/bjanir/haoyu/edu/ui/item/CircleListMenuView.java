/*
 * Draws the bottom action bar of a circle row. It has three cells of equal weight, for like,
 * comment and share, each with an icon and a small grey label. When a cell is tapped, it checks
 * AccountController at that moment. If logged in, it calls the matching OnFindMenuListener method.
 * Otherwise it starts OneKeyLoginHelper.sdkInit with the view's context, and the tap is not
 * replayed after login. setData replaces the three labels with counts and swaps the like icon.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.login.onekey.OneKeyLoginHelper;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

/**
 * 功能：发现-item 底部menu部分
 */
public class CircleListMenuView extends LinearLayout {

    public final ImageView ivStar;
    public final TextView tvstar;
    public final ImageView ivComm;
    public final TextView tvcomm;
    public final ImageView ivShare;
    public final TextView tvshare;
    public boolean isLike;

    public CircleListMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(0, AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5));
        LinearLayout star = new LinearLayout(context);
        star.setOrientation(HORIZONTAL);
        star.setGravity(Gravity.CENTER);
        star.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on every tap, so a session that ends while the row is on screen
                // sends the next tap to login.
                if (AccountController.getInstance().isLogin()) {
                    if (onFindMenuListener != null) {
                        onFindMenuListener.onLike();
                    }
                } else {
                    // Each logged-out tap builds a new helper instance.
                    new OneKeyLoginHelper().sdkInit(context);
                }
            }
        });
        star.setBackground(SelectorDrawables.createSelectorNoLimitDrawable());
        // Zero width with weight 1f splits the bar into three equal cells.
        addView(star, LayoutParamsFactory.createLinear(0, LayoutParams.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL));
        ivStar = new ImageView(context);
        ivStar.setImageResource(R.mipmap.circle_like_normal);
        star.addView(ivStar, LayoutParamsFactory.createLinear(18, 18, Gravity.CENTER_VERTICAL));
        tvstar = new TextView(context);
        // This label shows until setData replaces it with the like count.
        tvstar.setText("点赞");
        tvstar.setTextSize(12);
        tvstar.setTextColor(0xffaaaaaa);
        star.addView(tvstar, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));
        LinearLayout comm = new LinearLayout(context);
        comm.setOrientation(HORIZONTAL);
        comm.setGravity(Gravity.CENTER);
        comm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountController.getInstance().isLogin()) {
                    if (onFindMenuListener != null) {
                        onFindMenuListener.onAnswer();
                    }
                } else {
                    new OneKeyLoginHelper().sdkInit(context);
                }
            }
        });
        comm.setBackground(SelectorDrawables.createSelectorNoLimitDrawable());
        addView(comm, LayoutParamsFactory.createLinear(0, LayoutParams.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL));
        ivComm = new ImageView(context);
        ivComm.setImageResource(R.mipmap.circle_comment_icon);
        comm.addView(ivComm, LayoutParamsFactory.createLinear(18, 18, Gravity.CENTER_VERTICAL));
        tvcomm = new TextView(context);
        // The comment label is empty until setData supplies a count.
        tvcomm.setText("");
        tvcomm.setTextSize(12);
        tvcomm.setTextColor(0xffaaaaaa);
        tvcomm.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        comm.addView(tvcomm, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));
        LinearLayout share = new LinearLayout(context);
        share.setOrientation(HORIZONTAL);
        share.setGravity(Gravity.CENTER);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountController.getInstance().isLogin()) {
                    if (onFindMenuListener != null) {
                        onFindMenuListener.onShare();
                    }
                } else {
                    new OneKeyLoginHelper().sdkInit(context);
                }
            }
        });
        share.setBackground(SelectorDrawables.createSelectorNoLimitDrawable());
        addView(share, LayoutParamsFactory.createLinear(0, LayoutParams.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL));
        ivShare = new ImageView(context);
        ivShare.setImageResource(R.mipmap.circle_share_icon);
        share.addView(ivShare, LayoutParamsFactory.createLinear(18, 18, Gravity.CENTER_VERTICAL));
        tvshare = new TextView(context);
        tvshare.setText("分享");
        tvshare.setTextSize(12);
        tvshare.setTextColor(0xffaaaaaa);
        share.addView(tvshare, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));
    }

    /**
     * Each count is joined to "" and shown as it is. For example, likeNum "12" replaces "点赞" with
     * "12", and a null count shows as the text "null".
     */
    public void setData(String shareNum, String commenesNum, String likeNum, boolean isLike, int sourceType) {
        tvcomm.setText("" + commenesNum);
        tvshare.setText("" + shareNum);
        tvstar.setText("" + likeNum);
        // Only the icon reflects isLike. The label color stays the same grey.
        ivStar.setImageResource(isLike ? R.mipmap.circle_like_active : R.mipmap.circle_like_normal);
    }

    public void setOnFindMenuListener(OnFindMenuListener onFindMenuListener) {
        this.onFindMenuListener = onFindMenuListener;
    }

    /**
     * Null until set, and each cell checks it before calling.
     */
    public OnFindMenuListener onFindMenuListener;

    public interface OnFindMenuListener {
        /**
         * Fired by the comment cell.
         */
        void onAnswer();

        void onLike();

        void onShare();
    }


}
