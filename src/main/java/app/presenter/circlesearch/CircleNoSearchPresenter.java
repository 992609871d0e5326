/*
 * Presenter for the screen shown before a circle search. The reply callback reads its view field
 * to reach that screen.
 */
package app.presenter.circlesearch;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.circle.search.CircleNoSearchView;

/**
 * Holds the view typed as CircleNoSearchView so the reply callback can reach its data methods.
 */
public class CircleNoSearchPresenter extends BasePresenter {

    /**
     * Public and non-final, so CircleNoSearchCallback reads it at reply time and it can be cleared
     * to stop deliveries.
     */
    public CircleNoSearchView view;

    public CircleNoSearchPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // A non-null view must implement CircleNoSearchView, or this cast throws ClassCastException.
        this.view = (CircleNoSearchView) view;
    }
}
