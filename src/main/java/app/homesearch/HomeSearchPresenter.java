package app.homesearch;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.home.search.HomeSearchView;

public class HomeSearchPresenter extends BasePresenter {

    public HomeSearchView searchView;
    public HomeSearchPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // A non-null view must implement HomeSearchView, or this cast throws ClassCastException.
        searchView = (HomeSearchView)view;
    }

    /**
     * Hot words and search history for the given viewType (1 course, 2 material); the answer
     * reaches searchView.setData as a HomeNoSearchBean through HomeSearchCallback.
     */
    public void getNoneSearch(int viewType) {
        AppApplication.apiClient.circleNoSearch(viewType, new HomeSearchCallback(this));
    }
}
