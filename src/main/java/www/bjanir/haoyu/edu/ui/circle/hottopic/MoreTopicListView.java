/*
 * View contract for the hot-topic list screen: onError receives a status code, and setData
 * receives an untyped result.
 */
package www.bjanir.haoyu.edu.ui.circle.hottopic;

import www.bjanir.haoyu.edu.base.BaseView;

public interface MoreTopicListView<T> extends BaseView {

    @Override
    void onError(int status);

    @Override
    void setData(Object data);

}
