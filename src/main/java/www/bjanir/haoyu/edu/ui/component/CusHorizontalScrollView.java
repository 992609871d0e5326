/*
 * Horizontal scroll view whose height wraps its children instead of being held to the parent's
 * height limit.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 自定义重写HorizontalScrollView，使高度能够包裹它所包含的子视图
 */
public class CusHorizontalScrollView extends HorizontalScrollView{

	public CusHorizontalScrollView(Context context) {
		super(context);
	}

	public CusHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CusHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height spec is replaced by AT_MOST 536,870,911 (Integer.MAX_VALUE >> 2), a size that
		// still fits below a MeasureSpec's two mode bits, so children report their full height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
	}

}
