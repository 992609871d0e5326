/*
 * Shows one order in the user's order list, inflating a fixed layout once and then filling it from
 * an order bean on each setData call. The order state picks the status text and which action
 * buttons appear, and the order type picks between a single-course row and a list of textbook
 * rows. Three buttons forward the last bound order to an ItemBtnClickListener, which is checked
 * for null only at click time, so it may be set before or after setData. setData writes only the
 * views its current branches touch, so anything a branch skips keeps the text or visibility from
 * an earlier bind.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.list.adapter.OrderMaterialAdapter;
import app.util.RoundedCornerTransform;
import app.util.SpanUtils;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.OrderUnpaidListBean;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Describe :我的订单待支付列表Item
 */

public class OrderUnpaidListItem extends LinearLayout {
  public Context mContext;

  public TextView mTvStatus, mTvOrderNo, mIvCourseType, mTvCourseTitle, mIvCourseChpter, mTvGroupGreyPrice,
      mTvGroupPrice, mTvGroupTips, mTvShopNumPrice, mTvOnlineCostume, mTvCenterBtn, mTvConfirmReceipt;
  public ImageView mIvCourseImg;
  public LinearLayout mLlSubItem;
  public MRecyclerView mRvMaterial;
  public OrderMaterialAdapter materialAdapter;

  public ItemBtnClickListener itemBtnClickListener;
  public OrderUnpaidListBean.OrderList orderListBean;
  public RoundedCornerTransform cornerTransform;

  public OrderUnpaidListItem(Context context) {
    this(context, null);
  }

  public OrderUnpaidListItem(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OrderUnpaidListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    // Built once and reused for every image load, so the corner exceptions set on the next line
    // apply to each course picture this item shows.
    cornerTransform = new RoundedCornerTransform(mContext, AndroidUtilities.dp(5));
    cornerTransform.setExceptCorner(false, true, false, true);
    initView(context);
  }

