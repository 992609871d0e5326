/*
 * Renders one live-room chat line as a single TextView on a rounded translucent background.
 * createContent builds the view, and setData(Object) forwards TCChatEntity values to
 * setData(TCChatEntity), which picks a text color and text by the entity's type code through the
 * private setters.
 */
package www.bjanir.haoyu.edu.ui.home.live.cell;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.ui.home.live.entity.TCChatEntity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class LiveMessageItem extends BaseBottomMsgItemView {
	public TextView textView;


	public LiveMessageItem(Context context) {
		super(context);
	}

	/**
	 * Like the other single-text setters, an empty or null message leaves the text and color from
	 * the previous bind in place.
	 */
	private void setExiteMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			textView.setTextColor(0xffffe431);
			textView.setText(message);
		}
	}

	private void setForbiddenMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			textView.setTextColor(Color.RED);
			textView.setText(message);
		}
	}


	private void setJoinMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			textView.setTextColor(0xff00fcb2);
			textView.setText(message);
		}
	}

	private void setLikeMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			textView.setTextColor(Color.RED);
			textView.setText(message);
		}
	}

	/**
	 * Both parts are HTML-escaped before being wrapped, so a nickname such as a<b> shows literally
	 * instead of becoming markup. The nickname takes the view's text color, and the font tag
	 * forces the message to white. If either part is empty, nothing changes.
	 */
	private void setMessage(String nick, String message) {
		if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(message)) {
			textView.setTextColor(0xffff8700);
			String html = TextUtils.htmlEncode(nick) + ": " + "<font color='#FFFFFF'>" + TextUtils.htmlEncode(message) + "</font>";
			// The flag overload of fromHtml exists only from API 24, so older devices use the
			// single-argument form.
			if (Build.VERSION.SDK_INT >= 24) {
				textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
			} else {
				textView.setText(Html.fromHtml(html));
			}
		}
	}

	@Override
	public View createContent(Context context) {

		AndroidUtilities.setCornerBackground(this, 3, 3, 3, 3, 0x4C000000);
		setPadding(AndroidUtilities.dp(5), AndroidUtilities.dp(3), AndroidUtilities.dp(5), AndroidUtilities.dp(3));

		textView = new TextView(context);
		textView.setTextSize(15f);
		// Adds 1.1 px to each line and then scales line height by 1.3.
		textView.setLineSpacing(1.1f, 1.3f);
		textView.setTextColor(0xffffffff);
		textView.setTypeface(SelectorDrawables.defaultTypeface);
		addView(textView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		return textView;

	}

	@Override
	public void setData(Object data) {
		super.setData(data);
		if (data instanceof TCChatEntity) {
			setData((TCChatEntity) data);
		}
	}


	public void setData(TCChatEntity data) {
		if (data == null) {
			return;
		}

		// Type codes other than 0, 1, 2, 3, 7 and 8 change nothing, so a reused view keeps its
		// previous text.
		if (data.getType() == 0) {
			setMessage(data.getSenderName(), data.getContent());

		} else if (data.getType() == 1) {

			setJoinMessage(data.getContent());

		} else if (data.getType() == 2) {

			setExiteMessage(data.getContent());

		} else if (data.getType() == 3) {

			setLikeMessage(data.getContent());

		} else if (data.getType() == 7) {
			// Unlike the other branches, type 7 sets the text even when the content is empty, and
			// it first resets the color to opaque white.
			textView.setTextColor(0xffffffff);
			textView.setText(data.getContent());
		} else if (data.getType() == 8) {
			setForbiddenMessage(data.getContent());
		}

	}
}
