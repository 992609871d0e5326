/*
 * Shows topic detail posts (TalkListBean) in cells chosen by each post's source type.
 * getItemViewType maps a post to a view type, onCreateViewHolder builds a CircleListTopicItem or
 * CircleListVideoItem for that type without calling setViewCell, setData hands the post to the
 * cell, and setListener gives each cell the shared findItemClickListener field set through
 * setOnFindItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.TopicDetailBean;
import www.bjanir.haoyu.edu.ui.item.BaseCircleListView;
import www.bjanir.haoyu.edu.ui.item.CircleListTopicItem;
import www.bjanir.haoyu.edu.ui.item.CircleListVideoItem;

public class TopicDetailAdapter extends BaseRecycleAdapter<TopicDetailBean.TalkListBean, BaseCircleListView<TopicDetailBean.TalkListBean>> {

    public BaseCircleListView.OnFindItemClickListener findItemClickListener;

    public TopicDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Returns null instead of throwing when the list is missing or the position is at or past its
     * end, e.g. position 5 in a 5-item list.
     */
    public TopicDetailBean.TalkListBean getItem(int position) {
        if (objectList == null || position >= objectList.size()) {
            return null;
        } else {
            return objectList.get(position);
        }
    }

    @Override
    public BaseCircleListView<TopicDetailBean.TalkListBean> setViewCell() {
        return null;
    }

    @Override
    public void setData(TopicDetailBean.TalkListBean o, BaseCircleListView<TopicDetailBean.TalkListBean> bean, int position) {
        if (bean != null){
            bean.setData(o);
        }
    }

    @Override
    public void setListener(BaseCircleListView<TopicDetailBean.TalkListBean> bean, TopicDetailBean.TalkListBean o, int position) {
        if (bean != null){
            bean.setOnFindItemClickListener(findItemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        TopicDetailBean.TalkListBean talkBean = getItem(position);
        if (talkBean == null) {
            return -1;
        } else if (talkBean.getSourceType() == 1) {
            return 1;
        } else if (talkBean.getSourceType() == 2) {
            //视频帖子
            return 2;
        } else if (talkBean.getSourceType() == 3){
            return 3;
        } else if (talkBean.getSourceType() == 4){
            return -1;
        } else if (talkBean.getSourceType()==6){
            return 6;
        } else {
            return -1;
        }
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseCircleListView cellView = null;
        // Type 1 gets the topic cell and type 2 the video cell; any other type falls back to the topic cell.
        if (viewType == 1) {
            cellView = new CircleListTopicItem(mContext);
        } else if (viewType == 2) {
            cellView = new CircleListVideoItem(mContext);
        } else {
            cellView = new CircleListTopicItem(mContext);
        }
        return new CellHolder(cellView);
    }

    public void setOnFindItemClickListener(BaseCircleListView.OnFindItemClickListener itemClickListener) {
        findItemClickListener = itemClickListener;
    }
}
