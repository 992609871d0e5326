/*
 * Callbacks RecodingListPresenter uses to deliver a loaded page or a failed status.
 */
package app.learn.recording;

import www.bjanir.haoyu.edu.base.BaseView;

public interface RecodingListView<T> extends BaseView {
    @Override
    void setData(Object recommends);

    @Override
    void onError(int msg);
}
