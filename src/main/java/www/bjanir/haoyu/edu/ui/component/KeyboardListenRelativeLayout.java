/*
 * Plain FrameLayout subclass with only the two standard constructors; it adds no keyboard
 * detection or other behaviour of its own.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root container of screens with a text input at the bottom. Despite the name it is a FrameLayout:
 * callers assign it to FrameLayout variables and add children with frame layout params.
 */
public class KeyboardListenRelativeLayout extends FrameLayout {

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
