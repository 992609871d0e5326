/*
 * Confirm-dialog callbacks for deleting one picture from the comment page's image list. OK removes
 * the entry at the stored position and refreshes the adapter; Cancel closes the dialog.
 */
package app.home.comments;

import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;
import www.bjanir.haoyu.edu.ui.home.comments.HomeCommentsActivity;

public class ImageRemoveListener implements ConfirmDialog.OnComfirmDialogListener {
    public final int position;
    public final HomeCommentsActivity activity;

    @Override
    public void onOkClick() {
        activity.imageList.remove(position);
        // Below nine entries, a placeholder is appended when the list is empty or its last item
        // has show type 0. For example, removing one of nine entries whose last item has type 0
        // leaves eight, and a placeholder is added.
        if (activity.imageList.size() < 9) {
            if (activity.imageList.size() > 0) {
                if (activity.imageList.get(activity.imageList.size() - 1).getShowType() == 0) {
                    activity.addPlaceholder();
                }
            } else {
                activity.addPlaceholder();
            }
        }
        activity.adapter.setList(activity.imageList);
        activity.adapter.notifyDataSetChanged();
    }

    public ImageRemoveListener(HomeCommentsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancle() {
        activity.dismissconfirmdialog();
    }
}
