/*
 * A slide-up panel for choosing a live gift and a quantity. It holds a header with the balance
 * text, a horizontal list of gifts and a send menu. Tapping a gift makes it the only selected one
 * and carries the current count onto it. It then shows the price times the count, and switches the
 * send label between send and recharge by comparing that price against the balance. Count changes
 * and sends arrive through onGiftSendMenuListener, which parses moneyView's text as a number, so
 * setTotalMoney must fill it first. up() and down() slide the panel in and out, and a successful
 * send calls down().
 */
package www.bjanir.haoyu.edu.ui.home.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.view.widget.ToastUtil;

import java.util.ArrayList;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.home.live.cell.GiftListItem;
import www.bjanir.haoyu.edu.ui.home.live.cell.GiftSendMenuView;
import www.bjanir.haoyu.edu.ui.home.live.entity.LiveGift;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class GiftListView extends LinearLayout {

    public Context mContext;
    public final GiftAdapter giftAdapter;
    public final GiftSendMenuView giftSendMenuView;
    public final TextView moneyView;

    /**
     * Set to the first gift by init during construction, and afterwards replaced only by the gift
     * a user taps.
     */
    public LiveGift selectLiveGift;
    public OnGiftSendListener onGiftSendListener;
    /**
     * Quantity shared across gifts: it starts at 1 and is copied onto each newly tapped gift, so
     * switching gifts keeps the chosen quantity.
     */
    public int giftCount = 1;

    /**
     * Example: with giftCount 3, tapping a gift priced 5 sets the menu price and the label check
     * to 15.
     */
    public BaseRecycleAdapter.OnItemClickListener<LiveGift, GiftListItem> onGiftListener =
            new BaseRecycleAdapter.OnItemClickListener<LiveGift, GiftListItem>() {
                @Override
                public void onClick(LiveGift liveGift, int position, GiftListItem satTree) {
                    liveGift.setSelect(true);
                    selectLiveGift = liveGift;
                    selectLiveGift.setGiftCount(giftCount);


                    if (giftAdapter.objectList != null && !giftAdapter.objectList.isEmpty()){
                        for (LiveGift gift : giftAdapter.objectList){
                            // Compares by reference, so exactly the tapped gift stays selected and
                            // every other gift is cleared.
                            gift.setSelect(gift == liveGift);
                        }
                        // Redraws every row so that the old selection's highlight disappears.
                        giftAdapter.notifyDataSetChanged();
                    }

                    giftSendMenuView.setMoney(selectLiveGift.getMoney() * selectLiveGift.getGiftCount());
                    giftSendMenuView.setGiftRes(liveGift.getGiftFlag());
                    setTotalMoneyText(selectLiveGift.getMoney() * selectLiveGift.getGiftCount());
                }
            };

    public GiftSendMenuView.OnGiftSendMenuListener onGiftSendMenuListener =
            new GiftSendMenuView.OnGiftSendMenuListener() {
                @Override
                public boolean onGiftCountChange(int position) {
                    // Example: balance text "40", gift price 10 and position 5 give 40 >= 50,
                    // which is false, so giftCount stays as it was and false is returned.
                    boolean canSend = Double.parseDouble(moneyView.getText().toString()) >= selectLiveGift.getMoney()*position;
                    if (canSend) {
                        giftCount = position;
                        if (selectLiveGift != null) {
                            selectLiveGift.setGiftCount(position);
                            giftSendMenuView.setMoney(selectLiveGift.getMoney() * position);
                        }
                    }
                    // Runs even when the count is rejected, so the label reflects the attempted
                    // total: 50 against 40 shows the recharge text.
                    setTotalMoneyText(selectLiveGift.getMoney() * position);
                    return canSend;
                }

                @Override
                public void onSend(int count) {
                    // Stored before validation, so a count of 0 becomes the new giftCount even
                    // though the send is refused.
                    giftCount = count;
                    // Both toasts can appear together when the count is not positive and no gift
                    // is selected.
                    if (count <= 0 || selectLiveGift == null) {
                        if (count <= 0) {
                            ToastUtil.show(mContext, "请选择赠送数量");
                        }
                        if (selectLiveGift == null) {
                            ToastUtil.show(mContext, "请选择赠送礼物");
                        }
                        return;
                    }
                    if (selectLiveGift != null) {
                        selectLiveGift.setGiftCount(count);
                    }
                    giftSendMenuView.setMoney(selectLiveGift.getMoney() * count);

                    // The listener receives the selected gift with its count already set, and the
                    // panel then slides away.
                    if (onGiftSendListener != null) {
                        onGiftSendListener.onSend(selectLiveGift);
                    }

                    down();
                }
            };

    /**
     * The adapter and send menu are created before init() runs, because init fills the list and
     * the menu price.
     */
    public GiftListView(Context context) {
        super(context);

        this.mContext = context;

        setOrientation(VERTICAL);
        // The alpha byte dd makes the black background partly transparent.
        setBackgroundColor(0xdd000000);

        FrameLayout top = new FrameLayout(context);
        top.setPadding(AndroidUtilities.dp(15.0F), AndroidUtilities.dp(15.0F), AndroidUtilities.dp(15.0F), AndroidUtilities.dp(15.0F));
        // The sizes -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT constants.
        addView(top, LayoutParamsFactory.createLinear(-1, -2));

        LinearLayout giftTop = new LinearLayout(context);
        giftTop.setOrientation(HORIZONTAL);
        top.addView(giftTop, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER_VERTICAL));

        ImageView giftImg = new ImageView(context);
        giftImg.setImageResource(R.mipmap.live_gift);
        giftTop.addView(giftImg, LayoutParamsFactory.createLinear(20, 20, Gravity.CENTER_VERTICAL));

        TextView textView = new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(Color.WHITE);
        textView.setText("礼物");
        giftTop.addView(textView, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_VERTICAL, 5, 0, 0, 0));

        moneyView = new TextView(context);
        moneyView.setTextSize(15);
        moneyView.setTextColor(Color.WHITE);
        moneyView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.live_right,0);
        moneyView.setCompoundDrawablePadding(AndroidUtilities.dp(5.0F));
        top.addView(moneyView, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER_VERTICAL | Gravity.RIGHT));

        RecyclerView giftList = new MRecyclerView(context);
        giftList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftList.setLayoutManager(layoutManager);
        giftAdapter = new GiftAdapter(context);
        giftAdapter.setOnItemClickListener(onGiftListener);
        giftList.setAdapter(giftAdapter);
        addView(giftList, LayoutParamsFactory.createLinear(-1, -2));

        giftSendMenuView = new GiftSendMenuView(context);
        giftSendMenuView.setOnGiftSendMenuListener(onGiftSendMenuListener);
        addView(giftSendMenuView, LayoutParamsFactory.createLinear(-1, -2));

        init();
    }

    /**
     * Builds four gifts priced 5, 10, 50 and 100 and preselects the first. The menu shows its
     * price alone because giftCount is still 1 here.
     */
    private void init() {
        ArrayList<LiveGift> list = new ArrayList<>();

        LiveGift firstGift = new LiveGift(R.mipmap.live_heart, 5, "爱心", 1);
        firstGift.setSelect(true);
        selectLiveGift = firstGift;
        selectLiveGift.setGiftCount(giftCount);
        list.add(firstGift);

        LiveGift flowerGift = new LiveGift(R.mipmap.live_huahua, 10, "花花", 2);
        list.add(flowerGift);

        LiveGift lollipopGift = new LiveGift(R.mipmap.live_bangbangtang, 50, "棒棒糖", 3);
        list.add(lollipopGift);

        LiveGift rocketGift = new LiveGift(R.mipmap.live_pingguo, 100, "火箭", 4);
        list.add(rocketGift);

        giftAdapter.setList(list);

        giftSendMenuView.setGiftRes(firstGift.getGiftFlag());
        giftSendMenuView.setMoney(firstGift.getMoney());
    }


    public interface OnGiftSendListener {
        void onSend(LiveGift liveGift);
    }

    public void setOnGiftSendListener(OnGiftSendListener listener) {
        this.onGiftSendListener = listener;
    }

    /**
     * Writes the balance text that the count and tap handlers parse. Unlike setTotalMoneyText, it
     * picks the label only by whether the balance is positive.
     */
    public void setTotalMoney(int money) {
        moneyView.setText(String.valueOf(money));
        giftSendMenuView.setSendTxt(money > 0 ? "赠送" : "充值");
    }

    /**
     * Slides from the measured height to 0 over 300 ms and makes the panel visible when the
     * animation starts. Before the first layout the measured height is 0, so nothing visibly
     * moves.
     */
    public void up() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getMeasuredHeight(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                GiftListView.this.setVisibility(VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Slides down by the measured height over 200 ms and hides the panel at the end. The
     * translation stays offset until up() runs again.
     */
    public void down() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, getMeasuredHeight());
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                GiftListView.this.setVisibility(INVISIBLE);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Replaces onGiftListener on the adapter, so the built-in selection, price and label updates
     * stop running.
     */
    public void setOnItemClickListener(BaseRecycleAdapter.OnItemClickListener clickListener) {
        giftAdapter.setOnItemClickListener(clickListener);
    }
    // 设置礼物支付方式 充值还是赠送
    private void setTotalMoneyText(int money){
        // Example: balance 40 and price 15 show the send text, and price 50 shows the recharge
        // text.
        giftSendMenuView.setSendTxt(Double.parseDouble(moneyView.getText().toString()) >= money ? "赠送" : "充值");
    }

    public class GiftAdapter extends BaseRecycleAdapter<LiveGift, GiftListItem> {

        public GiftAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(LiveGift data, GiftListItem itemView, int position) {
            if (itemView != null) {
                itemView.setData(data);
            }
        }

        @Override
        public void setListener(final GiftListItem itemView, final LiveGift data, final int position) {
            if (itemView != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so a later setOnItemClickListener
                        // takes effect on rows that are already bound.
                        BaseRecycleAdapter.OnItemClickListener clickListener = GiftAdapter.this.onItemClickListener;
                        if (clickListener != null) {
                            clickListener.onClick(data, position, itemView);
                        }
                    }
                });
            }
        }

        @Override
        public GiftListItem setViewCell() {
            return new GiftListItem(mContext);
        }
    }

}
