/*
 * Shows recommended courses as HomeCourseHoriItem cards through setHomeListData. setViewCell
 * builds each card with a width tied to the screen width, and setListener forwards a tap with the
 * bean and position to the inherited onItemClickListener when one is set.
 */
package app.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.HomeCourseRecommendListBean.HomeListBean.CourseListBean;
import www.bjanir.haoyu.edu.ui.item.HomeCourseHoriItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.utils.ScreenUtils;

/**
 * 首页---推荐课程
 */
public class HomeCourseHoriAdapter extends BaseRecycleAdapter<CourseListBean, HomeCourseHoriItem> {

    public HomeCourseHoriAdapter(Context context) {
        super(context);

    }

    @Override
    public void setData(CourseListBean bean, HomeCourseHoriItem cell, int position) {
        if (cell != null) {
            // Uses setHomeListData, not setData, to fill the card from a CourseListBean.
            cell.setHomeListData(bean);
        }
    }

    @Override
    public void setListener(HomeCourseHoriItem cell, final CourseListBean bean, final int position) {
        if (null != cell) {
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
    public HomeCourseHoriItem setViewCell() {
        HomeCourseHoriItem item = new HomeCourseHoriItem(mContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is the screen width minus AndroidUtilities.dp(100); for example, if dp(100)
        // returns 300 on a 1080-pixel-wide screen, each card is 780 pixels wide. The height stays
        // WRAP_CONTENT, and every card gets the same width whatever its content.
        lp.width = ScreenUtils.getScreenWidth(mContext) - AndroidUtilities.dp(100);
        item.setLayoutParams(lp);
        return item;
    }

}
