/*
 * Requests a district list for a store and parent through the shared API client, keeps it in the
 * public districts field and passes it to the presenter's view if there is one.
 */
package app.home.material.district;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.SelectProvinceList;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.district.DistrictView;

public class DistrictPresenter extends BasePresenter {

    public List<SelectProvinceList> districts;

    public DistrictPresenter(BaseView view, DataLoader load) {
        super(view, load);
        if (view != null) {
            // Any non-null view must be a DistrictView, or this cast throws a ClassCastException
            // while the presenter is being built.
            DistrictView treeView = (DistrictView) view;
        }
    }

    public void district(int store,String parent) {
        AppApplication.apiClient.selectDistrictList(store,parent, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // On a failed result nothing happens, so districts keeps its previous value
                    // and the view is not told.
                    districts = (List<SelectProvinceList>) result.getData();
                    if (view != null) {
                        view.setData(districts);
                    }
                }
            }
        });
    }
}
