/*
 * Shows CircleListBean entries in a list where each row's kind follows the entry's source type.
 * getItemViewType turns that type into a view type, and onCreateViewHolder builds a topic view, a
 * video view or a placeholder for it. setData binds only the topic and video rows. Every row,
 * placeholder or not, is handed the shared findItemClickListener through setListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CircleListBean;
import www.bjanir.haoyu.edu.ui.item.BaseCircleListView;
import www.bjanir.haoyu.edu.ui.item.CircleListTopicItem;
import www.bjanir.haoyu.edu.ui.item.CircleListVideoItem;

public class CircleListAdapter extends BaseRecycleAdapter<CircleListBean, BaseCircleListView<CircleListBean>> {
    public CircleListAdapter(Context context) {
        super(context);
    }

    /**
     * This field is read each time setListener runs, so a listener assigned later reaches only
     * rows bound after that.
     */
    public BaseCircleListView.OnFindItemClickListener findItemClickListener;

    public void setOnFindItemClickListener(BaseCircleListView.OnFindItemClickListener onFindItemClickListener) {
        this.findItemClickListener = onFindItemClickListener;
    }

    public CircleListBean getItem(int position) {
        // Returns null past the end of the list or when no list has been set.
        if (objectList != null && position < objectList.size()) {
            return objectList.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        CircleListBean info = getItem(position);
        if (info == null) {
            return -1;
        }
        // Source types 1, 2, 3 and 6 keep their number as the view type. Type 4, any other value
        // and a missing item all give -1. An entry with type 3 therefore gets a placeholder and
        // never receives data.
        if (info.getSourceType() == 1) {
            return 1;
        } else if (info.getSourceType() == 2) {
            return 2;
        } else if (info.getSourceType() == 3) {
            return 3;
        } else if (info.getSourceType() == 4) {
            return -1;
        } else if (info.getSourceType() == 6) {
            return 6;
        }
        return -1;
    }

    /**
     * Only types 1 and 2 get a view. Every other type gets a hidden, zero-sized placeholder view
     * that setData leaves unbound.
     */
    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseCircleListView view;
        if (viewType == 1) {
            view = new CircleListTopicItem(mContext);
        } else if (viewType == 2) {
            view = new CircleListVideoItem(mContext);
        } else {
            // A topic item is reused as the placeholder so the holder still wraps a
            // BaseCircleListView.
            view = new CircleListTopicItem(mContext);
            view.setVisibility(View.GONE);
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }
        return new CellHolder(view);
    }

    @Override
    public void setListener(BaseCircleListView<CircleListBean> view, CircleListBean bean, int position) {
        if (view != null) {
            view.setOnFindItemClickListener(findItemClickListener);
        }
    }

    @Override
    public void setData(CircleListBean bean, BaseCircleListView<CircleListBean> view, int position) {
        // The view type is worked out again from the position so that placeholder rows skip
        // binding.
        int viewType = getItemViewType(position);
        if (view != null && (viewType == 1 || viewType == 2)) {
            view.setData(bean);
        }
    }

    @Override
    public BaseCircleListView<CircleListBean> setViewCell() {
        // Rows here are built in onCreateViewHolder, so this hook returns null.
        return null;
    }

}
