/*
 * The constructor calls createContent before any subclass field is initialised, so createContent
 * must not rely on subclass fields. A content view that already has a parent is left where it is.
 * One without a parent is added to this layout, and null adds nothing.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of the rows of the live room's bottom message list. A subclass builds its content in
 * createContent (adding it itself or leaving that to this constructor) and fills it in setData.
 * The item listener is kept for the subclass to call.
 */
public abstract class BaseBottomMsgItemView<T> extends LinearLayout {

    public OnLiveBottomMessageItemClickListener onLiveBottomMessageItemClickListener;
    public T data;

    public BaseBottomMsgItemView(Context context) {
        super(context);
        View content = createContent(context);
        if (content != null && content.getParent() == null) {
            addView(content);
        }
    }

    public abstract View createContent(Context context);

    /**
     * Only stores the value; a subclass that overrides this keeps data current by calling super.
     */
    public void setData(T data) {
        this.data = data;
    }

    public void setOnLiveBottomMessageItemClickListener(OnLiveBottomMessageItemClickListener listener) {
        this.onLiveBottomMessageItemClickListener = listener;
    }

    public interface OnLiveBottomMessageItemClickListener {
        void onItem(Object entity);
    }
}
