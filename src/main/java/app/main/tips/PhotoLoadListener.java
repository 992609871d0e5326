/*
 * Each instance serves one page of the photo preview, and Glide calls back into it once that
 * page's request ends. The failure callback switches the page's loadingView to an error state, and
 * the success callback hides it. No other state is touched.
 */
package app.main.tips;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import www.bjanir.haoyu.edu.ui.PhotoActivity;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;

/**
 * Load result of one preview page: a failure shows the page's "加载异常" state, success hides the
 * loading view. Both return false so Glide still sets the error or loaded image itself.
 */
public class PhotoLoadListener implements RequestListener<Drawable> {

    /**
     * The page whose loadingView this listener drives. It is fixed at construction, so every page
     * needs its own listener.
     */
    public final PhotoActivity.PhotoPageView itemView;

    public PhotoLoadListener(PhotoActivity.PhotoPageView itemView) {
        this.itemView = itemView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // isFirstResource and the exception are ignored, so the page shows the same state whether
        // the first load or a later one failed.
        itemView.loadingView.show(DefaultType.NONETDATA);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The view is hidden before Glide sets the drawable, because returning false lets Glide go
        // on to update the target.
        itemView.loadingView.dismiss();
        return false;
    }
}
