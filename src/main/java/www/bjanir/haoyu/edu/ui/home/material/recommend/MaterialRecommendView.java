/*
 * Declares view callbacks for error codes, general data, and a separate payload of type T.
 */
package www.bjanir.haoyu.edu.ui.home.material.recommend;

import www.bjanir.haoyu.edu.base.BaseView;

public interface MaterialRecommendView<T> extends BaseView {
    @Override
    void onError(int code);

    void onOthersData(T others);

    @Override
    void setData(Object data);
}
