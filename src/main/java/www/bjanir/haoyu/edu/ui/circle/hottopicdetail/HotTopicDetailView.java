/*
 * View contract for the topic detail screen: onError receives a status code, and setData receives
 * an untyped result.
 */
package www.bjanir.haoyu.edu.ui.circle.hottopicdetail;

import www.bjanir.haoyu.edu.base.BaseView;

public interface HotTopicDetailView<T> extends BaseView {

    @Override
    void onError(int status);

    @Override
    void setData(Object data);

}
