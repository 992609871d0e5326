/*
 * Bottom action bar for a goods detail page: a divider above a 55-unit row split 2.5 to 4.5. The
 * left part holds two icon actions, customer service and a cart with a count badge; the right part
 * holds two buttons, add to cart and buy now. Each of the four clicks calls the matching method of
 * the single BottomViewClickListener and does nothing while none is set. badgeVis shows or hides
 * the cart count.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.R;

public class GoodsDetailBottomView extends LinearLayout {
	/**
	 * Read at click time, so a listener set at any point after construction receives all four
	 * actions.
	 */
	public BottomViewClickListener bottomViewClickListener;
	public TextView badge;

	public GoodsDetailBottomView(@NonNull Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);
		addView(new DivLinView(context), LayoutParamsFactory.createLinear(-1, 1));
		LinearLayout footerView = new LinearLayout(context);
		addView(footerView, LayoutParamsFactory.createLinear(-1, 55));
		LinearLayout topView = new LinearLayout(context);
		topView.setOrientation(HORIZONTAL);
		// Width 0 with weight 2.5 against the button row's 4.5 gives this side 2.5/7 of the bar,
		// about 36%.
		footerView.addView(topView, LayoutParamsFactory.createLinear(0, -1, 2.5f));
		ActionItem serviceView = new ActionItem(context);
		serviceView.setInfo(R.mipmap.icon_service, "联系客服");
		// Both items in topView use width 0 and weight 1, so the service item and the cart frame
		// each take half.
		topView.addView(serviceView, LayoutParamsFactory.createLinear(0, -2, 1f, Gravity.CENTER, 8, 0, 5, 0));
		serviceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomViewClickListener != null) {
					bottomViewClickListener.shopService();
				}
			}
		});
		// The cart item is wrapped in a FrameLayout so the badge can be drawn on top of it.
		FrameLayout badgeView = new FrameLayout(context);
		topView.addView(badgeView, LayoutParamsFactory.createLinear(0, -2, 1f, Gravity.CENTER));
		ActionItem cartView = new ActionItem(context);
		cartView.setInfo(R.mipmap.icon_cart, "购物车");
		badgeView.addView(cartView, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER));
		cartView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomViewClickListener != null) {
					bottomViewClickListener.shopCart();
				}
			}
		});
		badge = new TextView(context);
		// In a FrameLayout, a left margin on a horizontally centered child moves it right, so the
		// badge sits 10 units right of the cart icon's center, at the top.
		badgeView.addView(badge, LayoutParamsFactory.createFrame(-2, -2.0F, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 10.0F, 0.0F, 0.0F, 0.0F));
		badge.setBackgroundResource(R.drawable.badge);
		badge.setText("0");
		// Starts hidden with "0"; only badgeVis(true, n) makes it appear.
		badge.setVisibility(GONE);
		badge.setTextSize(7);
		badge.setGravity(Gravity.CENTER);
		badge.setTextColor(0xffffffff);

		LinearLayout bottomView = new LinearLayout(context);
		bottomView.setOrientation(HORIZONTAL);
		// Takes the remaining 4.5/7 of the width, with margins keeping the buttons off the edges
		// of the bar.
		footerView.addView(bottomView, LayoutParamsFactory.createLinear(0, -1, 4.5f, 12, 8, 15, 8));
		TextView addTv = new TextView(context);
		addTv.setText("加入购物车");
		addTv.setTextColor(0xffffffff);
		addTv.setBackgroundResource(R.drawable.sp_bottom_add);
		addTv.setTextSize(15);
		addTv.setGravity(Gravity.CENTER);
		addTv.setTypeface(SelectorDrawables.defaultTypeface);
		// Both buttons have width 0 and weight 1, so they share the row equally.
		bottomView.addView(addTv, LayoutParamsFactory.createLinear(0, -1, 1.0F, Gravity.CENTER_VERTICAL));
		addTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomViewClickListener != null) {
					bottomViewClickListener.shopAdd();
				}
			}
		});
		TextView buyTv = new TextView(context);
		buyTv.setText("立即购买");
		buyTv.setTextColor(0xffffffff);
		buyTv.setBackgroundResource(R.drawable.sp_bottom_buy);
		buyTv.setTextSize(15);
		buyTv.setGravity(Gravity.CENTER);
		buyTv.setTypeface(SelectorDrawables.defaultTypeface);
		// The 10-unit leading margin makes the gap between the two equal-width buttons.
		bottomView.addView(buyTv, LayoutParamsFactory.createLinear(0, -1, 1.0F, Gravity.CENTER_VERTICAL, 10, 0, 0, 0));
		buyTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomViewClickListener != null) {
					bottomViewClickListener.shopBuy();
				}
			}
		});
	}

	/**
	 * num is shown as written, with no cap or formatting, so 120 shows as "120". Hiding keeps the
	 * old text, and the next show replaces it.
	 */
	public void badgeVis(boolean isVis, int num) {
		if (isVis) {
			badge.setText(String.valueOf(num));
			badge.setVisibility(VISIBLE);
		} else {
			badge.setVisibility(GONE);
		}

	}

	/**
	 * A non-static inner class, so each item holds a reference to its enclosing bar; it stacks a
	 * 20 by 20 icon above a size-12 label, both centered horizontally.
	 */
	public class ActionItem extends LinearLayout {
		public ImageView icon;
		public TextView label;

		public ActionItem(Context context) {
			super(context);
			setOrientation(LinearLayout.VERTICAL);
			icon = new ImageView(context);
			icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(icon, LayoutParamsFactory.createLinear(20, 20, Gravity.CENTER_HORIZONTAL));
			label = new TextView(context);
			label.setTextSize(12);
			label.setTypeface(SelectorDrawables.defaultTypeface);
			label.setTextColor(0xff666666);
			addView(label, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 0));
		}

		public void setInfo(int iconRes, String text) {
			icon.setImageResource(iconRes);
			label.setText(text);
		}
	}

	public void setBottomViewClickListener(BottomViewClickListener bottomViewClickListener) {
		this.bottomViewClickListener = bottomViewClickListener;
	}

	/**
	 * One method for each of the four actions; none takes arguments, so the listener gets no
	 * details about the goods from this view.
	 */
	public interface BottomViewClickListener {

		void shopAdd();

		void shopBuy();

		void shopService();

		void shopCart();
	}
}
