/*
 * Callbacks through which GroupCoursePresenter hands results back to the group-buy screen.
 */
package www.bjanir.haoyu.edu.ui.my.order.group;

import www.bjanir.haoyu.edu.base.BaseView;

public interface GroupCourseView extends BaseView {
    @Override
    void onError(int responseCode);

    @Override
    void setData(Object object);
}
