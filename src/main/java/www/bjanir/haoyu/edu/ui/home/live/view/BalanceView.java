/*
 * Builds the diamond recharge panel as a vertical stack: header, amount list, payment-method
 * picker, pay button and a grey notice block. Picking an amount in the list stores its payMoney
 * and paramNo and turns the button orange and enabled. The pay-method listener switches pay_type
 * between the two constants. setData fills the header, the notice text and the amount list from
 * one GiftBalance. The constructor requires a LiveGiftBalanceActivity as its context.
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.view.widget.ToastUtil;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.ui.home.live.LiveGiftBalanceActivity;
import www.bjanir.haoyu.edu.ui.home.live.cell.BalanceHeadView;
import www.bjanir.haoyu.edu.ui.home.live.cell.BalanceMoneyItem;
import www.bjanir.haoyu.edu.ui.home.live.cell.BalancePayView;
import www.bjanir.haoyu.edu.ui.home.live.cell.BalanceRechargeView;
import www.bjanir.haoyu.edu.ui.home.live.entity.GiftBalance;
import www.bjanir.haoyu.edu.ui.home.live.entity.GiftMoney;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class BalanceView extends LinearLayout {

	/**
	 * Starts as pay_type_wx until BalancePayView reports a choice through onPayClickListener.
	 */
	public int pay_type = pay_type_wx;
	public static final int pay_type_wx = 1;
	public static final int pay_type_ali = 2;

	public final TextView descView;
	public final BalanceHeadView headView;
	public final BalancePayView balancePayView;
	public final Button butPay;
	public final BalanceRechargeView balanceRechargeView;
	public LiveGiftBalanceActivity activity;

	/**
	 * Both fields use -1 to mean that no amount has been chosen, and onChociePayListener always
	 * sets them together.
	 */
	public double payMoney = -1;
	public int paramNo = -1;

	public BalanceView(Context context) {
		super(context);
		// The cast throws ClassCastException if this view is built with any other Context.
		activity = (LiveGiftBalanceActivity) context;
		setOrientation(VERTICAL);
		setBackgroundColor(0xffffffff);

		headView = new BalanceHeadView(context);
		addView(headView, LayoutParamsFactory.createLinear(-1, -2, 15f, 10f, 15f, 0f));

		balanceRechargeView = new BalanceRechargeView(context);
		// The listener field is already set here, because field initializers run before the
		// constructor body.
		balanceRechargeView.setOnChoicePayListener(onChociePayListener);
		addView(balanceRechargeView, LayoutParamsFactory.createLinear(-1, -2, 15f, 20f, 15f, 0f));

		balancePayView = new BalancePayView(context);
		balancePayView.setOnPayClickListener(onPayClickListener);
		addView(balancePayView, LayoutParamsFactory.createLinear(-1, -2, 15f, 15f, 15f, 0f));

		butPay = new Button(context);
		butPay.setTextSize(17);
		butPay.setText("立即充值");
		butPay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		butPay.setTextColor(Color.WHITE);
		// The button starts disabled and grey (0xff999999) until an amount is picked.
		butPay.setEnabled(false);
		AndroidUtilities.setCornerBackground(butPay, 3, 3, 3, 3, 0xff999999);
		butPay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Prompts the user to choose an amount while either value still holds its -1
				// default.
				if (paramNo == -1 || payMoney == -1) {
					ToastUtil.show(context, "请选择充值金额");
				}
			}
		});
		addView(butPay, LayoutParamsFactory.createLinear(-1, -2, 15f, 20f, 15f, 20f));

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(VERTICAL);
		layout.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15), AndroidUtilities.dp(15));
		layout.setBackgroundColor(0xfff0f0f0);
		addView(layout, LayoutParamsFactory.createLinear(-1, 0, 1f, 0, 15, 0, 0));

		TextView titleView = new TextView(context);
		titleView.setTextSize(13);
		titleView.setTextColor(0xff4e4e4e);
		titleView.setSingleLine(true);
		titleView.setText("钻石充值说明");
		layout.addView(titleView, LayoutParamsFactory.createLinear(-2, -2));

		descView = new TextView(context);
		descView.setTextSize(12);
		descView.setTextColor(0xffb3b3b3);
		descView.setLineSpacing(1, 1.3f);
		layout.addView(descView, LayoutParamsFactory.createLinear(-2, -2, 0f, 5f, 0f, 0f));
	}

	public BaseRecycleAdapter.OnItemClickListener<GiftMoney, BalanceMoneyItem> onChociePayListener = new BaseRecycleAdapter.OnItemClickListener<GiftMoney, BalanceMoneyItem>() {

		@Override
		public void onClick(GiftMoney bean, int position, BalanceMoneyItem item) {
			// Marks the chosen item in the list, then records its values. A later pick overwrites
			// both values, so only the last choice is kept.
			balanceRechargeView.notifSelect(bean);
			payMoney = bean.getPayMoney();
			paramNo = bean.getParamNo();
			AndroidUtilities.setCornerBackground(butPay, 3, 3, 3, 3, 0xffff8700);
			butPay.setEnabled(true);
		}
	};

	public BalancePayView.OnPayClickListener onPayClickListener = new BalancePayView.OnPayClickListener() {

		@Override
		public void onWX() {
			pay_type = pay_type_wx;
		}

		@Override
		public void onALi() {
			pay_type = pay_type_ali;
		}
	};

	public void setData(GiftBalance gift) {
		// A null gift leaves every child view unchanged.
		if (gift != null) {
			headView.setData(gift);
			// The recharge notice is parsed as HTML, so its tags render as formatting rather than
			// as literal text.
			descView.setText(Html.fromHtml(gift.getRechargeCoinNotice()));
			balanceRechargeView.setData(gift.getDiamondList());
		}

	}

}
