/*
 * Fetches one item's detail through the shared API client. It passes the MaterialDetailBean to the
 * MaterialDetailView on success and the status code to onError otherwise. The view is cast once in
 * the constructor and kept in a public field.
 */
package app.home.material.extra;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.MaterialDetailBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.material.detail.MaterialDetailView;

/**
 * 物品详情页相关实现
 */

public class MaterialDetailPresenter extends BasePresenter {
    //物品详情
    public MaterialDetailView view;

    public MaterialDetailPresenter(BaseView view, DataLoader dataLoader) {
        super(view, dataLoader);
        // Any view that is not a MaterialDetailView fails this cast.
        this.view = (MaterialDetailView) view;
    }

    public void httpMaterialDetail(int goodsNo) {
        AppApplication.apiClient.materialDetail(goodsNo, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                if (ccApiResult.isOk()) {
                    MaterialDetailBean detailBean = (MaterialDetailBean) ccApiResult.getData();
                    // On success the callback is skipped when the view is null.
                    if (view != null) {
                        view.setData(detailBean);
                    }
                } else {
                    view.onError(ccApiResult.getstatus());
                }
            }
        });
    }
}
