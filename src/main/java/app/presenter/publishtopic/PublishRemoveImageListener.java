/*
 * Confirm-dialog listener for deleting one photo from the publish grid. It edits the activity's
 * imageBeans list and then refreshes topicAdapter from that list.
 */
package app.presenter.publishtopic;

import www.bjanir.haoyu.edu.ui.circle.publish.PublishTopicActivity;
import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;

/**
 * Removes one picked photo from the publish grid once the user confirms.
 */
public class PublishRemoveImageListener implements ConfirmDialog.OnComfirmDialogListener {
    /**
     * Fixed when the dialog is built, so it must still point at the same photo when the user
     * confirms.
     */
    public final int position;
    public final PublishTopicActivity activity;

    public PublishRemoveImageListener(PublishTopicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOkClick() {
        // position must be a valid index in imageBeans.
        activity.imageBeans.remove(position);
        // Below the cap, the add tile (show type 1, always last) is put back unless it is still
        // there.
        if (activity.imageBeans.size() < activity.maxImageCount) {
            // Example: with a cap of 9 and nine photos and no add tile, removing one leaves 8, the
            // last is a photo, so the tile is appended. With three photos plus the tile, the last
            // item is already the tile and nothing is added.
            if (activity.imageBeans.isEmpty()
                    || activity.imageBeans.get(activity.imageBeans.size() - 1).getShowType() != 1) {
                activity.addPlaceholderImage();
            }
        }
        // setList is given the activity's list itself, and notifyDataSetChanged redraws every
        // cell.
        activity.topicAdapter.setList(activity.imageBeans);
        activity.topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancle() {
        // Only the cancel path closes the dialog here; onOkClick does not.
        activity.dismissconfirmdialog();
    }
}
