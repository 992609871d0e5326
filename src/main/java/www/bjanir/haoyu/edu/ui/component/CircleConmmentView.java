/*
 * Builds a white comment bar in code: a divider, then a row with a "发表评论" input area, a like star
 * with its count, and a share icon with its count. Taps on the three areas go to one
 * OnInputDetailListener through onEnter, onLike and onShare, but only when AccountController
 * reports a logged-in user. Otherwise the tap starts one-key login through OneKeyLoginHelper
 * instead. Callers push counts and the like state in through setLikeNum, setShareNum and isLike;
 * the view does not fetch them itself.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SafeClickListener;
import app.base.common.SelectorDrawables;
import app.login.onekey.OneKeyLoginHelper;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;

public class CircleConmmentView extends LinearLayout {


    public final ImageView ivStar;
    public final ImageView share;
    public final TextView tvstar;
    public final TextView tvshare;
    public int likeCount;

    public CircleConmmentView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // The divider spans the full width above the row.
        addView(new DivLinView(context), LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //底部
        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(bottomRow, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 40, 15.f, 10, 15f, 10));
        LinearLayout inputBottomMainLinearView = new LinearLayout(context);
        inputBottomMainLinearView.setOrientation(HORIZONTAL);
        inputBottomMainLinearView.setBackgroundResource(R.drawable.input_bottom_bg);
        // This area uses SafeClickListener and its click method, while the like and share groups
        // use a plain OnClickListener.
        inputBottomMainLinearView.setOnClickListener(new SafeClickListener(context) {
            @Override
            public void click(View v) {
                if (AccountController.getInstance().isLogin()) {
                    if (onInputDetailListener != null) {
                        onInputDetailListener.onEnter();
                    }
                } else {
                    // When logged out, the listener is not called and nothing is queued, so the
                    // tap is not replayed after login.
                    new OneKeyLoginHelper().sdkInit(context);
                }
            }
        });

        // Width 0 with weight 1.4 lets the input area take the space left by the like and share
        // groups.
        bottomRow.addView(inputBottomMainLinearView, LayoutParamsFactory.createLinear(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.4f, 0, 2, 10, 2));

        TextView inputHintTextView = new TextView(context);
        inputHintTextView.setTypeface(SelectorDrawables.defaultTypeface);
        inputHintTextView.setText("发表评论");
        inputHintTextView.setTextColor(0xffaaaaaa);
        inputHintTextView.setTextSize(14);
        inputBottomMainLinearView.addView(inputHintTextView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));

        LinearLayout likeGroup = new LinearLayout(context);
        likeGroup.setOrientation(LinearLayout.HORIZONTAL);
        likeGroup.setGravity(Gravity.CENTER);
        bottomRow.addView(likeGroup, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));

        ivStar = new ImageView(context);
        ivStar.setImageResource(R.drawable.star);
        // The click is set on the whole group, so both the star and its count respond.
        likeGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountController.getInstance().isLogin()) {
                    if (onInputDetailListener != null) {
                        onInputDetailListener.onLike();
                    }
                } else {
                    new OneKeyLoginHelper().sdkInit(context);
                }
            }
        });
        likeGroup.addView(ivStar, LayoutParamsFactory.createLinear(18, 18, Gravity.CENTER_VERTICAL));

        tvstar = new TextView(context);
        // Shows "0" until setLikeNum is called.
        tvstar.setText("0");
        tvstar.setTextSize(12);
        tvstar.setTextColor(0xffaaaaaa);
        likeGroup.addView(tvstar, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));

        LinearLayout shareGroup = new LinearLayout(context);
        shareGroup.setOrientation(LinearLayout.HORIZONTAL);
        shareGroup.setGravity(Gravity.CENTER);

        bottomRow.addView(shareGroup, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));

        share = new ImageView(context);
        share.setBackgroundResource(R.drawable.share);
        shareGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountController.getInstance().isLogin()) {
                    if (onInputDetailListener != null) {
                        onInputDetailListener.onShare();
                    }
                } else {
                    new OneKeyLoginHelper().sdkInit(context);
                }
            }
        });
        shareGroup.addView(share, LayoutParamsFactory.createLinear(18, 18, Gravity.CENTER_VERTICAL));

        tvshare = new TextView(context);
        // Shows "0" until setShareNum is called.
        tvshare.setText("0");
        tvshare.setTextSize(12);
        tvshare.setTextColor(0xffaaaaaa);
        shareGroup.addView(tvshare, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));
    }

    /**
     * The text is shown exactly as passed, with no number formatting.
     */
    public void setLikeNum(String likeNum) {
        tvstar.setText(likeNum);
    }

    public void setShareNum(String shareNum) {
        tvshare.setText(shareNum);
    }

    /**
     * Only swaps the star icon; the count is left to setLikeNum.
     */
    public void isLike(boolean isMySuport) {
        ivStar.setImageResource(isMySuport ? R.drawable.star_active : R.drawable.star);
    }

    public interface OnInputDetailListener {

        void onShare();

        void onEnter();

        void onLike();
    }

    /**
     * Null until set; each tap handler checks it, so taps before then do nothing beyond the login
     * check.
     */
    public OnInputDetailListener onInputDetailListener;

    public void setOnInputDetailListener(OnInputDetailListener onInputDetailListener) {
        this.onInputDetailListener = onInputDetailListener;
    }

}
