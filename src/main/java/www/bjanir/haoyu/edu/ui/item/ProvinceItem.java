/*
 * Draws one province row in code: grey text at the top-left and a grey arrow pinned to the right
 * and vertically centred, with setData setting the text from the province bean.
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

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;

public class ProvinceItem extends FrameLayout {
  public final TextView textView;

  public ProvinceItem(@NonNull Context context) {
    super(context);
    setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

    textView = new TextView(context);
    textView.setTextSize(16);
    textView.setTextColor(0xFF8D8D8D);
    textView.setTypeface(SelectorDrawables.defaultTypeface);
    // Left, top and bottom margins pad the text; no right margin is set, so very long names can
    // run under the arrow.
    addView(textView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, -2.0F, Gravity.NO_GRAVITY, 15.0F, 15.0F, 0.0F, 15.0F));

    ImageView imageView = new ImageView(context);
    imageView.setImageResource(R.mipmap.next_gray_icon);
    // Right gravity plus a right margin pins the arrow to the row's end, independent of the text's
    // width.
    addView(imageView, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, -2.0F, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0.0F, 15.0F, 15.0F, 15.0F));
  }

  public void setData(SelectProvinceList selectBean, int position, int cityPosition) {
    textView.setText(selectBean.getProvinceName());
  }
}