  private void initView(Context context) {
    setOrientation(VERTICAL);
    setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    // With attachToRoot true, inflate returns this item itself, so the lookups below search this
    // view's own children.
    View view = LayoutInflater.from(context).inflate(R.layout.item_unpaid_order, this, true);

    mTvStatus = view.findViewById(R.id.tv_status);
    mTvOrderNo = view.findViewById(R.id.tv_order_no);
    mLlSubItem = view.findViewById(R.id.ll_sub_item);
    mIvCourseImg = view.findViewById(R.id.iv_course_img);
    mIvCourseType = view.findViewById(R.id.iv_course_type);
    mTvCourseTitle = view.findViewById(R.id.tv_course_title);
    mIvCourseChpter = view.findViewById(R.id.iv_course_chpter);
    mTvGroupGreyPrice = view.findViewById(R.id.tv_group_grey_price);
    mTvGroupPrice = view.findViewById(R.id.tv_group_price);
    mTvGroupTips = view.findViewById(R.id.tv_group_tips);

    mRvMaterial = view.findViewById(R.id.rv_material);
    mTvShopNumPrice = view.findViewById(R.id.tv_shop_num_price);
    mTvOnlineCostume = view.findViewById(R.id.tv_online_costume);
    mTvCenterBtn = view.findViewById(R.id.tv_center_btn);
    mTvConfirmReceipt = view.findViewById(R.id.tv_confirm_receipt);

    // setFlags replaces the whole flag set rather than adding to it, so the grey price gets
    // exactly strike-through plus anti-aliasing.
    mTvGroupGreyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    // The textbook list sits inside a scrolling list item, so it must not scroll or claim nested
    // scroll events on its own.
    mRvMaterial.setNestedScrollingEnabled(false);
    mRvMaterial.setHasFixedSize(true);
    mRvMaterial.setMaxHeight(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRvMaterial.setLayoutManager(layoutManager);
    materialAdapter = new OrderMaterialAdapter(context);
    mRvMaterial.setAdapter(materialAdapter);

    // Each handler reads orderListBean at click time, so it passes whichever order was bound last;
    // before any setData call it passes null.
    mTvOnlineCostume.setOnClickListener(v -> {
      if (null != itemBtnClickListener) {itemBtnClickListener.onlineCusClick(orderListBean);}
    });

    // Fires onPayClick for every state that shows this button, even when its label is the group or
    // logistics action, so the receiver must branch on the order state itself.
    mTvCenterBtn.setOnClickListener(v -> {
      if (null != itemBtnClickListener) {itemBtnClickListener.onPayClick(orderListBean);}
    });

    mTvConfirmReceipt.setOnClickListener(v -> {
      if (null != itemBtnClickListener) {itemBtnClickListener.onSuccessClick(orderListBean);}
    });
  }

  public void setData(OrderUnpaidListBean.OrderList orderListBean) {
    this.orderListBean = orderListBean;
    mTvOrderNo.setText(new StringBuilder().append("订单编号:").append(orderListBean.getOrderOwnNo()).toString());

    // States outside 1 to 4 match no case, so the status text and both buttons keep whatever an
    // earlier bind left.
    int orderState = orderListBean.getOrderState();
    switch (orderState) {
      case 1:
        mTvStatus.setText("待支付");
        mTvCenterBtn.setVisibility(View.VISIBLE);
        mTvCenterBtn.setText("立即支付");
        mTvCenterBtn.setTextColor(0xFFFF3C3C);
        mTvCenterBtn.setBackgroundResource(R.drawable.material_book_bg3);
        mTvConfirmReceipt.setVisibility(View.GONE);
        break;
      case 2:
        mTvStatus.setText("待成团");
        mTvCenterBtn.setVisibility(View.VISIBLE);
        mTvCenterBtn.setText("立即开团");
        mTvCenterBtn.setTextColor(0xFFFF3C3C);
        mTvCenterBtn.setBackgroundResource(R.drawable.material_book_bg3);
        mTvConfirmReceipt.setVisibility(View.GONE);
        break;
      case 3:
        mTvStatus.setText("待收货");
        mTvCenterBtn.setVisibility(View.VISIBLE);
        mTvCenterBtn.setText("查看物流");
        mTvCenterBtn.setTextColor(0xFFAAAAAA);
        mTvCenterBtn.setBackgroundResource(R.drawable.pay_failed_bg);
        mTvConfirmReceipt.setVisibility(View.VISIBLE);
        break;
      case 4:
        mTvStatus.setText("已完成");
        mTvCenterBtn.setVisibility(View.GONE);
        mTvConfirmReceipt.setVisibility(View.GONE);
        break;
    }
    //1：录播  2:直播  3:教材
    int orderType = orderListBean.getOrderType();
    switch (orderType) {
      case 1:
        mLlSubItem.setVisibility(View.VISIBLE);
        mRvMaterial.setVisibility(View.GONE);
        List<OrderUnpaidListBean.OrderList.OrderGoodsList> orderGoodsLives = orderListBean.getOrderGoodsList();
        if (null != orderGoodsLives && orderGoodsLives.size() > 0) {
          OrderUnpaidListBean.OrderList.OrderGoodsList subData = orderGoodsLives.get(0);

          // The cast needs the image's parent in the inflated layout to be a FrameLayout, or this
          // throws ClassCastException. Height is 120dp in pixels times 1.49 divided by 2.25 and
          // width is that height times 2.25; with dp2px giving 360, height is (int) 238.4 = 238
          // and width is (int) 535.5 = 535.
          FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) mIvCourseImg.getLayoutParams();
          parmas.height = (int) (AndroidUtilities.dp2px(mContext, 120) * 1.49 / 2.25);
          parmas.width = (int) (parmas.height * 2.25);
          mIvCourseImg.setLayoutParams(parmas);

          AppApplication.glideManager.load(subData.getImgUrl()).placeholder(R.mipmap.course_voucher).transform(
              cornerTransform).into(mIvCourseImg);
          mIvCourseType.setText("录播");
          mIvCourseType.setBackgroundColor(0xFF0079FE);
          mTvCourseTitle.setText(subData.getTitle());
          mIvCourseChpter.setText(new StringBuilder().append("共").append(subData.getTotalLessonNum()).append("节").toString());

          // Buy type 1 shows the pay amount, types 2 and 3 show the rate amount, and any other
          // type leaves both price views unchanged from an earlier bind; the struck-through price
          // is always the view amount.
          if (subData.getBuyType() == 1) {
            mTvGroupPrice.setText(new StringBuilder().append("¥ ").append(subData.getPayMoney()).toString());
            mTvGroupGreyPrice.setText(new StringBuilder().append("¥ ").append(subData.getViewMoney()).toString());
          } else if (subData.getBuyType() == 2) {
            mTvGroupPrice.setText(new StringBuilder().append("¥ ").append(subData.getRateMoney()).toString());
            mTvGroupGreyPrice.setText(new StringBuilder().append("¥ ").append(subData.getViewMoney()).toString());
          } else if (subData.getBuyType() == 3) {
            mTvGroupPrice.setText(new StringBuilder().append("¥ ").append(subData.getRateMoney()).toString());
            mTvGroupGreyPrice.setText(new StringBuilder().append("¥ ").append(subData.getViewMoney()).toString());
          }

          // INVISIBLE rather than GONE keeps the tip's space, so the row's layout is the same
          // whether or not the tip shows.
          mTvGroupTips.setVisibility(subData.getBuyType() == 2 ? View.VISIBLE : View.INVISIBLE);
        } else {
          // An empty or null goods list returns before the summary line, so the count and amount
          // text stay from an earlier bind.
          return;
        }
        break;
      case 2:
        mLlSubItem.setVisibility(View.VISIBLE);
        mRvMaterial.setVisibility(View.GONE);
        List<OrderUnpaidListBean.OrderList.OrderGoodsList> orderGoodsList = orderListBean.getOrderGoodsList();
        if (null != orderGoodsList && orderGoodsList.size() > 0) {
          OrderUnpaidListBean.OrderList.OrderGoodsList subData = orderGoodsList.get(0);

          FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) mIvCourseImg.getLayoutParams();
          parmas.height = (int) (AndroidUtilities.dp2px(mContext, 120) * 1.49 / 2.25);
          parmas.width = (int) (parmas.height * 2.25);
          mIvCourseImg.setLayoutParams(parmas);

          AppApplication.glideManager.load(subData.getImgUrl()).placeholder(R.mipmap.course_voucher).transform(
              cornerTransform).into(mIvCourseImg);
          mIvCourseType.setText("直播");
          mIvCourseType.setBackgroundColor(0xFFFF3C3C);
          mTvCourseTitle.setText(subData.getTitle());
          mIvCourseChpter.setText(new StringBuilder().append("共").append(subData.getTotalLessonNum()).append("节").toString());

          // Same price rule as the recorded-course case above: type 1 uses the pay amount, types 2
          // and 3 the rate amount.
          if (subData.getBuyType() == 1) {
            mTvGroupPrice.setText(new StringBuilder().append("¥ ").append(subData.getPayMoney()).toString());
            mTvGroupGreyPrice.setText(new StringBuilder().append("¥ ").append(subData.getViewMoney()).toString());
          } else if (subData.getBuyType() == 2) {
            mTvGroupPrice.setText(new StringBuilder().append("¥ ").append(subData.getRateMoney()).toString());
            mTvGroupGreyPrice.setText(new StringBuilder().append("¥ ").append(subData.getViewMoney()).toString());
          } else if (subData.getBuyType() == 3) {
            mTvGroupPrice.setText(new StringBuilder().append("¥ ").append(subData.getRateMoney()).toString());
            mTvGroupGreyPrice.setText(new StringBuilder().append("¥ ").append(subData.getViewMoney()).toString());
          }

          mTvGroupTips.setVisibility(subData.getBuyType() == 2 ? View.VISIBLE : View.INVISIBLE);
        } else {
          return;
        }
        break;
      case 3:
        mLlSubItem.setVisibility(View.GONE);
        mRvMaterial.setVisibility(View.VISIBLE);
        //教材
        List<OrderUnpaidListBean.OrderList.OrderGoodsList> orderBooks = orderListBean.getOrderGoodsList();
        // An empty or null list is not passed on, so the adapter keeps any rows it already had;
        // unlike the course cases, control still falls through to the summary line.
        if (null != orderBooks && orderBooks.size() > 0) {
          materialAdapter.setList(orderBooks);
        }

        break;
      default:
        // Unknown order types return before the summary, leaving both the course row and textbook
        // list visibility as they were.
        return;
    }
    // Builds one spanned line: goods count, then the amount label and the amount, with the color
    // and 1.2 size calls following the part they style.
    mTvShopNumPrice.setText(SpanUtils.getBuilder(mContext,
        new StringBuilder().append("共").append(orderListBean.getBuyNumber()).append("件商品").toString())
        .append(" 订单金额￥").setForegroundColor(0xFFFF3C3C)
        .append(orderListBean.getOrderMoney()).setForegroundColor(0xFFFF3C3C).setProportion(1.2f)
        .create());
  }

  public void setItemBtnClickListener(ItemBtnClickListener itemBtnClickListener) {
    this.itemBtnClickListener = itemBtnClickListener;
  }

  public interface ItemBtnClickListener {
    void onlineCusClick(OrderUnpaidListBean.OrderList orderList);

    void onPayClick(OrderUnpaidListBean.OrderList orderList);

    void onSuccessClick(OrderUnpaidListBean.OrderList orderList);
  }
}
