/*
 * Contract through which the topic-list presenter reports errors and delivers topic data.
 */
package www.bjanir.haoyu.edu.ui.circle.publish;

import www.bjanir.haoyu.edu.base.BaseView;

public interface TopicListView<T> extends BaseView {
    @Override
    void onError(int errorCode);

    @Override
    void setData(Object t);
}
