/*
 * Callbacks for hot topic results: typed data or a failure message, plus the base setData and
 * onError.
 */
package www.bjanir.haoyu.edu.ui.circle;

import www.bjanir.haoyu.edu.base.BaseView;

public interface HotTopicView<T> extends BaseView {

    void onHotTopicData(T data);

    void onHotTopicFail(String info);

    @Override
    void setData(Object data);

    @Override
    void onError(int type);
}
