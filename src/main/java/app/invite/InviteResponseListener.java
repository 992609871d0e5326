/*
 * Handles the invite-list API response. On success it passes the InviteListBean, which may be
 * null, to the presenter's view when a view is set. Otherwise it forwards the response status to
 * the view's onError.
 */
package app.invite;

import www.bjanir.haoyu.edu.bean.InviteListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

public class InviteResponseListener implements CcApiClient.OnCcListener {
    public final InvitePresenter presenter;

    public InviteResponseListener(InvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(CcApiResult response) {
        if (response.isOk()) {
            InviteListBean bean = (InviteListBean) response.getData();
            if (presenter.view != null) {
                presenter.view.setData(bean);
            }
        } else {
            presenter.view.onError(response.getstatus());
        }
    }
}
