/*
 * Shows the images chosen for a new topic as PublishTopicPicsItem cells, using
 * BaseRecycleAdapter's hooks: setViewCell creates a cell, setData fills it from an ImageUrlsBean
 * and setListener wires its actions. A tap on the cell goes to the base class's
 * onItemClickListener. The cell's delete and add-image actions both go to a single DeleteListener,
 * along with the bean and the bound position.
 */
package www.bjanir.haoyu.edu.ui.adapters;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.ui.item.PublishTopicPicsItem;

public class PublishTopicAdapter extends BaseRecycleAdapter <ImageUrlsBean, PublishTopicPicsItem> {

    public PublishTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final ImageUrlsBean data, final PublishTopicPicsItem viewCell, int position) {
        if (viewCell != null) {
            viewCell.setData(data);
        }
    }

    @Override
    public void setListener( final PublishTopicPicsItem viewCell, final ImageUrlsBean tag, final int position) {
        if (viewCell != null) {
            viewCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(tag, position, viewCell);
                    }
                }
            });

            // One callback object handles both cell actions, and the cell's addImg is forwarded to
            // the listener's add method.
            viewCell.setOnDeleteImageListener(new PublishTopicPicsItem.DeleteImageListener() {
                @Override
                public void delete() {
                    if (deleteListener != null) {
                        deleteListener.delete(tag, position);
                    }
                }

                @Override
                public void addImg() {
                    if (deleteListener != null) {
                        deleteListener.add(tag,position);
                    }
                }
            });
        }
    }

    /**
     * Optional. While it is null, both delete and add taps are dropped.
     */
    public DeleteListener deleteListener;

    public void setOnDeleteListener(DeleteListener listener){
        deleteListener = listener;
    }

    @Override
    public PublishTopicPicsItem setViewCell() {
        return new PublishTopicPicsItem(mContext);
    }

    public interface DeleteListener{
        void delete(ImageUrlsBean data, int position);
        /**
         * The second argument receives the same bound position that delete gets.
         */
        void add(ImageUrlsBean data, int i);
    }


}
