/*
 * Shows one material item's detail page: an image banner, price and flag views, three tabbed
 * fragments, and a bottom bar for add-to-cart, buy, cart page and support. startInitData reads
 * goodsNo from the launch bundle and asks the presenter to load it. The presenter answers through
 * setData or onError. setData fills detailBean and itemList, which the add and buy dialogs then
 * read. The cart is a JSON string kept by AccountController: refreshShoppingCart parses it into
 * shopCartList and updates the badge, and addToCart merges into that list and writes it back.
 */
package www.bjanir.haoyu.edu.ui.home.material.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.home.material.extra.CommentsFragment;
import app.home.material.extra.IntroduceFragment;
import app.home.material.extra.MaterialDetailPresenter;
import app.home.material.extra.MaterialShareListener;
import app.login.onekey.OneKeyLoginHelper;
import app.labels.ResourceLabels;
import app.util.LogUtil;
import app.util.Prefs;

import com.google.gson.Gson;

import app.text.LogHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.GuidePageBean;
import www.bjanir.haoyu.edu.bean.MaterialDetailBean;
import www.bjanir.haoyu.edu.bean.ShopCartSp;
import www.bjanir.haoyu.edu.ui.component.AddGoodsDialog;
import www.bjanir.haoyu.edu.ui.component.CircleScrollPagerView;
import www.bjanir.haoyu.edu.ui.component.GoodsDetailBottomView;
import www.bjanir.haoyu.edu.ui.component.KeyboardListenRelativeLayout;
import www.bjanir.haoyu.edu.ui.dialog.ShareShowMoreDialog;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartActivity;
import www.bjanir.haoyu.edu.ui.my.customer.OnlineCustomerActivity;

/**
 * Receives the detail view callbacks. createView must run before setData, because setData writes
 * into the text views, pager and banner found there.
 */
public class MaterialDetailActivity extends BaseActivity implements MaterialDetailView {

    public static final String  TAG = MaterialDetailActivity.class.getSimpleName();
    /**
     * Null until setData receives a result. shopAdd and shopBuy return early while it is null, and
     * addToCart reads it without a check, so it is reached only through those dialogs.
     */
    public MaterialDetailBean detailBean;
    public TabLayout        tabLayout;
    public ViewPager        viewPager;
    public CommentsFragment detailFragment;
    public IntroduceFragment introduceFragment;
    public PurchaseNotesFragment purchaseNotesFragment;
    public AddGoodsDialog        addCartDialog;
    public AddGoodsDialog        buyDialog;
    /**
     * Copied from detailBean in setData. The local goodsNo in startInitData is a separate variable
     * and does not set this field.
     */
    public int                   goodsNo;
    /**
     * Copied from detailBean and passed to the comments tab in its arguments.
     */
    public int                   isBuy;
    /**
     * Always prints two decimals: a price string of "12.5" shows as ¥12.50, and "3" as ¥3.00.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.00");
    public MaterialDetailPresenter presenter;
    public TextView  buyNumTv;
    public TextView  payMoneyTv;
    public TextView  viewMoneyTv;
    public TextView  marketTv;
    public TextView  sizeTv;
    public TextView  pointTv;
    public TextView  freeMailTv;
    public TextView  ratingTv;
    public TextView  titleTv;
    public String    title;
    public String    firstImgUrl;
    public String    shareTag;
    public GoodsDetailBottomView bottomView;
    /**
     * Assigned at the end of setData and handed to both dialogs as their option list.
     */
    public List<MaterialDetailBean.ItemList> itemList;
    public ShareShowMoreDialog shareDialog;
    public CircleScrollPagerView bannerView;

    @Override
    public View createView() {
        actionBarView.rightIconIsShow(true);
        actionBarView.setRightIcon(R.drawable.share_icon);
        actionBarView.setRightIconSize(28, 28);

        // The root is a frame so the bottom bar can sit over the content, aligned to the bottom
        // edge.
        FrameLayout rootView = new KeyboardListenRelativeLayout(this);
        rootView.setFitsSystemWindows(true);

        LinearLayout llContent = new LinearLayout(this);
        llContent.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(llContent, LayoutParamsFactory.createFrame(-1, -1.0f));
        FrameLayout llTop = new FrameLayout(mContext);
        llContent.addView(llTop, LayoutParamsFactory.createLinear(-1, -2));
        bannerView = new CircleScrollPagerView(mContext);
        bannerView.setItemImgHeight(190);
        llTop.addView(bannerView, LayoutParamsFactory.createFrame(-1, 210.0f));
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_material_detail, null);

