/*
 * Shows exam activity entries as MockListItem rows. Each row's button events go to the hosting
 * activity, while a tap on the whole row goes to onItemClickListener. setViewCell builds the row,
 * and setData and setListener then bind the entry and the row click.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeMockListBean;
import www.bjanir.haoyu.edu.ui.home.course.mock.MockTestActivity;
import www.bjanir.haoyu.edu.ui.item.MockListItem;

public class MockListAdapter extends BaseRecycleAdapter<HomeMockListBean.ExamActivitiesListBean, MockListItem> {

    public MockListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(final HomeMockListBean.ExamActivitiesListBean bean, final MockListItem view, final int position) {
        if (view != null) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(final MockListItem view, final HomeMockListBean.ExamActivitiesListBean bean, final int position) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The entry and position are captured at binding. The listener is read
                        // when the row is clicked, and a null listener means no action.
                        onItemClickListener.onClick(bean, position, view);
                    }
                }
            });
        }
    }

    @Override
    public MockListItem setViewCell() {
        MockListItem item = new MockListItem(mContext);
        // The context must be a MockTestActivity. Any other context makes this cast throw
        // ClassCastException when a row is created.
        item.setItemBtnClickListener((MockTestActivity) mContext);
        return item;
    }

}
