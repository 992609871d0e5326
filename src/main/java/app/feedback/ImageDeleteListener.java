/*
 * Confirm-dialog listener for deleting the image at a fixed position in FeedBackActivity's image
 * list. On confirm it removes that entry and, while fewer than 9 remain, appends an empty
 * placeholder item when the list is empty or its last entry has show type 0. It then pushes the
 * list to the adapter and redraws it. Cancel only dismisses the dialog.
 */
package app.feedback;

import java.util.List;

import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;
import www.bjanir.haoyu.edu.ui.my.feedback.FeedBackActivity;

public class ImageDeleteListener implements ConfirmDialog.OnComfirmDialogListener {

    public final FeedBackActivity activity;
    public final int position;

    public ImageDeleteListener(FeedBackActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOkClick() {
        activity.imageList.remove(position);
        // For example, 9 entries minus one leaves 8. If the last of them has show type 0,
        // addEmptyImageItem appends one more entry.
        if (activity.imageList.size() < 9) {
            if (activity.imageList.size() > 0) {
                List<ImageUrlsBean> imageList = activity.imageList;
                if (imageList.get(imageList.size() - 1).getShowType() == 0) {
                    activity.addEmptyImageItem();
                }
            } else {
                activity.addEmptyImageItem();
            }

        }
        activity.imageAdapter.setList(activity.imageList);
        activity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancle() {
        activity.dismissconfirmdialog();
    }
}
