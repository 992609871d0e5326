/*
 * Shows web content in a WebView that, once laid out at maxLines pixels or taller, toggles between
 * a clipped height of maxLines and the full MATCH_PARENT height, updating the text of an optional
 * ContentMoreView handle. The check runs in onLayout only while isCanShowMore is true and then
 * clears that flag, so each reset call allows at most one more toggle.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ShowMoreTextView extends WebView {
    public static final int show_all_content = 1;
    public static final int show_part_content = 2;

    /**
     * A pixel height from dp(85), used both as the collapse threshold and as the collapsed height.
     */
    public int maxLines = AndroidUtilities.dp(85);
    public ContentMoreView handleView = null;
    /**
     * Starting at show_all_content means the first toggle collapses the view.
     */
    public int show_status = show_all_content;//当前的状态，默认是显示所有的文本内容
    /**
     * While true, the next onLayout with a non-zero height runs the check; each check clears it.
     */
    public boolean isCanShowMore = true;

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        this.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forces a layout pass after attach so onLayout can run the height check.
        requestLayout();
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isCanShowMore) return;

        // A zero height means nothing has been measured yet; returning without clearing
        // isCanShowMore lets a later layout try again.
        if (getMeasuredHeight() == 0) return;

        // Content shorter than the threshold never needs the handle, so the handle is hidden and
        // the check stops.
        if (getMeasuredHeight() < maxLines) {
            if (handleView != null) handleView.setVisibility(View.GONE);
            show_status = show_all_content;
            isCanShowMore = false;
        } else {
            isCanShowMore = false;
            // The flag is cleared first so the layout triggered by setMaxLayout does not toggle
            // again; the change is posted to run after this layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    if (show_status == show_all_content) {
                        setMaxLayout(false);
                        show_status = show_part_content;
                        isCanShowMore = false;
                        if (handleView == null) return;
                        handleView.setDescTv("点击展开全部");
                    } else if (show_status == show_part_content) {
                        // After a collapse the height equals maxLines, which is not below it, so
                        // the next reset lands here and expands.
                        setMaxLayout(true);
                        show_status = show_all_content;
                        isCanShowMore = false;
                        if (handleView == null) return;
                        handleView.setDescTv("点击收起");
                    }
                }
            });
        }
    }

    /**
     * Toggles the view: it re-arms the check and requests a layout, so a collapsed view expands
     * and an expanded one collapses.
     */
    public void reset() {
        isCanShowMore = true;
        requestLayout();
    }

    public void setHandleView(ContentMoreView handleView) {
        this.handleView = handleView;
    }

    /**
     * Edits the existing layout params in place, so the view must already have them from its
     * parent.
     */
    public void setMaxLayout(boolean isLayoutMax) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (isLayoutMax) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
        } else {
            layoutParams.height = maxLines;
            setLayoutParams(layoutParams);
        }
    }
}
