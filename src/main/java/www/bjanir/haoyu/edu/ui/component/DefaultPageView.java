/*
 * Placeholder page drawn over other content, showing either a spinning progress indicator or an
 * icon with a message, depending on DefaultType. show makes the page visible and switches which of
 * its two children is shown. dismiss hides the whole page and stops the spinner. The message text
 * also acts as the retry control through setReTryListener.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.ui.component.circularProgress.CircularProgressView;

public class DefaultPageView extends FrameLayout {
    public static final String TAG = "DefaultPageView";
    public final ImageView imageView;
    public final TextView nodatatv;
    public final CircularProgressView circularProgressView;
    public final LinearLayout content;
    public Context mContext;

    /**
     * LOADING shows the spinner; each other type shows the icon and message, with the icon picked
     * by choiceResource.
     */
    public enum DefaultType {
        LOADING, NETERROR, NONETDATA, NOCOLLECTION, NOSEARCH, NOCOMMENT
    }

    public DefaultPageView(@NonNull Context context) {
        super(context);
        mContext = context;
        //init loading view
        circularProgressView = new CircularProgressView(mContext);
        circularProgressView.setVisibility(INVISIBLE);
        circularProgressView.setIndeterminate(true);
        // A 40 by 40 spinner, centered, hidden until show is called with LOADING.
        addView(circularProgressView, LayoutParamsFactory.createFrame(40, 40, Gravity.CENTER));
        //init content
        content = new LinearLayout(mContext);
        content.setVisibility(INVISIBLE);
        content.setOrientation(LinearLayout.VERTICAL);
        // The icon-and-message column stays hidden until show is called with a type other than
        // LOADING.
        addView(content, LayoutParamsFactory.createFrame(-2, -2.0F, Gravity.CENTER, 0.0F, 20.0F, 0.0F, 20.0F));
        //init icon
        imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        content.addView(imageView, LayoutParamsFactory.createLinear(180, -2, Gravity.CENTER_HORIZONTAL));
        nodatatv = new TextView(mContext);
        nodatatv.setTextSize(16.0F);
        nodatatv.setTextColor(0xff8d8d8d);
        content.addView(nodatatv, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 0, 15, 0, 0));
    }

    /**
     * NETERROR and NOCOMMENT have their own icons. NOCOLLECTION, NOSEARCH and any other value,
     * including NONETDATA, all use the no-collection icon.
     */
    private int choiceResource(DefaultType defaultType) {
        if (defaultType == DefaultType.NETERROR) {
            return R.mipmap.iv_defualt_neterror;
        } else if (defaultType == DefaultType.NOCOLLECTION) {
            return R.mipmap.iv_default_nocol;
        } else if (defaultType == DefaultType.NOSEARCH) {
            return R.mipmap.iv_default_nocol;
        } else if (defaultType == DefaultType.NOCOMMENT) {
            return R.mipmap.iv_default_nocomment;
        }
        return R.mipmap.iv_default_nocol;
    }

    /**
     * Hides the icon and message first, so the two children never show at the same time, then
     * starts the spinner.
     */
    private void showLoading(String desc) {
        content.setVisibility(INVISIBLE);
        circularProgressView.setVisibility(VISIBLE);
        circularProgressView.startAnimation();
    }
    private void showNoData(DefaultType defaultType, String desc) {
        content.setVisibility(VISIBLE);
        circularProgressView.setVisibility(INVISIBLE);
        imageView.setImageResource(choiceResource(defaultType));
        // A null or empty desc falls back to the default text meaning "no data yet".
        nodatatv.setText(TextUtils.isEmpty(desc) ? "暂无数据" : desc);
    }
    /**
     * GONE removes the page from layout as well as hiding it. Exceptions from stopping the spinner
     * are caught and printed, so dismiss never throws.
     */
    public void dismiss() {
        try {
            setVisibility(GONE);
            if (circularProgressView != null) {
                circularProgressView.stopAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The listener is on the message text, which takes clicks only while the no-data content is
     * visible.
     */
    public void setReTryListener(OnClickListener onClickListener){
        nodatatv.setOnClickListener(onClickListener);
    }
    public void show(DefaultType defaultType, String desc) {
        // Only GONE is undone here, which restores the page after dismiss; a page a caller set to
        // INVISIBLE stays invisible.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        if (defaultType == DefaultType.LOADING) {
            showLoading(desc);
        } else {
            showNoData(defaultType,desc);
        }
    }
}
