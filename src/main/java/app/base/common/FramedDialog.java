/*
 * Base dialog that puts subclass content inside a card with a background, centred in a full-width
 * transparent window. The constructor builds the frame, asks the subclass for its view through
 * createContent, then sizes the window and routes dismissal to onDismissed. Because createContent
 * runs from this constructor, a subclass's own field initializers have not run yet when it is
 * called, so it must build its view from the context argument alone.
 */
package app.base.common;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import www.bjanir.haoyu.edu.R;

/**
 * @Description 带卡片背景的dialog基类
 */

public abstract class FramedDialog extends Dialog {


    public final Context context;
    public final FrameLayout card;

    public FramedDialog(Context context) {
        super(context, R.style.loading_dialog_theme);
        // A tap outside the card cancels the dialog, and cancelling also dismisses it, so
        // onDismissed runs in that case too.
        setCanceledOnTouchOutside(true);
        this.context = context;
        FrameLayout root = new FrameLayout(context);
        card = new FrameLayout(context);
        card.setBackgroundResource(R.drawable.framed_dialog_card_bg);
        // -2 is the WRAP_CONTENT value, so the card's height follows its content, and the two 18
        // side margins inset it from the window's edges.
        root.addView(
                card,
                LayoutParamsFactory.createFrame(
                        MATCH_PARENT,
                        -2.0F,
                        Gravity.CENTER,
                        18.0F,
                        0.0F,
                        18.0F,
                        0.0F));
        card.addView(createContent(context), LayoutParamsFactory.createFrame(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
        applyWindow(Gravity.CENTER);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissed();
            }
        });
    }

    public abstract View createContent(Context context);

    public abstract void onDismissed();

    /**
     * Clears the decor padding and makes the window full width and as tall as its content at the
     * given gravity; the transparent backgrounds leave only the card's own background visible.
     */
    public void applyWindow(int gravity) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = MATCH_PARENT;
        lp.height = WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(android.R.color.transparent);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
