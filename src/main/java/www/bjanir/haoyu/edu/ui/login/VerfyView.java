/*
 * Callbacks a verify-code presenter uses to report code, failure and login results.
 */
package www.bjanir.haoyu.edu.ui.login;

import www.bjanir.haoyu.edu.base.BaseView;

public interface VerfyView<T> extends BaseView {

	@Override
	public void setData(Object data);
	public void failed(String msg);
	public void loginSuccess(T data);
}
