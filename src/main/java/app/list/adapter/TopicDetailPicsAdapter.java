/*
 * Shows a post's images as TopicDetailPicsItem cells, one per ImageUrlsBean. setViewCell builds
 * each cell, setData hands it its bean, and setListener forwards a tap with the bean and its
 * position to the inherited onItemClickListener when one is set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.ui.item.TopicDetailPicsItem;

/**
 * 帖子详情-图片adapter
 */
public class TopicDetailPicsAdapter extends BaseRecycleAdapter<ImageUrlsBean, TopicDetailPicsItem> {

    public TopicDetailPicsAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(ImageUrlsBean bean, TopicDetailPicsItem cell, int position) {
        if (cell != null) {
            cell.setData(bean);
        }
    }

    @Override
    public void setListener(TopicDetailPicsItem cell, final ImageUrlsBean bean, final int position) {
        if (null != cell) {
            // Setting a listener replaces the earlier one, so a reused cell reports the image and
            // position from its latest call.
            cell.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public TopicDetailPicsItem setViewCell() {
        return new TopicDetailPicsItem(mContext);
    }

}
