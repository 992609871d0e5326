/*
 * A WebView that always measures with an AT_MOST height of Integer.MAX_VALUE >> 2, which is
 * 536870911 and fits the 30 size bits of a MeasureSpec. It therefore takes the full height of its
 * content instead of the parent's limit.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // largest AT_MOST height so the whole content is measured
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
