/*
 * Minimal MVP presenter base that holds the view passed to its constructor.
 */
package app.base.common;

import www.bjanir.haoyu.edu.base.BaseView;

/**
 * @Description 简单的MVP Presenter
 */

public abstract class BasePresenter<T> {

    public BaseView view;

    public BasePresenter(BaseView<T> v, DataLoader loader) {
        this.view = v;
    }
}
