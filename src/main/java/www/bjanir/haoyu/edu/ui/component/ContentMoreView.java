/*
 * Builds a vertically centered horizontal row with a top icon, a label and a bottom icon, used as
 * a prompt whose default text asks the user to expand everything. Callers change the label through
 * setDescTv or the public moreTv field directly.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;

public class ContentMoreView extends LinearLayout {
    public final TextView moreTv;
    public ContentMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp;

        ImageView top = new ImageView(context);
        top.setImageResource(R.mipmap.top_icon);
        lp = LayoutParamsFactory.createLinear(-2,-2);
        addView(top,lp);

        moreTv = new TextView(context);
        moreTv.setTextSize(12);
        moreTv.setText("点击展开全部");
        moreTv.setTextColor(0XFFBA9D64);
        // Only the label gets 10-unit left and right margins, which keeps it apart from both
        // icons; -2 matches Android's WRAP_CONTENT value.
        lp = LayoutParamsFactory.createLinear(-2, -2, 10.0F, 0.0F, 10.0F, 0.0F);
        addView(moreTv, lp);

        ImageView botom = new ImageView(context);
        botom.setImageResource(R.mipmap.bottom_icon);
        lp = LayoutParamsFactory.createLinear(-2,-2);
        addView(botom,lp);
    }

    /**
     * Only the text changes; the color, size and icons set in the constructor stay as they are.
     */
    public void setDescTv(String desc) {
        moreTv.setText(desc);
    }
}
