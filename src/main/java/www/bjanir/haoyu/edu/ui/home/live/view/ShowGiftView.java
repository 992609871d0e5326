/*
 * Shows gift animations as ShowGiftItem children stacked from the bottom, with a queue for gifts
 * that arrive while the area is busy. show enqueues each gift but starts one at once only while
 * fewer than two children exist. Each item's end callback polls the next gift from the same queue
 * and shows it, so waiting gifts drain one per finished animation, in arrival order.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.base.common.LayoutParamsFactory;
import app.util.LogUtil;

import java.util.concurrent.ConcurrentLinkedQueue;

import www.bjanir.haoyu.edu.ui.home.live.cell.ShowGiftItem;
import www.bjanir.haoyu.edu.ui.home.live.entity.LiveGift;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ShowGiftView extends FrameLayout {
    public static final String TAG = "ShowGiftView";
    public Context mContext;
    /**
     * Shared by show and the end callback; the concurrent queue lets either path offer and poll.
     */
    public ConcurrentLinkedQueue<LiveGift> liveGiftList = new ConcurrentLinkedQueue<>();

    public ShowGiftView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Synchronized on this view, like show, so two calls never add items to the stack at the same
     * time.
     */
    private synchronized void showGift(final LiveGift livingGiftModel){
        if (livingGiftModel == null){
            return;
        }
        final ShowGiftItem giftItem = new ShowGiftItem(mContext);
        giftItem.setOnGiftShowListener(onGiftShowListener);
        // Kept GONE while show fills it; the entry animation starts from the attach listener
        // below.
        giftItem.setVisibility(View.GONE);
        giftItem.show(livingGiftModel);
        giftItem.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // in() runs only once the item is attached, so the animation never starts on a
                // view without a window.
                giftItem.in();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        // Only the first child, the earliest one still present, decides the new item's margin.
        if (getChildCount() > 0){
            View childAt = getChildAt(0);
            LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
            // The new item is lifted only when that child sits at zero margin; otherwise it is
            // added at the bottom with no margin.
            if (layoutParams.bottomMargin <= 0){
                // stack the new item above the ones already shown
                // A child not yet measured by a layout pass is measured here, so it never reads 0.
                if (childAt.getMeasuredHeight() == 0) {
                    childAt.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                }
                int childHeight = childAt.getMeasuredHeight();
                LayoutParams giftItemParams = LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                // For example, one 50 px child gives 50 + dp(10).
                giftItemParams.bottomMargin = childHeight * getChildCount() + AndroidUtilities.dp(10);
                addView(giftItem,giftItemParams);
            }else {
                LayoutParams giftItemParams = LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                addView(giftItem,giftItemParams);
            }
        }else {
            LayoutParams giftItemParams = LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            addView(giftItem,giftItemParams);
        }



    }
    public ShowGiftItem.OnGiftShowListener onGiftShowListener = new ShowGiftItem.OnGiftShowListener() {
        @Override
        public void onEnd() {
            LiveGift peek ;
            try {
                if (liveGiftList.size() > 0) {
                    // poll returns null only if another caller emptied the queue after the size
                    // check, and showGift ignores null.
                    peek = liveGiftList.poll();
                    showGift(peek);
                }
            }catch (Exception e){
                // Errors are logged, not thrown, so one failing gift does not break the callback.
                LogUtil.error(TAG, e);
            }
        }
    };

    public synchronized void show(LiveGift livingGiftModel) {
        if (livingGiftModel == null){
            return;
        }
        liveGiftList.offer(livingGiftModel);
        LiveGift json = null;
        try {
            // The gift just offered is not always the one polled, because the queue is first-in
            // first-out. With two children already showing, a third gift waits until an item's
            // onEnd.
            if (getChildCount() < 2) {
                json = liveGiftList.poll();
                showGift(json);
            }
        }catch (Exception e){
            LogUtil.error(TAG, e);
        }
    }

}
