/*
 * Displays one city as a list row, with its name on the left in grey and an arrow image vertically
 * centred on the right. setData writes only the city name from the given entry into the text view.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.R;

public class CityItem extends FrameLayout {

    public final TextView textView;

    public CityItem(@NonNull Context context) {
        super(context);

        // Full width with a height taken from the content, so rows stack in a list.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(0xFF8D8D8D);
        textView.setTypeface(SelectorDrawables.defaultTypeface);
        addView(textView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.NO_GRAVITY, 15.0f, 15.0f, 0.0f, 15.0f));

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.city_item_arrow);
        // Right-aligned and vertically centred, so the arrow lines up with the name.
        addView(imageView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0.0f, 15.0f, 15.0f, 15.0f));
    }

    /**
     * Only the city name is read from data.
     */
    public void setData(SelectProvinceList data, int pos, int centreno) {
        textView.setText(data.getCityName());
    }
}
