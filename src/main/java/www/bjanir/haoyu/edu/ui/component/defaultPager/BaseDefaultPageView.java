/*
 * Base LinearLayout for the placeholder panels, holding the one listener their buttons call.
 */
package www.bjanir.haoyu.edu.ui.component.defaultPager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

/**
 * 默认页面的显示view
 */
public abstract class BaseDefaultPageView extends LinearLayout {
    /**
     * Public and may be null; subclasses check for null before calling it.
     */
    public OnDefaultPageClickListener onDefaultPageClickListener;

    public BaseDefaultPageView(@NonNull Context context) {
        super(context);
    }

    public void setOnDefaultPageClickListener(OnDefaultPageClickListener listener){
        onDefaultPageClickListener = listener;
    }
}
