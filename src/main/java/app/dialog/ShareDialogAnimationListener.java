/*
 * Closes a ShareShowMoreDialog once its animation ends. onAnimationEnd posts the call to
 * ShareShowMoreDialog.callDismiss onto the dialog's container view, so it runs on a later pass of
 * the main loop rather than inside the animation callback. Start and repeat do nothing.
 */
package app.dialog;

import android.view.animation.Animation;

import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;

public class ShareDialogAnimationListener implements Animation.AnimationListener {

    public final ShareShowMoreDialog dialog;

    public ShareDialogAnimationListener(ShareShowMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.dialog.container.post(new Runnable() {

            @Override
            public void run() {
                // Any exception from callDismiss is caught and dropped, so a failed dismissal does
                // not surface from the posted runnable.
                try {
                    ShareShowMoreDialog.callDismiss(dialog);
                } catch (Exception exception) {

                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
