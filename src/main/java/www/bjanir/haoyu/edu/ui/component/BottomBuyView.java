/*
 * Shows a bottom purchase bar in one of four layouts chosen by an integer showType. Type 0 is a
 * single price with a buy button, type 1 has two group-buy buttons, type 2 is a limited-time offer
 * with a live countdown, and any other value has no purchase control. Callers run initView once,
 * then setData with the same showType, because setData only fills the views that initView looked
 * up for that type. Taps go to a BuyListener set through setBuyListener. For type 2, setData
 * builds a colon-separated time string, parses it back to milliseconds and runs a CountDownTimer
 * that redraws the remaining time each second until timerDestroy cancels it.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import app.util.SpanUtils;

import java.text.DecimalFormat;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.CourseDetail;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class BottomBuyView extends LinearLayout {

	public Context context;
	public TextView mTvAbovePrice;
	public TextView mTvBelowPrice;
	public TextView mTvBuy;
	public LinearLayout mLlLeftBuy;
	public TextView mTvGroupLeftPrice;
	public LinearLayout mLlRightBuy;
	public TextView mTvGroupPrice;
	public TextView mTvGroupDesc;
	
	public TextView mTvLimitedDay;
	public TextView mTvLimitedTime;
	public TextView mTvLimitedPrice;
	public TextView mTvLimtedBottomPrice;
	
	/**
	 * Null until setBuyListener is called; every click handler checks for null, so taps before
	 * then do nothing.
	 */
	public BuyListener buyListener;
	/**
	 * Holds the one running countdown; getCountDownTime cancels it before replacing it.
	 */
	public CountDownTimer timer;

	/**
	 * Pattern "0.00" prints exactly two decimals, rounding any extra digits.
	 */
	public DecimalFormat priceFormat = new DecimalFormat("0.00");

	public BottomBuyView(Context context) {
		this(context, null);
	}

	public BottomBuyView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomBuyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}
	
	/**
	 * Each call inflates another layout into this view, so a second call would stack a second bar.
	 * Views belonging to the other types stay null, which is why setData needs the same showType.
	 */
	public void initView(int showType) {
		if (showType == 0) {
			// With attachToRoot true, inflate returns this view itself, so v.findViewById searches
			// the whole bar.
			View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_normal_buy, this, true);
			mTvAbovePrice = v.findViewById(R.id.tv_above_price);
			mTvBelowPrice = v.findViewById(R.id.tv_below_price);
			mTvBuy = v.findViewById(R.id.tv_buy);
			mTvBuy.setOnClickListener(clicked -> {
				if (buyListener != null) {
					buyListener.normalBuy();
				}
			});
		} else if (showType == 1) {
			View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_group_buy, this, true);
			mLlLeftBuy = v.findViewById(R.id.ll_left_buy);
			mTvGroupLeftPrice = v.findViewById(R.id.tv_group_left_price);
			mLlRightBuy = v.findViewById(R.id.ll_right_buy);
			mTvGroupPrice = v.findViewById(R.id.tv_group_price);
			mTvGroupDesc = v.findViewById(R.id.tv_group_desc);
			mLlLeftBuy.setOnClickListener(clicked -> {
				if (buyListener != null) {
					buyListener.groupLeftBuy();
				}
			});
			mLlRightBuy.setOnClickListener(clicked -> {
				if (buyListener != null) {
					buyListener.groupRightBuy();
				}
			});
		} else if (showType == 2) {
			View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_limited_buy, this, true);
			mTvLimitedDay = v.findViewById(R.id.tv_limited_day);
			mTvLimitedTime = v.findViewById(R.id.tv_limited_time);
			mTvLimitedPrice = v.findViewById(R.id.tv_limited_price);
			mTvLimtedBottomPrice = v.findViewById(R.id.tv_limted_bottom_price);
			// v is this BottomBuyView, so the whole limited-time bar is the click target, not a
			// single button.
			v.setOnClickListener(clicked -> {
				if (buyListener != null) {
					buyListener.limitedBuy();
				}
			});
		} else {
			// No views are kept and no listener is set, so setData and the buy callbacks have
			// nothing to act on for this type.
			LayoutInflater.from(context).inflate(R.layout.view_bottom_no_buy, this, true);
		}
	}

	public void setBuyListener(BuyListener buyListener) {
		this.buyListener = buyListener;
	}

	/**
	 * Prices arrive as strings and go through Double.parseDouble, so a null or non-numeric value
	 * throws. priceFormat always shows two decimals, e.g. "12.5" becomes "12.50".
	 */
	public void setData(CourseDetail detail, int showType) {
		// Type 0 shows payMoney above and viewMoney struck through below; type 1 shows payMoney on
		// the left button and rateMoney on the right; type 2 shows rateMoney large and payMoney
		// struck through.
		if (showType == 0) {
			mTvAbovePrice.setText(LogHelper.newBuilderString("¥ ").append(priceFormat.format(Double.parseDouble(detail.getPayMoney()))).toString());
			mTvBelowPrice.setText(SpanUtils.getBuilder(context, "原价  ").append(priceFormat.format(Double.parseDouble(detail.getViewMoney()))).setStrikethrough().create());
		} else if (showType == 1) {
			mTvGroupLeftPrice.setText(LogHelper.newBuilderString("¥ ").append(priceFormat.format(Double.parseDouble(detail.getPayMoney()))).toString());
			mTvGroupPrice.setText(LogHelper.newBuilderString("¥ ").append(priceFormat.format(Double.parseDouble(detail.getRateMoney()))).toString());
			// The group size is shown as given; a getGroupLimitNum() of 3 reads "3人拼团购买".
			mTvGroupDesc.setText(detail.getGroupLimitNum() + "人拼团购买");
		} else if (showType == 2) {
			// countDownLongTime must parse as a long. The AndroidUtilities calls produce the
			// colon-separated string that starTimes turns back into milliseconds to start the
			// countdown.
			String time = AndroidUtilities.longTimeToFormat(AndroidUtilities.timeDifference(Long.parseLong(detail.getCountDownLongTime())));
			starTimes(time);
			mTvLimitedPrice.setText(LogHelper.newBuilderString("¥ ").append(priceFormat.format(Double.parseDouble(detail.getRateMoney()))).toString());
			mTvLimtedBottomPrice.setText(LogHelper.newBuilderString("原价  ").append(priceFormat.format(Double.parseDouble(detail.getPayMoney()))).toString());
			// This struck-through span replaces the plain text set on the line above.
			mTvLimtedBottomPrice.setText(SpanUtils.getBuilder(context, "原价  ").append(priceFormat.format(Double.parseDouble(detail.getPayMoney()))).setStrikethrough().create());
		}
	}

	/**
	 * Reads the colon-separated fields from right to left as seconds, minutes, hours and days,
	 * sums them into milliseconds and starts the countdown. For example, "1:02:03:04" gives
	 * 86400000 + 7200000 + 180000 + 4000 = 93784000 ms. A string with more than four fields starts
	 * no timer.
	 */
	private String starTimes(String time) {
		Long strings = 0L;
		String[] split = time.split(":");
		if (split.length == 4) {
			String days = split[0];
			String hours = split[1];
			String minutes = split[2];
			String seconds = split[3];
			// Fields of "0" or "00" are skipped rather than parsed; any other non-numeric field
			// throws NumberFormatException.
			if (!"00".equals(days) && !"0".equals(days)) {
				strings += Long.parseLong(days) * 24 * 60 * 60 * 1000;
			}
			if (!"00".equals(hours) && !"0".equals(hours)) {
				strings += Long.parseLong(hours) * 60 * 60 * 1000;
			}
			if (!"00".equals(minutes) && !"0".equals(minutes)) {
				strings += Long.parseLong(minutes) * 60 * 1000;
			}
			if (!"00".equals(seconds) && !"0".equals(seconds)) {
				strings += Long.parseLong(seconds) * 1000;
			}
			getCountDownTime(strings);
		} else if (split.length == 3) {
			String hours = split[0];
			String minutes = split[1];
			String seconds = split[2];
			if (!"00".equals(hours) && !"0".equals(hours)) {
				strings += Long.parseLong(hours) * 60 * 60 * 1000;
			}
			if (!"00".equals(minutes) && !"0".equals(minutes)) {
				strings += Long.parseLong(minutes) * 60 * 1000;
			}
			if (!"00".equals(seconds) && !"0".equals(seconds)) {
				strings += Long.parseLong(seconds) * 1000;
			}
			getCountDownTime(strings);
		} else if (split.length == 2) {
			String minutes = split[0];
			String seconds = split[1];
			if (!"00".equals(minutes) && !"0".equals(minutes)) {
				strings += Long.parseLong(minutes) * 60 * 1000;
			}
			if (!"00".equals(seconds) && !"0".equals(seconds)) {
				strings += Long.parseLong(seconds) * 1000;
			}
			getCountDownTime(strings);
		} else if (split.length == 1) {
			String seconds = split[0];
			if (!"00".equals(seconds) && !"0".equals(seconds)) {
				strings += Long.parseLong(seconds) * 1000;
			}
			getCountDownTime(strings);
		}
		return LogHelper.concatStringLong("", strings);
	}

	/**
	 * Takes a duration in milliseconds and ticks once per second.
	 */
	private void getCountDownTime(Long minute) {
		// Cancelling first keeps a single timer writing to mTvLimitedTime when setData runs again.
		timerDestroy();
		timer = new CountDownTimer(minute, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Splits the remaining time into units. 93784000 ms gives 93784 s, which is 1 day
				// with 7384 s left, then 2 hours with 184 s left, then 3 minutes and 4 seconds.
				// The numbers are not zero-padded.
				long totalSeconds = millisUntilFinished / 1000;
				long days = totalSeconds / (60 * 60 * 24);// 天
				long secondsAfterDays = totalSeconds - days * (60 * 60 * 24);// 减去天数的秒
				long hours = secondsAfterDays / (60 * 60);// 小时
				long secondsAfterHours = secondsAfterDays - hours * 60 * 60;// 减去小时的秒
				long minutes = secondsAfterHours / 60;// 分钟
				long remainingSeconds = secondsAfterHours - minutes * 60;// 秒
				long seconds = remainingSeconds;
				// After the "距离结束" prefix, each number gets a white background, colour 0xFFFF3C3C
				// and 1.2x size, and each unit label gets white text at 1.2x.
				mTvLimitedTime.setText(SpanUtils.getBuilder(context, "距离结束")
									   .append(" " + days + " ").setLeadingMargin(5, 5).setProportion(1.2f).setBackgroundColor(Color.WHITE).setForegroundColor(0xFFFF3C3C).append("天 ").setProportion(1.2f).setForegroundColor(Color.WHITE)
									   .append(" " + hours + " ").setLeadingMargin(5, 5).setProportion(1.2f).setBackgroundColor(Color.WHITE).setForegroundColor(0xFFFF3C3C).append("时 ").setProportion(1.2f).setForegroundColor(Color.WHITE)
									   .append(" " + minutes + " ").setBackgroundColor(Color.WHITE).setProportion(1.2f).setForegroundColor(0xFFFF3C3C).append("分 ").setProportion(1.2f).setForegroundColor(Color.WHITE)
									   .append(" " + seconds + " ").setBackgroundColor(Color.WHITE).setProportion(1.2f).setForegroundColor(0xFFFF3C3C).append("秒 ").setProportion(1.2f).setForegroundColor(Color.WHITE).create());
			}

			// onFinish does nothing, so the text from the last tick stays on screen.
			@Override
			public void onFinish() {
			}
		};
		timer.start();
	}
	
	/**
	 * There is one callback per clickable area: normalBuy for type 0, groupLeftBuy and
	 * groupRightBuy for the two buttons of type 1, and limitedBuy for type 2.
	 */
	public interface BuyListener{
		//普通购买
		void normalBuy();
		//拼团左侧购买
		void groupLeftBuy();
		//拼团右侧购买
		void groupRightBuy();
		//限时购买
		void limitedBuy();
	}
	
	/**
	 * Without this call, the timer keeps ticking and rewriting mTvLimitedTime until its time runs
	 * out; the timer field itself is kept.
	 */
	public void timerDestroy(){
		if (timer != null) {
			timer.cancel();
		}
	}
	
}
