package app.base.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the code-built dialogs. The dialog shows as a full-width sheet at the bottom of the
 * screen, without a title. The constructor stores {@link #context} and then runs the no-arg hooks
 * {@link #onCreate()} and {@link #initView()}, so the views a subclass builds there exist as soon
 * as the object is constructed (callers set data on them before show()).
 */
public class BaseDialog extends Dialog {

    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onCreate();
        initView();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Hook for building the content; runs inside the constructor.
     */
    public void onCreate() {
    }

    /**
     * Hook for building the content; runs inside the constructor, after {@link #onCreate()}.
     */
    public void initView() {
    }

    /**
     * The window itself is transparent, so content without its own background gets a white one.
     */
    @Override
    public void setContentView(View view) {
        if (view.getBackground() == null) {
            view.setBackgroundColor(Color.WHITE);
        }
        super.setContentView(view);
    }
}