        llContent.addView(subContent, LayoutParamsFactory.createLinear(-1, -1));
        payMoneyTv = subContent.findViewById(R.id.store_price);
        buyNumTv = subContent.findViewById(R.id.buy_top_number);
        viewMoneyTv = subContent.findViewById(R.id.store_activity);
        marketTv = subContent.findViewById(R.id.market_price);
        sizeTv = subContent.findViewById(R.id.store_size);
        pointTv = subContent.findViewById(R.id.periods);
        freeMailTv = subContent.findViewById(R.id.cour_free_mail);
        ratingTv = subContent.findViewById(R.id.cour_free_mail);
        titleTv = subContent.findViewById(R.id.top_title);
        tabLayout = subContent.findViewById(R.id.tabLayout);
        viewPager = subContent.findViewById(R.id.viewPager);

        bottomView = new GoodsDetailBottomView(this);
        rootView.addView(bottomView, LayoutParamsFactory.createFrame(-1, 55, Gravity.BOTTOM));
        // This call must come after bottomView is created, because it sets the badge on it. It
        // also gives shopCartList a value before shopCart() or addToCart read it.
        refreshShoppingCart();

        bottomView.setBottomViewClickListener(new GoodsDetailBottomView.BottomViewClickListener() {
            @Override
            public void shopAdd() {
                // The dialog is built once and reused; each open refreshes its data from
                // detailBean. Nothing opens before setData has run, and viewMoney must parse as a
                // double.
                if (detailBean == null) {
                    return;
                }
                if (addCartDialog == null) {
                    addCartDialog = new AddGoodsDialog(mContext);
                }
                addCartDialog.setBookInfo(Double.parseDouble(detailBean.getViewMoney()), detailBean.getTitle(), detailBean.getSubTitle(), itemList);
                addCartDialog.show();
                // The listener is set again on every open, replacing the previous one. Passing
                // false keeps the user on this page after adding.
                addCartDialog.setOnAddBuyListener(new AddGoodsDialog.OnAddBuyListener() {
                    @Override
                    public void onAddCart(int buyNum, int installment) {
                        addToCart(MaterialDetailActivity.this, buyNum, installment, false);
                    }
                });
            }

            @Override
            public void shopBuy() {
                if (detailBean == null) {
                    return;
                }
                // A separate instance from addCartDialog, so each keeps its own state. addToCart
                // dismisses both.
                if (buyDialog == null) {
                    buyDialog = new AddGoodsDialog(mContext);
                }
                buyDialog.setBookInfo(Double.parseDouble(detailBean.getViewMoney()), detailBean.getTitle(), detailBean.getSubTitle(), itemList);
                buyDialog.show();
                buyDialog.setOnAddBuyListener(new AddGoodsDialog.OnAddBuyListener() {
                    @Override
                    public void onAddCart(int buyNum, int installment) {
                        // Passing true makes addToCart open the cart page after saving.
                        addToCart(MaterialDetailActivity.this, buyNum, installment, true);
                    }
                });
            }

            @Override
            public void shopCart() {
                // Reads shopCartList as loaded by refreshShoppingCart or extended by addToCart.
                if (shopCartList.size() > 0) {
                    Intent intent = new Intent(MaterialDetailActivity.this, ShoppingCartActivity.class);
                    // Request code 33 is matched in onActivityResult, which re-reads the stored
                    // cart after returning.
                    startActivityForResult(intent, 33);
                } else {
                    showToast("购物车为空");
                }
            }

            @Override
            public void shopService() {
                startPage(new OnlineCustomerActivity());

            }
        });
        return rootView;
    }

    @Override
    public void onRightActionBarClick() {
        // When no one is logged in, this starts the one-key login setup and does not open the
        // share dialog.
        if (!AccountController.getInstance().isLogin()) {
            new OneKeyLoginHelper().sdkInit(mContext);
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareShowMoreDialog(mContext);
        }
        // The share listener is rebuilt with this activity on every click, while the dialog itself
        // is reused.
        shareDialog.setOnShareListener(new MaterialShareListener(MaterialDetailActivity.this));
        shareDialog.show();
    }

    /**
     * Returns the same mContext as hostContextOf.
     */
    public static Context contextOf(MaterialDetailActivity activity) {
        return activity.mContext;
    }

    public static Context hostContextOf(MaterialDetailActivity activity) {
        return activity.mContext;
    }

    public List<ShopCartSp.ShopCart> shopCartList;

    /**
     * Parses the stored cart JSON into shopCartList and shows the badge with the entry count. For
     * example, a stored list with two entries shows a badge of 2, while an empty or missing string
     * hides the badge and starts an empty list. The JSON shape is the one addToCart writes, with
     * the list under the key shopCart.
     */
    public final void refreshShoppingCart() {
        if (!TextUtils.isEmpty(AccountController.getInstance().getShoppingCart())) {
            LogUtil.error(TAG, LogHelper.newBuilderString("购物车数据--").append(AccountController.getInstance().getShoppingCart()).toString());
            Gson gson = new Gson();
            ShopCartSp shopCartSp = gson.fromJson(AccountController.getInstance().getShoppingCart(), ShopCartSp.class);
            shopCartList = shopCartSp.getShopCart();
            if (shopCartList.size() > 0) {
                bottomView.badgeVis(true, shopCartList.size());
            } else {
                bottomView.badgeVis(false, 0);
            }
        } else {
            bottomView.badgeVis(false, 0);
            shopCartList = new ArrayList<>();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code used when opening the cart page from shopCart().
        if (requestCode == 33) {
            refreshShoppingCart();
        }
    }

    /**
     * Builds an entry for the current goods and the chosen installment item. It then merges that
     * entry into shopCartList, persists the list, closes the dialogs, and opens the cart page when
     * isBuy is true.
     */
    public static void addToCart(MaterialDetailActivity activity, int buyNum, int installment, boolean isBuy) {
        ShopCartSp.ShopCart shopCart = new ShopCartSp.ShopCart();
        shopCart.setGoodsNo(activity.detailBean.getGoodsNo());
        shopCart.setGoodsItemNo(installment);
        shopCart.setIsCheck(1);
        shopCart.setBuyNumber(buyNum);
        shopCart.setNum(buyNum);
        if (activity.shopCartList.size() > 0) {
            // Becomes true once an entry with the same goodsNo and goodsItemNo is found. The loop
            // does not stop there, so every matching entry is increased.
            boolean isAddNew = false;
            for (int i = 0; i < activity.shopCartList.size(); i++) {
                // Worked example: if the list holds goods 7, item 2 with buyNumber 1, adding 3 for
                // 7/2 sets buyNumber and num to 4 and keeps the size unchanged. Adding 7/3 instead
                // inserts a new entry.
                if (activity.shopCartList.get(i).getGoodsNo() == shopCart.getGoodsNo() && activity.shopCartList.get(i).getGoodsItemNo() == shopCart.getGoodsItemNo()) {
                    isAddNew = true;
                    //  修改
                    activity.shopCartList.get(i).setBuyNumber(activity.shopCartList.get(i).getBuyNumber() + buyNum);
                    activity.shopCartList.get(i).setNum(activity.shopCartList.get(i).getNum() + buyNum);

                }
            }
            if (!isAddNew) {
                // New entries go to the front of the list.
                activity.shopCartList.add(0, shopCart);
            }
        } else {
            activity.shopCartList.add(shopCart);
        }
        // The badge counts entries, not total quantity, so the 7/2 example above still shows 1.
        activity.bottomView.badgeVis(true, activity.shopCartList.size());
        Map<String, List<ShopCartSp.ShopCart>> map = new HashMap<>();
        map.put("shopCart", activity.shopCartList);
        // Saved as a map holding the list under the key shopCart, the same shape
        // refreshShoppingCart parses.
        AccountController.getInstance().setShoppingCart(new Gson().toJson(map));
        // Either dialog may have called this method, so both are closed if they exist.
        if (activity.addCartDialog != null)
            activity.addCartDialog.dismiss();
        if (activity.buyDialog != null) {
            activity.buyDialog.dismiss();
        }
        if (isBuy)
            activity.startPage(new ShoppingCartActivity());
        activity.showToast("成功加入购物");
    }

    @Override
    public void onError(int msg) {
        // Clears the loader shown in startInitData before handling the error code.
        dissLoading();
        LogUtil.error(TAG, "-onError->" + msg);
        handlerError(msg);
    }

    @Override
    public void setData(Object t) {
        dissLoading();
        // The cast throws for any value that is neither null nor a MaterialDetailBean.
        detailBean = (MaterialDetailBean) t;

        if (detailBean == null) {
            return;
        }

        goodsNo = detailBean.getGoodsNo();
        Prefs.setInteger("customer_goodsNo", goodsNo);
        isBuy = detailBean.getIsBuy();
        // A new adapter is set on every call, but the fragments are cached in fields, so getItem
        // returns the same instances. Position 0 is the introduction, 1 is the purchase notes, and
        // every other position is the comments fragment. The page count comes from detailTabs.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                if (position == 0) {
                    if (introduceFragment == null) {
                        introduceFragment = new IntroduceFragment();
                    }
                    return introduceFragment;
                } else if (position == 1) {
                    if (purchaseNotesFragment == null) {
                        purchaseNotesFragment = new PurchaseNotesFragment();
                    }

                    return purchaseNotesFragment;
                } else {
                    if (detailFragment == null) {
                        detailFragment = new CommentsFragment();
                    }
                    // The comments fragment gets new arguments, carrying goodsNo as courseNo and
                    // isBuy, each time getItem reaches it.
                    Bundle bundle = new Bundle();
                    bundle.putInt("courseNo", detailBean.getGoodsNo());
                    bundle.putInt("isBuy", isBuy);
                    detailFragment.setArguments(bundle);
                    return detailFragment;
                }

            }

            @Override
            public int getCount() {
                return ResourceLabels.detailTabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return ResourceLabels.detailTabs[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        String desc = detailBean.getGoodsInfo();
        // Both fragment fields must already be set here, and they are created only inside getItem.
        introduceFragment.showIntroduce(desc);
        List<MaterialDetailBean.AboutMailExplain> aboutMailExplains = detailBean.getAboutMailExplain();
        purchaseNotesFragment.showIntroduce(aboutMailExplains);
        List<String> materialImgUrlLis = detailBean.getImgList();
        // The banner is filled only when there is at least one image. Otherwise firstImgUrl and
        // the banner keep their earlier values.
        if (materialImgUrlLis != null && materialImgUrlLis.size() > 0) {
            firstImgUrl = materialImgUrlLis.get(0);
            ArrayList<GuidePageBean> demo = new ArrayList<>();
            for (int i = 0; i < materialImgUrlLis.size(); i++) {
                GuidePageBean guidePageBean = new GuidePageBean();
                guidePageBean.setImgUrl(materialImgUrlLis.get(i));
                demo.add(guidePageBean);
            }
            bannerView.setSource(demo);
        }
        title = detailBean.getTitle();
        shareTag = detailBean.getShareTag();
        titleTv.setText(detailBean.getTitle());
        buyNumTv.setText(detailBean.getBuyNum() + "人购买");
        // payMoney and viewMoney are strings that must parse as doubles, or parseDouble throws.
        payMoneyTv.setText(LogHelper.newBuilderString("¥").append(priceFormat.format(Double.parseDouble(detailBean.getPayMoney()))).toString());
        viewMoneyTv.setText(LogHelper.newBuilderString("¥").append(priceFormat.format(Double.parseDouble(detailBean.getViewMoney()))).toString());
        // setFlags replaces all paint flags, so anti-aliasing is added back next to the
        // strike-through.
        viewMoneyTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (detailBean.getIsPoint() == 1) {
            pointTv.setVisibility(View.VISIBLE);
        } else {
            pointTv.setVisibility(View.GONE);
        }
        // isPoint is compared as the int 1, but isFreeMail is compared as the string "1". equals
        // is called on it, so it must not be null.
        if (detailBean.getIsFreeMail().equals("1")) {
            freeMailTv.setVisibility(View.VISIBLE);
        } else {
            freeMailTv.setVisibility(View.GONE);
        }
        itemList = detailBean.getItemList();


    }

    @Override
    public void startInitData() {
        AppApplication.apiClient.saveCheckPoint(MaterialDetailActivity.class.getName(), "1", null);
        // Bundle.getInt returns 0 when the key is absent.
        int goodsNo = getBundle().getInt("goodsNo");
        LogUtil.error(TAG, LogHelper.newBuilderString("-goodsNo->").append(goodsNo).toString());
        presenter = new MaterialDetailPresenter(this, null);

        // The loader stays visible until setData or onError calls dissLoading.
        showLoading("加载中...");
        presenter.httpMaterialDetail(goodsNo);
    }

    @Override
    public String setTitle() {
        return "资料详情";
    }
}
