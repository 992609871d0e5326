/*
 * Builds the streaming header: a left column and a close button pinned to the top right. The
 * column holds rows for the live-time label with the camera switch, and for the join count with
 * the screen-rotate icon, then a network status line and a warning tip. The constructor creates
 * all views once, and the setters only change their text, icons, visibility or click listeners
 * without keeping other state. The column sits in a horizontal LinearLayout inside this
 * FrameLayout, so the close button can overlap the column's right side if the column grows wide.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class PushHeadView extends FrameLayout {



    /**
     * Shows "直播" at first; both setLiveingTime and setPlayText overwrite it.
     */
    public final TextView playTime;
    public final ImageView changeCamera;
    public final ImageView changeScreeen;
    public final TextView peopleCount;
    public final TextView netStatusTv;
    /**
     * Stays INVISIBLE unless setNetStatusTv reports a poor network.
     */
    public final TextView netStatusTipTv;
    public final TextView exitTv;

    public PushHeadView(@NonNull Context context) {
        super(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout, LayoutParamsFactory.createLinear(-2, -2));

        LinearLayout linearLayoutM = new LinearLayout(context);
        linearLayoutM.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayoutM, LayoutParamsFactory.createFrame(-2, -2f));

        // LinearLayout defaults to horizontal, so the time label and camera icon sit side by side.
        LinearLayout playTimeRow = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutM.addView(playTimeRow, LayoutParamsFactory.createLinear(-2, -2));

        playTime = new TextView(context);
        playTime.setTextSize(11);
        // Opaque red text on a rounded background whose 0x4c alpha makes it about 30% opaque
        // white.
        playTime.setTextColor(0xffcf0022);
        playTime.setSingleLine(true);
        playTime.setText("直播");
        playTime.setGravity(Gravity.CENTER_VERTICAL);
        // Icon on the left of the text; the three zeros mean no top, right or bottom drawable.
        playTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.live_time_icon, 0, 0, 0);
        playTime.setPadding(AndroidUtilities.dp(10),AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
        AndroidUtilities.setCornerBackground(playTime, 12,12,12,12, 0x4cffffff);
        // Combined with single line, long text ends in an ellipsis instead of wrapping.
        playTime.setEllipsize(TextUtils.TruncateAt.END);
        playTimeRow.addView(playTime, LayoutParamsFactory.createLinear(-2, -2));



        changeCamera = new ImageView(context);
        changeCamera.setImageResource(R.mipmap.live_switch_camera);
        changeCamera.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The 20 left margin keeps the camera icon apart from the time label, and it is centred
        // vertically against the label.
        playTimeRow.addView(changeCamera, LayoutParamsFactory.createLinear(-2, -2,Gravity.CENTER_VERTICAL,20,0,0,0));

        LinearLayout peopleCountRow = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutM.addView(peopleCountRow, LayoutParamsFactory.createLinear(-2, -2,0f,10f,0f,0f));

        peopleCount = new TextView(context);
        peopleCount.setTextSize(10);
        peopleCount.setTextColor(0xffffde00);
        peopleCount.setSingleLine(true);
        // Same format that setJoinCount writes, starting from a count of zero.
        peopleCount.setText("0人进入直播间");
        peopleCount.setPadding(AndroidUtilities.dp(10),AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
        AndroidUtilities.setCornerBackground(peopleCount, 12,12,12,12, 0x4cffffff);
        peopleCount.setEllipsize(TextUtils.TruncateAt.END);
        peopleCountRow.addView(peopleCount, LayoutParamsFactory.createLinear(-2, -2,0f,5f,0f,0f));


        changeScreeen = new ImageView(context);
        changeScreeen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        changeScreeen.setImageResource(R.mipmap.live_change_screen);
        peopleCountRow.addView(changeScreeen, LayoutParamsFactory.createLinear(-2, -2,Gravity.CENTER_VERTICAL,20,0,0,0));



        netStatusTv = new TextView(context);
        netStatusTv.setTextSize(13);
        netStatusTv.setTextColor(0xff000000);
        netStatusTv.setSingleLine(true);
        netStatusTv.setText("您当前的网络状态:");
        netStatusTv.setGravity(Gravity.CENTER_VERTICAL);
        // Starting right-side icon; setNetStatusTv replaces it with the resource id it receives.
        netStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.live_net_status_icon, 0);
        netStatusTv.setPadding(AndroidUtilities.dp(8),AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
        AndroidUtilities.setCornerBackground(netStatusTv, 12,12,12,12, 0x4cffffff);
        netStatusTv.setEllipsize(TextUtils.TruncateAt.END);
        linearLayoutM.addView(netStatusTv, LayoutParamsFactory.createLinear(-2, -2,0f,5f,0f,0f));


        netStatusTipTv = new TextView(context);
        netStatusTipTv.setTextSize(13);
        netStatusTipTv.setTextColor(0xffff002c);
        // The newline splits the tip into two lines; no single-line limit is set on this view.
        netStatusTipTv.setText("提示:如果您的网络信号差\n请最小化调整网络状态");
        netStatusTipTv.setGravity(Gravity.CENTER_VERTICAL);
        netStatusTipTv.setTypeface(SelectorDrawables.boldTypeface);
        // INVISIBLE rather than GONE keeps its space reserved, so the header keeps the same height
        // when the tip appears.
        netStatusTipTv.setVisibility(View.INVISIBLE);
        netStatusTipTv.setPadding(0,AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
        linearLayoutM.addView(netStatusTipTv, LayoutParamsFactory.createLinear(-2, -2));


        exitTv = new TextView(context);
        exitTv.setTextSize(12);
        exitTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.live_exit_icon, 0, 0, 0);
        exitTv.setTextColor(0xffffffff);
        exitTv.setSingleLine(true);
        exitTv.setText("关闭直播");
        exitTv.setGravity(Gravity.CENTER_VERTICAL);
        exitTv.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        exitTv.setPadding(AndroidUtilities.dp(10),AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
        AndroidUtilities.setCornerBackground(exitTv, 12,12,12,12, 0x99000000);
        // Gravity.RIGHT within this FrameLayout places the button at the top right, outside the
        // left column.
        addView(exitTv,LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.RIGHT));
    }

    public void setChangeScreenListener(OnClickListener onClickListener){
        changeScreeen.setOnClickListener(onClickListener);
    }

    public void setJoinCount(long count){
        // For example, a count of 12 produces "12人进入直播间".
        peopleCount.setText(count+"人进入直播间");
    }


    public void setLiveingTime(String time){
        // Adds the "直播:" prefix, so "05:30" becomes "直播:05:30"; setPlayText writes text without
        // it.
        playTime.setText("直播:"+time);
    }

    /**
     * Type 1, 2 and 0 pick the strong, medium and poor labels, each coloured through an inline
     * span, and only 0 reveals the tip. Any other type leaves the text and tip as they were but
     * still swaps the icon.
     */
    public void setNetStatusTv(int type,int dra){
        if (type == 1){
            netStatusTv.setText(Html.fromHtml("您当前的网络状态:<span style=\"color:#2aff48;\">强</span>"));
            netStatusTipTv.setVisibility(View.INVISIBLE);
        }else if (type == 2){
            netStatusTv.setText(Html.fromHtml("您当前的网络状态:<span style=\"color:#f2ff28;\">中</span>"));
            netStatusTipTv.setVisibility(View.INVISIBLE);
        }else if (type == 0){
            netStatusTv.setText(Html.fromHtml("您当前的网络状态:<span style=\"color:#ff002a;\">差</span>"));
            netStatusTipTv.setVisibility(View.VISIBLE);
        }
        // dra is a drawable resource id shown on the right; 0 removes the icon.
        netStatusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, dra, 0);
    }

    public void setOnChangeCameraListener(OnClickListener listener) {
        changeCamera.setOnClickListener(listener);
    }


    public void setOnExiteLiveClickListener(OnClickListener liveClickListener) {
        exitTv.setOnClickListener(liveClickListener);
    }

    public void setPlayText(String text){
        playTime.setText(text);
    }

    public void showJoinCountView(boolean show) {
        // GONE collapses the count, so the screen-rotate icon in the same row moves to the row's
        // start, still with its 20 left margin.
        peopleCount.setVisibility(show ? VISIBLE : GONE);
    }
}
