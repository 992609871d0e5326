/*
 * Shows search results in HomeCourseItem rows, the same row used by the home course list, here
 * filled from SearchResultList beans. setViewCell builds each row, setData hands it the bean, and
 * setListener forwards a tap with the bean and its position to onItemClickListener when one is
 * set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CourseSearchPage.SearchResultList;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;

/**
 * 搜索页课程列表
 */
public class SearchCourseAdapter extends BaseRecycleAdapter<SearchResultList, HomeCourseItem> {

    public SearchCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(SearchResultList bean, HomeCourseItem view, int position) {
        if (null != view) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(HomeCourseItem view, final SearchResultList bean, final int position) {
        if (null != view) {
            // A new listener replaces any earlier one, so the row reports the bean and position
            // from its latest call.
            view.setOnClickListener(new View.OnClickListener() {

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
    public HomeCourseItem setViewCell() {
        return new HomeCourseItem(mContext);
    }

}
