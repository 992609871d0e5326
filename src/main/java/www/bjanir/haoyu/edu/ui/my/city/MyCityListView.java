/*
 * Adds no methods to BaseView; it restates setData and onError, which MyTagSelectCityActivity
 * implements.
 */
package www.bjanir.haoyu.edu.ui.my.city;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * Callbacks for MyCityPresenter: the city groups (a List of CityListBean) on success, an error code
 * on failure.
 */
public interface MyCityListView<T> extends BaseView {
    @Override
    void setData(Object data);

    @Override
    void onError(int code);
}
