/*
 * Shows a full-width dialog pinned to the bottom of the screen, listing feedback types fetched
 * from the API client, and reports which one the user taps. initView looks up the list view and
 * starts the request. The response callback stores the list in feedBacks and only then attaches a
 * TypeAdapter, which reads rows straight from that field. initData attaches the click listener to
 * listView, so initView must run first.
 */
package www.bjanir.haoyu.edu.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.view.widget.ToastUtil;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.bean.FeedBackBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class FeedBackTypeDialog extends BaseDialogFragment {
	public List<FeedBackBean> feedBacks;
	public OnItemClick onItemClick;
	
	
	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}
	public ListView listView;
	@Override
	public int getDialogLayoutId() {
		return R.layout.dialog_feedbacktype;
	}
	@Override
	public int getAnimations() {
		return 0;
	}
	@Override
	public void initView(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.dialog_listview);
		
		AppApplication.apiClient.feedBackType(new CcApiClient.OnCcListener() {
			
			@Override
			public void onResponse(CcApiResult result) {
				if (result.isOk()) {
					// A null or empty list leaves the list view without an adapter, so nothing is
					// shown and no toast appears. Only a result that is not ok shows the error
					// toast.
					feedBacks = (List<FeedBackBean>) result.getData();
					if (feedBacks != null&&feedBacks.size()>0) {
						listView.setAdapter(new TypeAdapter());
					}
				}else {
					ToastUtil.show(context, "网络错误,稍后重试");
				}
				
			}
		});
	}
	@Override
	public void initData() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (onItemClick != null) {
					// The second argument is the item's help number, not its list position. With
					// no registered listener, a tap is ignored and the dialog stays open.
					onItemClick.onSelected(feedBacks.get(position).getHelpTitle(),feedBacks.get(position).getHelpNo());
					dismiss();
				}
			}
		});
	}
	public class TypeAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The adapter is attached only after feedBacks passed the non-empty check, so the list
			// is set when this runs.
			return feedBacks.size();
		}

		@Override
		public Object getItem(int position) {
			
			return feedBacks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call builds a fresh row without reusing convertView: a centered title at text
			// size 16, above a light divider of height 1.
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			TextView textView = new TextView(context);
			textView.setTextSize(16);
			textView.setPadding(
					AndroidUtilities.dp(0), AndroidUtilities.dp(10),
					AndroidUtilities.dp(0), AndroidUtilities.dp(10));
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(0xff333333);
			textView.setText(feedBacks.get(position).getHelpTitle());
			linearLayout.addView(textView,LayoutParamsFactory.createLinear(-1, -2));
			View view = new View(context);
			view.setBackgroundColor(0xfff5f5f5);
			linearLayout.addView(view,LayoutParamsFactory.createLinear(-1, 1));
			return linearLayout;
		}

	}
	public interface OnItemClick{
		public void onSelected(String name,int position);
	}
	@Override
	public void setParams(WindowManager.LayoutParams params) {
		// Stretches the window to full width and anchors it to the bottom edge.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
	}
}
