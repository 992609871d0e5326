/*
 * Shows a list of guide page images as a swipeable banner that can advance by itself, with a row
 * of indicator dots along its bottom edge. setSource stores the list in ress, which the adapter,
 * the dot indicator and the page-change callback all read; until it gets a non-empty list the
 * pager shows no pages. When isAutoChange is on, the adapter reports an effectively endless count
 * and folds every position back onto the list with position % size, while an AutoSwitchTask moves
 * one page forward every 2000 ms. Touching the pager pauses that task, lifting the finger restarts
 * it, and destory cancels it.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;

import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.GuidePageBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class ScrollPagerView extends FrameLayout implements View.OnTouchListener {
    public final ViewPager viewPager;
    public final SlideIndicator slideView;
    public final ScrollPagerAdapter mPagerAdapter;
    public Context context;
    /**
     * Page data shared by the adapter, the indicator and the page-change callback; it stays null
     * until setSource gets a non-empty list, and a later null or empty list leaves it unchanged.
     */
    public List<GuidePageBean> ress;
    /**
     * Read by setSource to decide whether to start auto switching and by getCount to choose the
     * endless count, so set it before calling setSource.
     */
    public boolean isAutoChange = true;
    public boolean isLocalRes;
    /**
     * Created by the first setSource call that auto switches; while it is null, touches neither
     * pause nor restart anything.
     */
    public AutoSwitchTask mSwitchPagerTask;
    /**
     * 页面改变监听回调
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The raw pager position can be far beyond the list size; setCurPos reduces it modulo
            // the list size itself.
            slideView.setCurPos(position);
            if (onPagerClickListener != null && ress != null) {
                // Reports the list index, not the pager position: with 3 pages, position 7 gives 7
                // % 3 = 1.
                onPagerClickListener.onPageChange(position % ress.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * 页面点击监听回调
     */
    public OnPagerClickListener onPagerClickListener;

    public ScrollPagerView(@NonNull Context context) {
        super(context);
        this.context = context;
        viewPager = new ViewPager(context);
        // This listener keeps the dots and OnPagerClickListener in step with swipes and automatic
        // moves alike.
        viewPager.setOnPageChangeListener(onPageChangeListener);
        viewPager.setOnTouchListener(this);
        addView(viewPager, LayoutParamsFactory.createFrame(-1, -1));
        slideView = new SlideIndicator(context);
        slideView.setSlideRes(R.mipmap.pager_dot_selected, R.mipmap.pager_dot_normal);
        LayoutParams layoutParams = LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 80 is Gravity.BOTTOM and 1 is Gravity.CENTER_HORIZONTAL, so the dots sit bottom-centred,
        // lifted 20 dp by the margin below.
        layoutParams.gravity = 80 | 1;
        layoutParams.setMargins(0, 0, 0, AndroidUtilities.dp(20));
        addView(slideView, layoutParams);
        mPagerAdapter = new ScrollPagerAdapter();
        viewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Reuses one task across calls; start clears any pending run first, so repeated setSource
     * calls do not stack timers.
     */
    private void autoChangePage() {
        if (mSwitchPagerTask == null) {
            mSwitchPagerTask = new AutoSwitchTask();
        }
        mSwitchPagerTask.start();
    }

    /**
     * Removes the pending run; without it the task keeps reposting itself every 2000 ms.
     */
    public void destory() {
        if (mSwitchPagerTask != null) {
            mSwitchPagerTask.destory();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move pause switching so a page does not jump mid-drag; up restarts it with a
        // full 2000 ms delay.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mSwitchPagerTask != null)
                    mSwitchPagerTask.stop();
                break;
            case MotionEvent.ACTION_UP:
                if (mSwitchPagerTask != null)
                    mSwitchPagerTask.start();
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }

    public void setAutoChange(boolean autoChange) {
        isAutoChange = autoChange;
    }

    public void setOnPagerClickListener(OnPagerClickListener onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    /**
     * 设置源
     *
     * @param ress 资源
     */
    public void setSource(List<GuidePageBean> ress) {
        // A null or empty list is ignored, keeping any earlier pages and dots.
        if (ress != null && ress.size() > 0) {
            this.ress = ress;
            // The dots must exist before setCurPos(0) below, which indexes into them.
            slideView.createPoint(ress.size());
            mPagerAdapter.notifyDataSetChanged();
            slideView.setCurPos(0);
            if (isAutoChange)
                autoChangePage();
        }
    }

    public void setLocalRes(boolean localRes) {
        isLocalRes = localRes;
    }

    public void setSlideRes(int selectedRes, int unselectedRes) {
        slideView.setSlideRes(selectedRes, unselectedRes);
    }

    public class ScrollPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Integer.MAX_VALUE lets the pager keep moving forward without reaching an end;
            // instantiateItem maps each position back onto the list.
            if (isAutoChange)
                return ress != null ? Integer.MAX_VALUE : 0;
            return ress != null ? ress.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Folds the pager position onto the list, e.g. position 10 with 4 pages shows page 2;
            // the click handler captures this index.
            final int index = position % ress.size();
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPagerClickListener != null) {
                        onPagerClickListener.onClick(ress.get(index), index);
                    }
                }
            });
            ImageView child = new ImageView(context);
            // The image is loaded through the Glide manager from the item's local URL only when
            // isLocalRes is set.
            if (isLocalRes)
                AppApplication.glideManager.load(ress.get(index).getLocalUrl()).dontAnimate().into(child);
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayout.addView(child, LayoutParamsFactory.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(frameLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the FrameLayout that instantiateItem added and returned as the page key.
            container.removeView((ViewGroup) object);
        }
    }

    /**
     * Acts as both the Handler and the Runnable it posts, so one start begins a loop on the thread
     * whose Looper the task was created with.
     */
    public class AutoSwitchTask extends Handler implements Runnable {
        @Override
        public void run() {
            int currentItem = viewPager.getCurrentItem();
            // Wraps from the last item to the first, e.g. with count 3, item 2 goes to 0.
            if (currentItem == mPagerAdapter.getCount() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(currentItem + 1);
            }
            // Reposting here is what keeps switching going every 2000 ms.
            postDelayed(this, 2000);
        }

        public void start() {
            // Clearing first keeps at most one run pending.
            removeCallbacks(this);
            postDelayed(this, 2000);
        }

        public void stop() {
            removeCallbacks(this);
        }

        public void destory() {
            removeCallbacks(this);
        }

    }

    /**
     * A row of dot ImageViews, one per page, centred horizontally.
     */
    public class SlideIndicator extends LinearLayout {
        public Context context;
        public ImageView[] dots;
        public int selectedRes = -1;
        public int unselectedRes = -1;

        public SlideIndicator(@NonNull Context context) {
            super(context);
            this.context = context;
            setGravity(Gravity.CENTER_HORIZONTAL);
            setOrientation(HORIZONTAL);
        }

        public void createPoint(int count) {
            // A count of zero or less leaves the existing dots untouched; otherwise the old dots
            // are removed and replaced.
            if (count > 0) {
                if (getChildCount() > 0) {
                    removeAllViews();
                }
                dots = new ImageView[count];
                for (int i = 0; i < count; i++) {
                    ImageView child = new ImageView(context);
                    child.setScaleType(ImageView.ScaleType.CENTER);
                    addView(child, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3f, 0, 0, 0));
                    dots[i] = child;
                }
            }
        }

        public void setSlideRes(int selectedRes, int unSelectedRes) {
            this.selectedRes = selectedRes;
            this.unselectedRes = unSelectedRes;
            // Passing -1 for both falls back to the default dot images.
            if (selectedRes == -1 && unSelectedRes == -1) {
                this.selectedRes = R.mipmap.pager_dot_selected;
                this.unselectedRes = R.mipmap.pager_dot_normal;
            }

        }

        public void setCurPos(int pos) {
            // Reads ress directly; both callers here reach it only once setSource has stored a
            // list.
            if (ress.size() > 0) {
                // E.g. pos 5 with 3 items gives index 2; dot 2 gets unselectedRes and dots 0 and 1
                // get selectedRes.
                final int index = pos % ress.size();
                if (dots != null && dots.length >= index) {
                    dots[index].setImageResource(unselectedRes);
                    for (int i = 0; i < dots.length; i++) {
                        if (i != index) {
                            dots[i].setImageResource(selectedRes);
                        }
                    }
                }
            }
        }
    }

    /**
     * T is whatever the adapter passes; here each click supplies the GuidePageBean at the clicked
     * index.
     */
    public interface OnPagerClickListener<T> {
        void onClick(T t, int index);

        void onPageChange(int index);
    }

}
