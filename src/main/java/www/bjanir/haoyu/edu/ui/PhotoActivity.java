/*
 * Shows a full-screen black pager of zoomable images whose URLs arrive in the activity bundle
 * under "urlList", with a starting position under "index". createView builds the pager, a bottom
 * "n/total" indicator and the adapter. startInitData then fills the adapter, jumps to the start
 * page and sets the indicator, so it relies on createView having run first. Each page is a
 * PhotoPageView: a centred loading view under a zoomable photo view, and the image load reports
 * back through a listener that receives the page view. The page-change listener keeps the
 * indicator in step with the selected page.
 */
package www.bjanir.haoyu.edu.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.tips.PhotoLoadListener;
import app.base.common.LayoutParamsFactory;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.zoomphotoview.ZoomPhotoView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * @desc 图片预览页
 */

public class PhotoActivity extends BaseActivity {
    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    public TextView pageIndicator;
    /**
     * The URL list read from the bundle; it stays null until startInitData finds one, which is why
     * the page listener checks it before using its size.
     */
    public ArrayList<String> urls;

    @Override
    public View createView() {
        if (statusView != null) {
            statusView.setBackgroundColor(Color.BLACK);
        }
        actionBarView.bottomLineIsShow(false);
        actionBarView.setBackgroundColor(Color.BLACK);
        actionBarView.setBackViewIcon(R.drawable.photo_back);
        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        // pageChangeListener is a field initialiser, so it already exists when createView runs and
        // is never registered as null.
        viewPager.addOnPageChangeListener(pageChangeListener);
        container.addView(viewPager, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        pageIndicator = new TextView(this);
        pageIndicator.setTextSize(15.0f);
        pageIndicator.setTextColor(Color.WHITE);
        // Centred horizontally at the bottom edge with a bottom margin of 20, over the pager
        // because it is added after it.
        container.addView(pageIndicator, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0f, 0f, 0f, 20f));

        pagerAdapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        return container;
    }

    @Override
    public void startInitData() {
        // Any exception here, such as a missing bundle, closes the activity instead of showing an
        // empty pager.
        try {
            Bundle extras = getBundle();
            urls = extras.getStringArrayList("urlList");
            int index = extras.getInt("index");
            // With no list the pager stays empty and the indicator keeps no text.
            if (urls == null) return;
            // The data must be set before setCurrentItem, because the pager clamps the index to
            // the adapter's current count. For example, index 2 with 5 URLs opens the third page
            // and shows "3/5".
            pagerAdapter.setData(urls);
            viewPager.setCurrentItem(index);
            pageIndicator.setText((index + 1) + "/" + urls.size());
            // A single image gets no indicator.
            pageIndicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void initStatusBar() {
        AndroidUtilities.setBlackStatusBar(this);
    }

    /**
     * Builds a fresh page view for each position, with no recycling; destroyItem removes it again.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        public Context context;

        public List<String> urls = new ArrayList<>();

        public PhotoPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoPageView itemView = new PhotoPageView(context);
            String photoUrl = urls.get(position);
            // An empty URL yields a black page with neither a loading view nor an image.
            if (!TextUtils.isEmpty(photoUrl)) {
                itemView.loadingView.show(DefaultType.LOADING);
                // Shows the loading state before the request starts; the listener gets the whole
                // page view so it can update that loading view when the load finishes or fails,
                // and the error drawable replaces a failed image.
                AppApplication.glideManager.load(photoUrl).listener(new PhotoLoadListener(itemView)).error(R.drawable.place_error_img).into(itemView.photoView);
            }
            container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return itemView;
        }

        @Override
        public int getCount() {
            return urls != null ? urls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so identity is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ViewGroup) object);
        }

        /**
         * Replaces the whole list rather than appending, then tells the pager to recount.
         */
        public void setData(List<String> list) {
            if (!urls.isEmpty()) {
                urls.clear();
            }
            urls.addAll(list);
            notifyDataSetChanged();
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // The position is zero-based, so page 0 of 4 reads "1/4".
            if (urls != null)
                pageIndicator.setText((i + 1) + "/" + urls.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * The loading view is added first, so the photo view is stacked above it and covers it once an
     * image is drawn.
     */
    public class PhotoPageView extends RelativeLayout {
        public DefaultView loadingView;
        public ZoomPhotoView photoView;


        public PhotoPageView(@NonNull Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            /*加载*/
            loadingView = new DefaultView(context);
            loadingView.setBackgroundColor(Color.TRANSPARENT);
            loadingView.setNoDataDesc("加载异常");
            loadingView.showBtn(false);
            LayoutParams loadParams = LayoutParamsFactory.createRelative(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            loadParams.addRule(CENTER_IN_PARENT);
            addView(loadingView, loadParams);

            /*画报*/
            photoView = new ZoomPhotoView(context);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(photoView);
        }
    }
}
