/*
 * Abstract LinearLayout page for a navigation bar that holds a title, host fragment and activity
 * references, and listener slots filled through setters. Subclasses must supply initData and
 * getTitle and may override the empty hooks for pausing, resuming, teardown, notifications and
 * extra data. Nothing here calls the hooks, so the host decides their order.
 */
package www.bjanir.haoyu.edu.base;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 导航栏基类
 */
public abstract class NavBasePage extends LinearLayout {

    public String title;
    public Context mContext;
    public BaseFragment baseFragment;
    public BaseActivity baseActivity;
    public BaseFragment.OnScollerListener onScollerListener;
    public OnPlayListener onPlayListener;
    public OnCallBackListener onCallBackListener;
    /**
     * Public and mutable; it starts at NONE until something assigns it.
     */
    public BaseFragment.ScrollStatus scrollStatus = BaseFragment.ScrollStatus.NONE;


    public NavBasePage(Context context) {
        // Delegates with a null fragment, so baseFragment stays null for pages built from a
        // Context alone.
        this(context, null);
    }

    public NavBasePage(Context context, BaseFragment baseFragment) {
        super(context);
        this.mContext = context;
        this.baseFragment = baseFragment;
    }

    public abstract void initData();

    /**
     * Left abstract, so it need not return the title field that setTitle stores.
     */
    public abstract String getTitle();

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty cleanup hook for subclasses to override.
     */
    public void destory() {

    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public interface OnCallBackListener<T> {

    }

    public void setExdata(Object exdata) {
    }


    public void didReceivedNotification(int id, String... args) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setOnScollerListener(BaseFragment.OnScollerListener onScollerListener) {
        this.onScollerListener = onScollerListener;
    }
}
