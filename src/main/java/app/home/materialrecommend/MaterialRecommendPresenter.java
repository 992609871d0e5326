/*
 * Requests goods lists through the application-wide API client and hands each parsed result to the
 * view. The constructor keeps the view cast to MaterialRecommendView. Each request method forwards
 * an ok response to setData or onOthersData, and the status of any other response to onError.
 */
package app.home.materialrecommend;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.NewMateriaOtherslListBean;
import www.bjanir.haoyu.edu.bean.NewMaterialListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.recommend.MaterialRecommendView;

/**
 * <pre>
 *     desc   : 商品 精品全部商品推荐
 * </pre>
 */
public class MaterialRecommendPresenter extends BasePresenter {

    public MaterialRecommendView materialView;

    /**
     * baseView must implement MaterialRecommendView, or the cast throws ClassCastException.
     */
    public MaterialRecommendPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        materialView = (MaterialRecommendView) baseView;

    }

    /**
     * Asynchronous: the result arrives through the listener. An ok response is cast to
     * NewMaterialListBean and given to setData when a view is held; a failed one goes to onError
     * without that null check.
     */
    public void httpRecommendListData(int tabNo, String sysType, int pageNo) {
        AppApplication.apiClient.httpRecommendListData(tabNo, sysType, pageNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult apiResult) {
                if (apiResult.isOk()) {
                    NewMaterialListBean data = (NewMaterialListBean) apiResult.getData();
                    MaterialRecommendView view = materialView;
                    if (view != null) {
                        view.setData(data);
                    }
                } else {
                    materialView.onError(apiResult.getstatus());
                }
            }
        });
    }

    /**
     * Same flow as httpRecommendListData, sending orderType in place of a tab number and
     * delivering NewMateriaOtherslListBean to onOthersData.
     */
    public void httpMaterialOthersListData(int orderType, String sysType, int pageNo) {
        AppApplication.apiClient.httpMaterialOthersList(orderType, sysType, pageNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult apiResult) {
                if (apiResult.isOk()) {
                    NewMateriaOtherslListBean data = (NewMateriaOtherslListBean) apiResult.getData();
                    if (materialView != null) {
                        materialView.onOthersData(data);
                    }
                } else {
                    materialView.onError(apiResult.getstatus());
                }

            }
        });

    }
}
