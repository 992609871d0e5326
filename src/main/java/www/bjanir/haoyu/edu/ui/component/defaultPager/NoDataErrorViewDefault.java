/*
 * Builds the no-data panel: an image, a description that starts empty and a gradient button that
 * starts hidden, stacked vertically. Unlike the network-error panel, it keeps its children in
 * fields, and the setters let DefaultView change the image, text, text size and button label per
 * screen. The button forwards taps to the base class listener and appears only after
 * showBtn(true).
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

public class NoDataErrorViewDefault extends BaseDefaultPageView {
    public final TextView descView;
    public final TextView retryNetView;
    public final ImageView imageView;

    public NoDataErrorViewDefault(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.empty_no_data);
        // Fixed size, so a replacement image from setNoDataImg is fitted into the same box.
        addView(imageView, LayoutParamsFactory.createLinear(150, 201, Gravity.CENTER_HORIZONTAL));

        descView = new TextView(context);
        descView.setTextSize(16);
        // Empty until setDescView is called, so by default the panel shows only the image.
        descView.setText("");
        descView.setTextColor(0xffb3b3b3);
        addView(descView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0));

        retryNetView = new TextView(context);
        // Hidden by default; callers opt in with showBtn and may relabel it with setBtnText.
        retryNetView.setVisibility(GONE);
        retryNetView.setTextSize(20);
        retryNetView.setTextColor(0xffffffff);
        retryNetView.setText("免费课");
        retryNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time because the listener is assigned after construction.
                if (onDefaultPageClickListener != null){
                    onDefaultPageClickListener.onClick();
                }
            }
        });
        retryNetView.setBackgroundColor(0xffff7000);
        retryNetView.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(5), AndroidUtilities.dp(20), AndroidUtilities.dp(5));

        GradientDrawable radius = new GradientDrawable();
        radius.setCornerRadius(AndroidUtilities.dp(20));
        radius.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        radius.setColors(new int[]{0xffffa423, 0xffff7000});
        retryNetView.setBackground(radius);

        addView(retryNetView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 25, 0, 0));
    }

    public void setBtnText(String txt) {
        retryNetView.setText(txt);
    }

    public void setDescSize(int textSize){
        // setTextSize with a bare number treats it as scaled pixels, the same unit as the 16 set
        // in the constructor.
        descView.setTextSize(textSize);
    }

    public void setDescView(String desc) {
        descView.setText(desc);
    }

    public void setNoDataImg(int resid){
        imageView.setImageResource(resid);
    }

    public void showBtn(boolean b) {
        retryNetView.setVisibility(b ? VISIBLE : GONE);
    }
}
