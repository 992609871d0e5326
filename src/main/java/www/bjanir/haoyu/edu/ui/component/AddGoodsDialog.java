/*
 * Builds a product specification dialog in code: a title bar with a close icon, a product summary
 * row, a column of selectable specification labels, a quantity stepper and a confirm button.
 * Callers fill it through setBookInfo, which writes the summary and then calls addItemViews to
 * create one label per specification. Tapping a label rewrites every entry's isDefault flag and
 * rebuilds the labels. The dialog holds the shared state price, quantity and selectedItemNo, which
 * the inner GoodsItemView and the stepper callbacks both update. On confirm, the registered
 * OnAddBuyListener receives the quantity and the selected specification number, unless none is
 * selected.
 */
package www.bjanir.haoyu.edu.ui.component;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.BaseDialog;
import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.view.widget.ToastUtil;
import app.util.SpanUtils;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.MaterialDetailBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class AddGoodsDialog extends BaseDialog {
    /**
     * These view fields stay null until onCreate runs, so setBookInfo and addItemViews must only
     * be called after the dialog has been created.
     */
    public GoodsItemView goodsItemView;
    public AddAndDeleteView addAndDeleteView;
    public LinearLayout itemContainer;
    public LinearLayout rootLayout;
    /**
     * 价格
     */
    public String price = "";
    /**
     * 选中的规格编号
     */
    public int selectedItemNo = -1;
    public TextView confirmButton;
    //保存最新数量
    public int quantity = 1;

    public AddGoodsDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // The root is a vertical LinearLayout, so the sections appear top to bottom in the order
        // they are added below.
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        setContentView(rootLayout);
        setCanceledOnTouchOutside(true);

        RelativeLayout titleContainer = new RelativeLayout(context);
        rootLayout.addView(titleContainer, LayoutParamsFactory.createRelative(MATCH_PARENT, WRAP_CONTENT, 12, 12, 12, 12));
        {

            TextView titleText = new TextView(context);
            titleText.setTextSize(16);
            titleText.setTextColor(0xFF333333);
            titleText.setText("商品规格");
            titleContainer.addView(titleText, LayoutParamsFactory.createRelative(WRAP_CONTENT, WRAP_CONTENT, 16));

            ImageView closeButton = new ImageView(context);
            closeButton.setImageResource(R.mipmap.a105_0018);
            RelativeLayout.LayoutParams rp = LayoutParamsFactory.createRelative(WRAP_CONTENT, WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rp.addRule(RelativeLayout.CENTER_VERTICAL);
            titleContainer.addView(closeButton, rp);

            closeButton.setOnClickListener((View v) -> {
                dismiss();
            });
        }

        View titleDivider = new View(context);
        titleDivider.setBackgroundColor(0xFFF5F5F5);
        RelativeLayout.LayoutParams lp = LayoutParamsFactory.createRelative(MATCH_PARENT, 1, 0, 0, 0, 12);
        rootLayout.addView(titleDivider, lp);

        goodsItemView = new GoodsItemView(context);
        rootLayout.addView(goodsItemView, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 15, 10, 15, 0));

        View goodsDivider = new View(context);
        goodsDivider.setBackgroundColor(0xFFF5F5F5);
        rootLayout.addView(goodsDivider, LayoutParamsFactory.createRelative(MATCH_PARENT, 1, 0, 12, 0, 12));

        TextView kindTitle = new TextView(context);
        kindTitle.setTextSize(16);
        kindTitle.setTextColor(0xFF333333);
        kindTitle.setText("规格");
        rootLayout.addView(kindTitle, LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 15, 20, 0, 0));

        // addItemViews puts the spec labels here, one per line because the container is vertical;
        // the container is emptied before each rebuild.
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams kindLP = LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, 15.0f, 15.0f, 0.0f, 0.0f);
        /*sub kind layout*/
        rootLayout.addView(itemContainer, kindLP);

        View kindDivider = new View(context);
        kindDivider.setBackgroundColor(0xFFF5F5F5);
        rootLayout.addView(kindDivider, LayoutParamsFactory.createRelative(MATCH_PARENT, 1, 0, 12, 0, 12));

        FrameLayout containerView = new FrameLayout(context);
        LinearLayout.LayoutParams frameLP = LayoutParamsFactory.createLinear(MATCH_PARENT, WRAP_CONTENT, 15, 0, 15, 0);
        rootLayout.addView(containerView, frameLP);

        TextView amountText = new TextView(context);
        amountText.setTextSize(16);
        amountText.setTextColor(0xFF333333);
        amountText.setText("数量");
        int mView15dp = AndroidUtilities.dp(15);
        amountText.setPadding(AndroidUtilities.dp(0),mView15dp,AndroidUtilities.dp(0),mView15dp);
        FrameLayout.LayoutParams amountLP = LayoutParamsFactory.createFrame(WRAP_CONTENT, WRAP_CONTENT);
        containerView.addView(amountText, amountLP);

        // Both stepper callbacks store the new count in quantity and redraw the price label with
        // the current unit price. For example, three items at "12.5" give a label reading "x3
        // ¥12.5"; it shows the unit price, not a total.
        addAndDeleteView = new AddAndDeleteView(context);
        FrameLayout.LayoutParams addAndDeleteLP = LayoutParamsFactory.createFrame(WRAP_CONTENT, WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        containerView.addView(addAndDeleteView, addAndDeleteLP);
        addAndDeleteView.setAddAndDeleteListener(new AddAndDeleteView.AddAndDeleteListener() {
            /**
             * 数量相加
             */
            @Override
            public void addNum(int num) {
                //更新圆角背景
                AndroidUtilities.setCornerBackground(rootLayout, AndroidUtilities.dp(5), AndroidUtilities.dp(5), 0, 0, -1);
                quantity = num;
                goodsItemView.setItemPrice(price);
            }

            /**
             * 数量相减
             */
            @Override
            public void deleteNum(int num) {
                quantity = num;
                goodsItemView.setItemPrice(price);
            }
        });

        confirmButton = new TextView(context);
        confirmButton.setTextSize(18);
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setText("确定");
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setBackgroundResource(R.drawable.dialog_list_red);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rootLayout.addView(confirmButton, LayoutParamsFactory.createLinear(MATCH_PARENT, 48, 15, 20, 15, 15));
        // Does nothing when no buyListener is registered. Otherwise it shows a toast while
        // selectedItemNo is -1, or passes quantity and the selected spec number; the dialog is not
        // dismissed here.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyListener != null) {
                    if(selectedItemNo==-1){
                        ToastUtil.show(context,"请选择规格");
                    }else {
                        buyListener.onAddCart(quantity,selectedItemNo);

                    }
                }
            }
        });

    }

    /**
     * Creates one TextView per specification and appends it to itemContainer; an empty list adds
     * nothing and a null list throws on size(). An entry with isDefault 1 is highlighted and sets
     * selectedItemNo, the image and the price; if several are flagged, the last one wins. Existing
     * labels are not removed here, so callers clear itemContainer first, as setBookInfo and the
     * click handler do.
     */
    public final void addItemViews(List<MaterialDetailBean.ItemList> itemLists){
        if(itemLists.size()>0){
            for (int n = 0; n < itemLists.size(); n++) {
                MaterialDetailBean.ItemList itemList = itemLists.get(n);
                TextView subKind = new TextView(context);
                // The list index is stored as the view id so the click handler can tell which
                // entry this label stands for.
                subKind.setId(n);
                subKind.setPadding(AndroidUtilities.dp(10),AndroidUtilities.dp(5),AndroidUtilities.dp(10),AndroidUtilities.dp(5));
                subKind.setText(itemList.getItemName());
                if (itemList.getIsDefault() == 1) {
                    selectedItemNo = itemList.getGoodsItemNo();
                    subKind.setBackgroundResource(R.drawable.shape_container_selected);
                    subKind.setTextColor(0xFFFF3C3C);
                    goodsItemView.setItemImg(itemList.getImgUrl());
                    goodsItemView.setItemPrice(itemList.getPayMoney());
                } else {
                    subKind.setBackgroundResource(R.drawable.shape_container_normal);
                    subKind.setTextColor(0xFF888888);
                }
                // A tap toggles the tapped entry, clears every other entry's flag, empties the
                // container and calls addItemViews again so the labels redraw from the new flags.
                // Example with three entries and entry 0 selected: tapping entry 2 gives flags
                // 0,0,1 and its goods number as selectedItemNo. Tapping entry 2 again gives flags
                // 0,0,0 and selectedItemNo -1.
                subKind.setOnClickListener((View v) -> {
                    // With a single entry the tap is ignored, so that entry can never be
                    // deselected.
                    if(itemLists.size()==1){
                        return;
                    }
                    itemContainer.removeAllViews();
                    for (int m = 0; m < itemLists.size(); m++) {
                        MaterialDetailBean.ItemList items = itemLists.get(m);
                        if (subKind.getId() == m) {
                            if (items.getIsDefault() == 1) {
                                items.setIsDefault(0);
                                selectedItemNo = -1;
                            } else {
                                items.setIsDefault(1);
                                selectedItemNo = items.getGoodsItemNo();
                                goodsItemView.setItemImg(items.getImgUrl());
                                goodsItemView.setItemPrice(items.getPayMoney());
                            }
                        } else {
                            items.setIsDefault(0);
                        }
                    }
                    addItemViews(itemLists);
                });
                itemContainer.addView(subKind, LayoutParamsFactory.createLinear(WRAP_CONTENT,WRAP_CONTENT,0,0,0,10));

            }

        }
    }

    /**
     * Clears earlier labels before rebuilding, so reusing the dialog for new data does not append
     * to old labels. The price set by setInfo is overwritten by the payMoney of any entry flagged
     * as default.
     */
    public void setBookInfo( double price, String bookTitle, String mSubTitle, List<MaterialDetailBean.ItemList> itemLists) {
        itemContainer.removeAllViews();
        goodsItemView.setInfo(price, bookTitle, mSubTitle);
        addItemViews(itemLists);
    }

    public interface OnAddBuyListener {
        /**
         * @param quantity   数量
         * @param selectedItemNo 选中的规格编号
         */
        void onAddCart(int quantity, int selectedItemNo);
    }

    public OnAddBuyListener buyListener;

    public void setOnAddBuyListener(OnAddBuyListener buyListener) {
        this.buyListener = buyListener;
    }


    /**
     * Summary row with the image on the left and title, subtitle and price on the right. As an
     * inner class, its setters write the dialog's price field and read its quantity.
     */
    public class GoodsItemView extends LinearLayout {
        public final ImageView itemImg;
        public final TextView itemTitle;
        public final TextView itemSubTitle;
        public final TextView itemPrice;

        public GoodsItemView(Context context) {
            super(context);

            setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, 140));
            setOrientation(HORIZONTAL);

            FrameLayout imgContainer = new FrameLayout(context);
            imgContainer.setBackgroundColor(0xFFAAAAAA);
            addView(imgContainer, LayoutParamsFactory.createLinear(110, 110));

            itemImg = new ImageView(context);
            itemImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgContainer.addView(itemImg, LayoutParamsFactory.createFrame(90, 90, Gravity.CENTER));


            LinearLayout rightContainer = new LinearLayout(context);
            rightContainer.setOrientation(LinearLayout.VERTICAL);
            addView(rightContainer, LayoutParamsFactory.createLinear(MATCH_PARENT, MATCH_PARENT, 15.0f, 0.0f, 0.0f, 0.0f));

            {


                itemTitle = new TextView(context);
                itemTitle.setTextColor(0xFF333333);
                itemTitle.setText("");
                itemTitle.setMaxLines(2);
                itemTitle.setTextSize(16);
                itemTitle.setTypeface(SelectorDrawables.defaultTypeface);
                rightContainer.addView(itemTitle, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT));

                itemSubTitle = new TextView(context);
                itemSubTitle.setTextColor(0xFFAAAAAA);
                itemSubTitle.setText("");
                itemSubTitle.setSingleLine(true);
                itemSubTitle.setEllipsize(TextUtils.TruncateAt.END);
                itemSubTitle.setTextSize(14);
                itemSubTitle.setTypeface(SelectorDrawables.defaultTypeface);
                rightContainer.addView(itemSubTitle, LayoutParamsFactory.createLinear(WRAP_CONTENT, WRAP_CONTENT, 0.0f, 5.0f, 0.0f, 0.0f));

                FrameLayout priceFrame = new FrameLayout(context);
                rightContainer.addView(priceFrame, LayoutParamsFactory.createLinear(MATCH_PARENT, MATCH_PARENT));

                itemPrice = new TextView(context);
                itemPrice.setGravity(Gravity.CENTER);
                itemPrice.setTextColor(0xFFAAAAAA);
                itemPrice.setText("");
                itemPrice.setTextSize(15);
                itemPrice.setTypeface(SelectorDrawables.defaultTypeface);
                priceFrame.addView(itemPrice, LayoutParamsFactory.createFrame(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
            }
        }

        /**
         * Fills title and subtitle and shows the price with a count of 1 in the label, e.g. "x1
         * ¥12.5" for 12.5. It also stores the price text so later stepper changes reuse it.
         */
        public void setInfo( double payMoney, String itemName, String sellOut) {

            itemTitle.setText(itemName);
            setSubTitle(sellOut);
            price = payMoney + "";
            SpannableStringBuilder mBuilder = SpanUtils.getBuilder(context, "x")
                    .append(1 + "")
                    .append("  ¥" + payMoney)
                    .setForegroundColor(0xFFFF3C3C)
                    .setProportion(1.4f).create();
            itemPrice.setText(mBuilder);
        }

        /**
         * Stores the price text and redraws the label with the dialog's current quantity. It is
         * called on spec selection and on every stepper change.
         */
        public void setItemPrice(String payMoney) {

            price = payMoney;
            SpannableStringBuilder mBuilder = SpanUtils.getBuilder(context, "x")
                    .append(quantity + "")
                    .append("  ¥" + payMoney)
                    .setForegroundColor(0xFFFF3C3C)
                    .setProportion(1.8f).create();
            itemPrice.setText(mBuilder);
        }

        //设置商品图片
        public void setItemImg(String itemImage) {
            // Loads the URL through the app's shared Glide request manager without the fade-in
            // animation, replacing whatever itemImg currently shows.
            AppApplication.glideManager
                    .load(itemImage)
                    .dontAnimate()
                    .into(itemImg);
        }

        public void setSubTitle(String subTitle) {
            itemSubTitle.setText(subTitle);
        }
    }

}
