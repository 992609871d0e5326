/*
 * A full-width white row holding one TextView, built entirely in code with the shared default
 * typeface. setData copies a CityList entry's city name into it.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.bean.CityListBean;

public class MyCityListItem extends FrameLayout {

    public TextView textView;

    public MyCityListItem(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(0xffffffff);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(0xff333333);
        textView.setTypeface(SelectorDrawables.defaultTypeface);
        addView(textView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 15, 12, 0, 12));
    }

    /**
     * Only the city name is read. The text is replaced on every call, so a reused row shows the
     * latest city.
     */
    public void setData(CityListBean.CityList item,int position,int size) {
        textView.setText(item.getCityName());
    }
}
