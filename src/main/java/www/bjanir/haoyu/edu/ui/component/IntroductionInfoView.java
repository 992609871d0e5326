/*
 * Shows an HTML introduction in a white vertical block, with a ContentMoreView under the text.
 * Tapping that control calls reset() on the text view, and setHandleView passes the control to the
 * text view so the two are linked.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.util.LogUtil;

public class IntroductionInfoView extends LinearLayout {

    public final ShowMoreTextView webView;

    public IntroductionInfoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        webView = new ShowMoreTextView(context);
        addView(webView, LayoutParamsFactory.createLinear(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0f,10f,0f,0f));
        ContentMoreView contentMoreView = new ContentMoreView(context);
        contentMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reset();
            }
        });
        addView(contentMoreView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0,20,0,20));
        webView.setHandleView(contentMoreView);
    }

    /**
     * Loads the string as HTML with no base URL. Null or empty input is skipped and the previous
     * content stays, while any exception thrown while loading is logged rather than rethrown.
     */
    public void setData(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                if (webView != null && !TextUtils.isEmpty(data)) {
                    webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                }
            } catch (Exception e) {
                LogUtil.e("IntroductionInfoView", e);
            }
        }
    }
}
