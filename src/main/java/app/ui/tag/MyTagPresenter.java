/*
 * Asks the shared AppApplication.apiClient for the user's tag list and hands the reply to the
 * MyTagView taken from the constructor. On success the list goes to setData; on failure the result
 * status goes to onError. The reply comes through a callback, so the view gets it later, not when
 * httpUserTag returns.
 */
package app.ui.tag;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import java.util.List;

import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.bean.UserTagBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.tag.MyTagView;

/**
 * Loads the exam items a user can pick as tags and hands the list to a MyTagView.
 */
public class MyTagPresenter extends BasePresenter {

    public MyTagView view;

    public MyTagPresenter(BaseView baseView, DataLoader dataLoader) {
        super(baseView, dataLoader);
        // The cast means the view passed in must be a MyTagView; any other BaseView throws
        // ClassCastException here.
        view = (MyTagView) baseView;
    }

    public void httpUserTag() {
        AppApplication.apiClient.userTag(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    List<UserTagBean> tags = (List<UserTagBean>) result.getData();
                    if (view != null) {
                        view.setData(tags);
                    }
                } else {
                    view.onError(result.getstatus());
                }
            }
        });
    }
}
