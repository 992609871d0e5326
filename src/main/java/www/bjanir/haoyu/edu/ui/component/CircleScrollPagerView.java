/*
 * Shows a list of GuidePageBean images as an endlessly looping, auto-advancing banner with a row
 * of indicator dots. The adapter reports Integer.MAX_VALUE pages and maps each position back to a
 * list index with position % size. A SwitchPagerTask handler advances one page every 5000 ms.
 * Touching the pager stops it, lifting the finger restarts it, and the shared isStop flag decides
 * whether run reposts itself. setSource installs the list, rebuilds the dots and starts auto
 * paging; options such as setLocalRes and setItemImgHeight affect pages built after they are set.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.GuidePageBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class CircleScrollPagerView extends FrameLayout implements View.OnTouchListener {

	public final PointIndicator slideView;
	public final GuidePagerAdapter mPagerAdapter;
	public final ViewPager viewPager;
	public static final String TAG = "CircleScrollPagerView";
	/**
	 * Created lazily by autoChangePage, so touches have no paging task to stop or start until a
	 * source is set with auto change on.
	 */
	public SwitchPagerTask mSwitchPagerTask; //切换viewpager任务
	public Context context;
	/**
	 * Shared by start, stop, destory and run; run reposts itself only while this is false.
	 */
	public boolean isStop;
	public OnPagerClickListener onPagerClickListener;
	/**
	 * Null until setSource gets a non-empty list; the adapter reports zero pages while it is null.
	 */
	public List<GuidePageBean> ress;
	/**
	 * Read only inside setSource, so changing it later does not stop a task that is already
	 * running.
	 */
	public boolean isAutoChange = true;
	/**
	 * When true, pages load getLocalUrl with no placeholder; when false, they load getImgUrl with
	 * the icon placeholder.
	 */
	public boolean isLocalRes;

	public CircleScrollPagerView(@NonNull Context context) {
		super(context);

		setPadding(0,AndroidUtilities.dp(10), 0, 0);
		setBackgroundColor(Color.WHITE);

		this.context = context;
		viewPager = new ViewPager(context);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		viewPager.setOnTouchListener(this);
		addView(viewPager, LayoutParamsFactory.createFrame(-1, -1));

		slideView = new PointIndicator(context);
		LayoutParams layoutParams = LayoutParamsFactory.createFrame(-2, -2);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// dp converts 15 to pixels for the bottom margin that lifts the dots off the edge.
		layoutParams.setMargins(0, 0, 0, AndroidUtilities.dp(15f));
		addView(slideView, layoutParams);
		mPagerAdapter = new GuidePagerAdapter();
		viewPager.setAdapter(mPagerAdapter);

	}

	//触摸时暂停自动翻页，抬起后恢复
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mSwitchPagerTask != null) {
					mSwitchPagerTask.stop();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mSwitchPagerTask != null) {
					mSwitchPagerTask.stop();
				}
				break;
			// Only ACTION_UP and ACTION_CANCEL restart auto paging. DOWN and MOVE stop it.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mSwitchPagerTask != null) {
					mSwitchPagerTask.start();
				}
				break;
		}
		// Returning false leaves the event to the ViewPager, so swiping still works while paging
		// is paused.
		return false;
	}

	public void setItemImgHeight(int height) {
		this.mPagerAdapter.setImgHeight(height);
	}

	/**
	 * Null or empty lists are ignored and the previous list stays. Dots are rebuilt before
	 * setCurPos(0), because setCurPos indexes into them.
	 */
	public void setSource(List<GuidePageBean> ress) {
		if (ress != null && ress.size() > 0) {
			this.ress = ress;
			slideView.createPoint(ress.size());
			// Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild
			// every page from the new list.
			mPagerAdapter.notifyDataSetChanged();
			slideView.setCurPos(0);
			if (isAutoChange) {
				autoChangePage();
			}
		}
	}

	/**
	 * description:自动翻页
	 */
	public void autoChangePage() {
		if (mSwitchPagerTask == null) {
			mSwitchPagerTask = new SwitchPagerTask();
		}
		mSwitchPagerTask.start();
	}

	/**
	 * description:回收资源
	 */
	public void destory() {
		if (mSwitchPagerTask != null) {
			mSwitchPagerTask.destory();
		}
	}

	public class GuidePagerAdapter extends PagerAdapter {
		/**
		 * Image height passed to createLinear for pages created after setImgHeight; the default is
		 * 140.
		 */
		public int imgHeight = 140;

		public void setImgHeight(int imgHeight) {
			this.imgHeight = imgHeight;
		}

		@Override
		public int getCount() {
			// Reporting Integer.MAX_VALUE pages, with the index reduced by modulo, gives the
			// endless loop; there are zero pages until a list is set.
			return ress != null ? Integer.MAX_VALUE : 0;//做成可以无限循环
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager destroy and recreate each page on notifyDataSetChanged
			// instead of keeping old views.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			// With three images, position 7 shows index 1; the click callback receives that
			// reduced index and its bean.
			int index = position % ress.size();
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setBackgroundColor(Color.WHITE);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != onPagerClickListener) {
						onPagerClickListener.onClick(ress.get(index), index);
					}
				}
			});
			RoundedImageView imageView = new RoundedImageView(context);
			(isLocalRes ? AppApplication.glideManager.load(ress.get(index).getLocalUrl()) : AppApplication.glideManager.load(ress.get(index).getImgUrl()).placeholder(R.drawable.icon)).dontAnimate().into(imageView);
			imageView.setCornerRadiiDP(7,7,7,7);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			linearLayout.addView(imageView, LayoutParamsFactory.createLinear(-1, imgHeight, 15f, 0, 15f, 0));
			// A bottom shadow 15 high sits under the rounded image, with the same 15 side margins.
			ImageView shadow = new ImageView(context);
			shadow.setImageResource(R.drawable.radiu_bottom_shadow);
			shadow.setScaleType(ImageView.ScaleType.FIT_XY);
			linearLayout.addView(shadow, LayoutParamsFactory.createLinear(-1, 15, 15f, 0, 15f, 0));
			container.addView(linearLayout, new ViewGroup.LayoutParams(-1,
					-1));
			return linearLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ViewGroup) object);
		}
	}

	/**
	 * Posts itself as its own Runnable on the Looper of the thread that created it, which is the
	 * thread that called autoChangePage.
	 */
	public class SwitchPagerTask extends Handler implements Runnable {

		@Override
		public void run() {
			int currentItem = viewPager.getCurrentItem();
			// Wraps to 0 only from the last of the Integer.MAX_VALUE positions.
			if (currentItem == mPagerAdapter.getCount() - 1) {
				viewPager.setCurrentItem(0);
			} else {
				viewPager.setCurrentItem(currentItem + 1);
			}
			// A stop during a touch sets isStop, so a run already in progress does not repost.
			if (!isStop) {
				postDelayed(this, 5000);
			}
		}

		public void start() {
			try {
				isStop = false;
				// Removing pending posts first keeps repeated start calls, one per ACTION_UP, from
				// stacking several runs and speeding up paging.
				removeCallbacks(this);
				postDelayed(this, 5000);
			} catch (Exception e) {
			}
		}

		public void stop() {
			try {
				isStop = true;
				removeCallbacks(this);
			} catch (Exception e) {
			}
		}

		/**
		 * Has the same effect as stop; a later setSource or touch release can start paging again.
		 */
		public void destory() {
			try {
				isStop = true;
				removeCallbacks(this);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * description:控制当前位置
	 */
	public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {

		}

		//state==0，停在某一页也停止了。
		// 1，在滑动  2，开始播放下一页
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			// Passes the raw position; setCurPos reduces it modulo the list size itself.
			slideView.setCurPos(position);
			if (null != onPagerClickListener && null != ress) {
				onPagerClickListener.onPageChange(position % ress.size());
			}
		}
	};

	public void setAutoChange(boolean autoChange) {
		isAutoChange = autoChange;
	}

	public void setLocalRes(boolean localRes) {
		isLocalRes = localRes;
	}

	public void setOnPagerClickListener(OnPagerClickListener pagerClickListener) {
		onPagerClickListener = pagerClickListener;
	}

	public void showSlide(boolean show) {
		slideView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * T is unchecked because onPagerClickListener is declared raw; onClick actually receives a
	 * GuidePageBean.
	 */
	public interface OnPagerClickListener<T> {
		void onClick(T t, int position);

		void onPageChange(int position);
	}

	/**
	 * 滑动到哪一张图片指示器
	 */
	public class PointIndicator extends LinearLayout {

		public Context context;

		public PointIndicator(@NonNull Context context) {
			super(context);
			this.context = context;
			setGravity(Gravity.CENTER_HORIZONTAL);
			setOrientation(LinearLayout.HORIZONTAL);
		}

		public ImageView[] dots;

		/**
		 * Lengths of zero or less leave the old dots in place. Otherwise the old dots are removed
		 * and new empty ImageViews are added, which get their images on the next setCurPos.
		 */
		public void createPoint(int length) {
			if (length > 0) {
				if (getChildCount() > 0) {
					removeAllViews();
				}
				dots = new ImageView[length];
				for (int index = 0; index < length; index++) {
					ImageView dot = new ImageView(context);
					dot.setScaleType(ImageView.ScaleType.CENTER);
					addView(dot, LayoutParamsFactory.createLinear(-2, -2, 3f, 0, 0, 0));
					dots[index] = dot;
				}
			}
		}

		/**
		 * Reads ress, so it is only reached after setSource. Marks the dot at position % size with
		 * dot_on and every other dot with dot_off; with 3 dots, position 4 highlights dot 1.
		 */
		public void setCurPos(int position) {
			if (ress.size() > 0) {
				position = position % ress.size();
				if (null == dots || dots.length < position) {
					return;
				}
				dots[position].setImageResource(R.drawable.dot_on);
				for (int index = 0; index < dots.length; index++) {
					if (index != position) {
						dots[index].setImageResource(R.drawable.dot_off);
					}
				}
			}
		}

	}
}
