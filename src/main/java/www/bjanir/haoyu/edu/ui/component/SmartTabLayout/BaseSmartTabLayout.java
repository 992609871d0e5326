/*
 * Abstract vertical panel with a light grey background that serves as tab content. Subclasses
 * supply a title and load their data in initData. The base keeps one lazily created loading dialog
 * and holds the owning fragment, activity and scroll listener, which are handed in through the
 * setters.
 */
package www.bjanir.haoyu.edu.ui.component.SmartTabLayout;

import android.content.Context;
import android.widget.LinearLayout;

import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.ui.component.dialog.LoadingDialog;

public abstract  class BaseSmartTabLayout extends LinearLayout {

	public LoadingDialog loadingDialog;
	public Context context;

	public BaseFragment baseFragment;
	public BaseActivity  baseActivity;
	public  BaseFragment.OnScollerListener onScollerListener;

	public BaseSmartTabLayout(Context context) {
		super(context);
		this.context = context;

		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(0xfff0f0f0);

	}

	public abstract void initData();

	public abstract  String getTitle();

	/**
	 * The dialog is built with the first msg and then reused, so later msg values are not passed
	 * to it. A dialog that is already showing is dismissed before show.
	 */
	public void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, msg);
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog.show();
	}

	/**
	 * Does nothing if showLoading was never called.
	 */
	public void dissLoading() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	public void didReceivedNotification(int id, String... args){

	}

	public  void setBaseFragment(BaseFragment baseFragment_){
        this.baseFragment = baseFragment_;
    }

	public  void setBaseActivity(BaseActivity baseActivity_){
        this.baseActivity = baseActivity_;
    }

	public  void setOnScollerListener(BaseFragment.OnScollerListener onScollerListener_){
		this.onScollerListener = onScollerListener_;
	}

}
