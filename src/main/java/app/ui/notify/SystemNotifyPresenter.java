/*
 * Fetches one page of system notifications and hands the result to the view given at construction;
 * a failure passes the status code to that view's onError.
 */
package app.ui.notify;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.SystemNotifyListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.msg.SystemNofityView;

public class SystemNotifyPresenter extends BasePresenter {
    public SystemNofityView notifyView;
    public SystemNotifyPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        // The cast requires the view passed in to be a SystemNofityView, or construction throws
        // ClassCastException.
        notifyView = (SystemNofityView) baseView;
    }
    public void httpMsgList(int page){
        AppApplication.apiClient.systemNotify(page, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if(result.isOk()){
                    SystemNotifyListBean bean = (SystemNotifyListBean) result.getData();
                    if(null != notifyView){
                        notifyView.setData(bean);
                    }
                }else {
                    notifyView.onError(result.getstatus());
                }
            }
        });
    }

    public void httpRedMsg(){
        // No listener is passed, so this presenter does not handle the reply.
        AppApplication.apiClient.redMsg(null);
    }
}
