/*
 * Builds the network-error panel: a centred image, a large caption and a rounded gradient refresh
 * button, stacked vertically. The button is the only clickable part; tapping it calls the listener
 * held by the base class if one is set. The panel keeps no fields for its children, so its texts
 * and image cannot be changed after construction, and DefaultView only toggles its visibility.
 */
package www.bjanir.haoyu.edu.ui.component.defaultPager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

/**
 * 网络错误显示UI
 */
public class NetErrorViewDefault extends BaseDefaultPageView {

    public NetErrorViewDefault(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        ImageView noNetWorkImg = new ImageView(context);
        // CENTER scaling shows the image at its own size without stretching, and the view wraps
        // its content.
        noNetWorkImg.setScaleType(ImageView.ScaleType.CENTER);
        noNetWorkImg.setImageResource(R.mipmap.empty_net_error);
        addView(noNetWorkImg, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

        TextView noNetTxt = new TextView(context);
        noNetTxt.setTextSize(24);
        noNetTxt.setText("网络已断开");
        noNetTxt.setTextColor(getResources().getColor(R.color.page_white));
        addView(noNetTxt, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 30, 0, 0));

        TextView refreshBtn = new TextView(context);
        refreshBtn.setTextSize(20);
        refreshBtn.setTextColor(0xffffffff);
        refreshBtn.setText("刷新网络");
        refreshBtn.setBackgroundColor(0xffff7000);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until a listener is set, for example through DefaultView.
                if (onDefaultPageClickListener != null){
                    onDefaultPageClickListener.onClick();
                }
            }
        });
        refreshBtn.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(5), AndroidUtilities.dp(20), AndroidUtilities.dp(5));

        // A top-to-bottom two-colour gradient with rounded corners becomes the button's
        // background.
        GradientDrawable radius = new GradientDrawable();
        radius.setCornerRadius(AndroidUtilities.dp(20));
        radius.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        radius.setColors(new int[]{0xffffa423, 0xffff7000});
        refreshBtn.setBackground(radius);
        addView(refreshBtn, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 25, 0, 0));
    }
}
