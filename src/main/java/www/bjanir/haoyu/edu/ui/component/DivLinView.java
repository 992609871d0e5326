/*
 * Light grey divider that always measures exactly one pixel tall and as wide as the size in its
 * width spec.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.view.View;

public class DivLinView extends View {
	public DivLinView(Context context) {
		super(context);
		setBackgroundColor(0xfff5f5f5);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1);
	}
}
