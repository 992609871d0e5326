/*
 * Shows a translucent rounded panel with a spinning progress indicator and a text label in an
 * undimmed, transparent window. Unlike the framed dialogs, it builds its whole content in the
 * constructor, so the final view fields are ready right away. show starts the spinner animation
 * and dismiss stops it. The dismiss listener then notifies the optional listener.
 */
package www.bjanir.haoyu.edu.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.ui.component.circularProgress.CircularProgressView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;
import www.bjanir.haoyu.edu.R;

public class LoadingDialog extends Dialog
{
	public final CircularProgressView progressView;
	public final TextView loadingView;
	/**
	 * Optional; notified from the dismiss listener after the dialog closes.
	 */
	public OnLoagindListener listener;
	
	public LoadingDialog(Context context)
	{
		// Supplies the default label text.
		this(context, "加载中...");
	}
	
	public LoadingDialog(Context context, String text)
	{
		super(context, R.style.loading_dialog_theme);
		
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		// A 0x66 alpha black gives a see-through dark panel with 5-unit rounded corners.
		AndroidUtilities.setCornerBackground(linearLayout, 5, 5, 5, 5, 0x66000000);
		linearLayout.setPadding(AndroidUtilities.dp(30), AndroidUtilities.dp(20), AndroidUtilities.dp(30), AndroidUtilities.dp(20));
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		progressView = new CircularProgressView(context);
		progressView.setIndeterminate(true);
		
		linearLayout.addView(progressView, LayoutParamsFactory.createFrame(40, 40, Gravity.CENTER_HORIZONTAL));
		
		loadingView = new TextView(context);
		// Null or empty text falls back to "加载中", without the ellipsis the one-argument
		// constructor passes.
		loadingView.setText(TextUtils.isEmpty(text) ? "加载中" : text);
		loadingView.setTextSize(14);
		loadingView.setTextColor(0xFFFFFFFF);
		
		linearLayout.addView(loadingView, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.CENTER_HORIZONTAL, 0f, 10f, 0f, 0f));
		setContentView(linearLayout);
		
		// A transparent window background means only the rounded panel is visible.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// A dim amount of 0 leaves the screen behind the dialog undimmed.
		attributes.dimAmount = 0f;
		// Gravity is set through a second getAttributes call, and setAttributes on the next line
		// applies both changes.
		getWindow().getAttributes().gravity = Gravity.CENTER;
		getWindow().setAttributes(attributes);
		setCanceledOnTouchOutside(false);
		setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// Routes through the overridden dismiss, which stops the spinner before the
				// listener is told.
				dismiss();
				
				if (listener != null)
					listener.onDismiss();
			}
		});
	}
	
	/**
	 * 停止动画
	 */
	@Override
	public void dismiss()
	{
		// The animation stops before the window closes, so the spinner does not keep animating a
		// hidden view.
		progressView.stopAnimation();
		super.dismiss();
	}

	public void setLoadingText(String text)
	{
		this.loadingView.setText(text);
	}
	
	/**
	 * 开始动画
	 */
	@Override
	public void show()
	{
		// The animation starts before super.show, so the spinner is already moving when the dialog
		// appears.
		progressView.startAnimation();
		super.show();
	}
	
	/* *************** Public Type *************** */
	public interface OnLoagindListener
	{
		
		void onDismiss();
		
	}
	
}
