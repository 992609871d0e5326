/*
 * Listens to the exit animation of ShareShowMoreDialog and finishes the dismissal once that
 * animation ends. The start and repeat callbacks do nothing, so a repeating animation would
 * dismiss the dialog only at its final end.
 */
package app.shared.core.common.view.component.dialog;

import android.view.animation.Animation;

import www.bjanir.haoyu.edu.ui.component.dialog.ShareShowMoreDialog;

public class DismissAnimationListener implements Animation.AnimationListener {

    /**
     * Its contentLayout supplies the queue the dismissal is posted to, and it is the dialog passed
     * to finishDismiss.
     */
    public final ShareShowMoreDialog dialog;

    public DismissAnimationListener(ShareShowMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Dismissal is posted to the content layout's queue instead of running inside the animation
     * callback. Any exception it throws is swallowed.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.contentLayout.post(new Runnable() {

            @Override
            public void run() {
                try {
                    ShareShowMoreDialog.finishDismiss(dialog);
                } catch (Exception exception) {

                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
