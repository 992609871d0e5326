/*
 * View interface that restates BaseView's setData and onError callbacks.
 */
package www.bjanir.haoyu.edu.ui.learn.living;

import www.bjanir.haoyu.edu.base.BaseView;

public interface LiveListView<T> extends BaseView {

	@Override
	public void setData(Object data);

	@Override
	public void onError(int e);
	
}
