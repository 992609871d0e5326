/*
 * Requests one page of material list data for a course and sends either the result bean or the
 * error status to the view. The constructor keeps the view as listView, and the response callback
 * uses it for both outcomes.
 */
package app.home.material.list;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.HomeMaterialListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.list.MaterialListView;

public class MaterialListPresenter extends BasePresenter {

    public MaterialListView listView;

    public MaterialListPresenter(BaseView view, DataLoader load) {
        super(view,load);
        // The view must be a MaterialListView or null, because casting null gives null and any
        // other type throws a ClassCastException.
        listView=(MaterialListView) view;
    }

    /**
     * The page number is passed through unchanged, so the caller decides where numbering starts
     * and when to move on.
     */
    public void httpMaterialListData(int courseId,int page) {
        AppApplication.apiClient.httpMaterialList(courseId,page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    HomeMaterialListBean resultData = (HomeMaterialListBean) result.getData();
                    if (listView != null) {
                        listView.setData(resultData);
                    }
                }else{
                    listView.onError(result.getstatus());
                }
            }
        });
    }
}
