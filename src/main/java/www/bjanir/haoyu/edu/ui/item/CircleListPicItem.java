/*
 * Shows one picture in a vertical LinearLayout: a single FIT_XY ImageView, laid out through
 * LayoutParamsFactory.createLinear(102, 102, …). All three constructors chain into the
 * three-argument one, which calls initView once. setData then loads a URL through
 * AppApplication.glideManager.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.R;

/**
 * 功能：发现-item 图片部分
 */
public class CircleListPicItem extends LinearLayout {

    public Context context;
    public ImageView imageView;

    public CircleListPicItem(Context context) {
        // Chaining means every construction path goes through initView exactly once, so imageView
        // is never null after construction.
        this(context, null);
    }

    public CircleListPicItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleListPicItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.image_placeholder);
        // FIT_XY stretches the image to fill the box on both axes, without keeping its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, LayoutParamsFactory.createLinear(102, 102, 0f, 0f, 0f, 10f));
    }

    public void setData(String url) {
        // The placeholder shows while the URL loads. The same image set in initView covers the
        // time before setData is first called.
        AppApplication.glideManager.load(url).placeholder(R.mipmap.image_placeholder).into(imageView);
    }
}
