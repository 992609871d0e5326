/*
 * Handles the mock-test sign-up response. It always dismisses the loading indicator, then on
 * success shows a toast and reloads the list from page 1; on failure it shows a network-error
 * toast.
 */
package app.mocktest.callback;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.mock.MockTestActivity;

public class MockTestSignUpCallback implements CcApiClient.OnCcListener {

    public final MockTestActivity activity;

    public MockTestSignUpCallback(MockTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        activity.dissLoading();
        if (result.isOk()) {
            activity.showToast("报名成功");
            // The activity's page counter is reset together with the reload, so later paging
            // continues from page 1 and not from the old position.
            activity.page = 1;
            activity.presenter.loadTestList(1);
        }else{
            activity.showToast("网络错误,请稍后重试");
        }
    }
}
