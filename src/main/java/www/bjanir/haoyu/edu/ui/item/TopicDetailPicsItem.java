/*
 * Shows one picture in a vertical LinearLayout: the constructor adds an ImageView that starts with
 * a placeholder stretched to fill its bounds, and setData loads the bean's image URL into that
 * same ImageView through the app-wide image loader.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.R;

public class TopicDetailPicsItem extends LinearLayout {

    public ImageView book;

    public TopicDetailPicsItem(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        book = new ImageView(context);
        book.setImageResource(R.mipmap.image_placeholder);
        book.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(book, LayoutParamsFactory.createLinear(102, 102, 0f, 0f, 15f, 10f));
    }


    /**
     * The placeholder stays until the load finishes, and dontAnimate makes the loaded image appear
     * without a fade-in.
     */
    public void setData(ImageUrlsBean imageUrlsBean) {
        AppApplication.glideManager.load(imageUrlsBean.getImgUrl())
                .placeholder(R.mipmap.image_placeholder)
                .dontAnimate().into(book);
    }
}
