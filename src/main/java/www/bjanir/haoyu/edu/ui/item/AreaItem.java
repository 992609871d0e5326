/*
 * Shows one area name from a SelectProvinceList as grey 16-size text inside a row that fills the
 * parent's width and wraps its height. Callers build the row once and then call setData to put the
 * name into the label.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.bean.SelectProvinceList;

public class AreaItem extends FrameLayout {

    /**
     * Public and final, so callers can restyle the label, but the row always keeps this one
     * TextView.
     */
    public final TextView textView;

    public AreaItem(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(0xff8d8d8d);
        textView.setTypeface(SelectorDrawables.defaultTypeface);
        addView(textView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 15, 15, 0, 15));

    }

    public void setData(SelectProvinceList selectCity, int position, int groupLength) {
        // Only the area name reaches the label, and selectCity is used without a check, so it must
        // not be null.
        textView.setText(selectCity.getAreaName());
    }

}
