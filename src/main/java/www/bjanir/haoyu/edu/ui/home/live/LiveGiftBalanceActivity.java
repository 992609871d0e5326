/*
 * Hosts the gift balance screen by putting a BalanceView inside a grey scroll container, and
 * closes itself when NotificationController posts event j. The observer is added in startInitData
 * and removed in onDestroy, so that registration spans the activity's lifetime.
 */
package www.bjanir.haoyu.edu.ui.home.live;

import android.view.View;
import android.widget.ScrollView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.ui.home.live.view.BalanceView;

public class LiveGiftBalanceActivity extends BaseActivity implements NotificationController.NotificationControllerDelegate {

	public BalanceView balanceView;

	@Override
	public View createView() {
		ScrollView scroll = new ScrollView(this);
		scroll.setBackgroundColor(0xfff0f0f0);
		// The values -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT constants, kept so
		// other code can reach the panel through balanceView.
		scroll.addView(balanceView = new BalanceView(this), LayoutParamsFactory.createScroll(-1, -2));
		return scroll;
	}

	@Override
	public void startInitData() {
		super.startInitData();
		NotificationController.getInstance().addObserver(this, NotificationController.j);
		getData();
	}

	private void getData() {

	}

	@Override
	public void didReceivedNotification(int id, String... args) {
		// Only id j closes the screen; any other id is ignored.
		if (id == NotificationController.j) {
			this.finish();
		}
	}

	@Override
	public void onDestroy() {
		// Removes the same id added in startInitData, before super.onDestroy(), so registration
		// and removal stay paired.
		NotificationController.getInstance().removeObserver(this, NotificationController.j);
		super.onDestroy();
	}
}
