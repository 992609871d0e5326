/*
 * Keeps the invite screen's view, cast from the BaseView passed in, so that InviteResponseListener
 * can call back on it.
 */
package app.invite;

import app.base.common.BasePresenter;
import app.base.common.DataLoader;

import www.bjanir.haoyu.edu.base.BaseView;
import www.bjanir.haoyu.edu.ui.my.invite.InviteView;

public class InvitePresenter extends BasePresenter {

    public InviteView view;

    public InvitePresenter(BaseView playView, DataLoader dataLoader) {
        super(playView, dataLoader);
        view = (InviteView) playView;
    }
}
