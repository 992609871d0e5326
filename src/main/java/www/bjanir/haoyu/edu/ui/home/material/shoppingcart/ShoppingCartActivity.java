/*
 * Shows the user's shopping cart of goods, a delivery address header, a list of suggested courses
 * and a bottom bar for select-all, delete and pay. The cart is held in two lists that the code
 * keeps aligned by index: shopCartList, parsed from the JSON string stored by AccountController,
 * and the BookCartList rows of cartList, the ShoppingCartList handed to setData. Quantity changes
 * and deletions rewrite the stored JSON and, in most paths, pass it to the presenter again, so
 * cartList is replaced rather than patched. An edit flag switches row taps and the select-all
 * button between purchase checks (isCheck) and delete marks, and goPay turns the checked rows into
 * an order request before opening the order confirmation page.
 */
package www.bjanir.haoyu.edu.ui.home.material.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.list.adapter.LikeCourseAdapter;
import app.view.widget.SpaceItemDecoration;
import app.shoppingcart.ShoppingCartListCallback;
import app.shoppingcart.AddressCallback;
import app.shoppingcart.ShoppingCartPresenter;
import app.util.ClickUtil;
import app.util.LogUtil;
import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.login.onekey.OneKeyLoginHelper;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.CreateOrderSuccessBean;
import www.bjanir.haoyu.edu.bean.LikeCourseBean;
import www.bjanir.haoyu.edu.bean.MyGoodsAddress;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.bean.ShopCartSp;
import www.bjanir.haoyu.edu.bean.ShoppingCartList;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.adapters.ShoppingCartAdapter;
import www.bjanir.haoyu.edu.ui.component.ActionBarView;
import www.bjanir.haoyu.edu.ui.component.ShoppingBottomView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.home.course.detail.CourseDetailActivity;
import www.bjanir.haoyu.edu.ui.home.material.address.AddAddressActivity;
import www.bjanir.haoyu.edu.ui.home.material.address.MyGoodsAddressActivity;
import www.bjanir.haoyu.edu.ui.home.material.order.MaterialOrderConfirmActivity;
import www.bjanir.haoyu.edu.ui.item.HomeCourseItem;
import www.bjanir.haoyu.edu.ui.item.ShoppingCartListtem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity implements ShoppingCartView {
    public static final String TAG = ShoppingCartActivity.class.getSimpleName();

    /**
     * Set to this activity at the start of createView and used for the RecyclerViews, adapters and
     * intents; the other views are built with the inherited mContext.
     */
    public Context activityContext;
    //购物车
    public RecyclerView cartRecyclerView;
    //猜你喜欢
    public RecyclerView likeRecyclerView;

    /**
     * Header text views that onActivityResult fills from the address chosen on the address list
     * page.
     */
    public TextView receiverNameText,receiverPhoneText,addressText;
    public ShoppingBottomView bottomView;
    public ShoppingCartAdapter cartAdapter;
    public ShoppingCartPresenter presenter;
    /**
     * Latest cart handed to setData; it is null until the first delivery, which is why the edit,
     * select-all and pay handlers check it first.
     */
    public ShoppingCartList cartList;
    public LikeCourseAdapter likeCourseAdapter;
    public MyGoodsAddress goodsAddress;

    /**
     * True while the action bar shows 完成; row taps then toggle delete marks instead of purchase
     * checks, and quantity buttons are disabled.
     */
    public boolean isEditMode = false;
    /**
     * Number of rows whose isCheck is 1; setData resets it to the full row count, in step with
     * allChecked starting as true, and selectNum and allSelect keep it current.
     */
    public int checkedCount;
    /**
     * delectAny compares this with the size of shopCartList to choose between clearing the whole
     * cart and removing only the marked rows.
     */
    public int selectedDeleteCount = 0;//编辑模式-已选择删除数量
    /**
     * Sum of num times payMoney over the counted rows; every recompute rebuilds it from zero
     * instead of adjusting the old value.
     */
    public BigDecimal totalPrice;
    /**
     * These are the goods numbers of the items marked for deletion.
     */
    public List<Integer> deleteGoodsNos = new ArrayList<>();//编辑模式-已选择删除集合
    public boolean allChecked = true;//非编辑模式-是否全部选中
    public boolean allDeleteChecked = false;//编辑模式-是否全部选中
    /**
     * goPay refuses to build an order while this is false, and the header tap opens the address
     * list when it is true or the add-address page when it is false.
     */
    public boolean hasAddress =false;//非编辑模式-是否有常用地址
    /**
     * Number of the address picked on the address list page; it is sent with createOrder.
     */
    public int addressNo;

    /**
     * Builds the whole screen in code: a white FrameLayout holding a vertical column (address
     * header, divider, cart title, scrolling area) with the bottom bar overlaid at the bottom. It
     * also starts the first cart load from the stored JSON and wires the action bar, header, list
     * and bottom-bar handlers before returning the root.
     */
    @Override
    public View createView() {
        activityContext = this;

        actionBarView.setOnActionBarItemClickListener(new ActionBarView.OnActionBarItemClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                // Result code 0 with an empty Intent, the same result the hardware back key gives
                // in onKeyUp.
                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }


        });

        actionBarView.setTitleBarRightTitle("编辑");
        actionBarView.rightTitleIsShow(true);
        // The right title toggles edit mode. Entering it clears every delete mark and resets the
        // delete count and flag; leaving it only switches the rows back to normal display through
        // isEdit 0.
        actionBarView.setOnActionBarItemClickListener(new ActionBarView.OnActionBarItemClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                // An empty or not yet loaded cart cannot be edited.
                if (cartList==null || cartList.getBookCartList().size()<=0){
                    showToast("购物车为空,不能编辑");
                }else {
                    if (isEditMode){//完成
                        actionBarView.setTitleBarRightTitle("编辑");
                        bottomView.isDelete(false,false);
                        isEditMode = false;
                        for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                            // isEdit is an int flag on each row, 1 in edit mode and 0 otherwise,
                            // and the rows go back to the adapter through setList.
                            cartList.getBookCartList().get(i).setIsEdit(0);
                        }
                        cartAdapter.setList(cartList.getBookCartList());
                    }else {
                        actionBarView.setTitleBarRightTitle("完成");
                        bottomView.isDelete(true,false);
                        isEditMode = true;
                        selectedDeleteCount = 0;
                        allDeleteChecked = false;
                        for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                            cartList.getBookCartList().get(i).setDelete(false);
                            cartList.getBookCartList().get(i).setIsEdit(1);
                        }
                        cartAdapter.setList(cartList.getBookCartList());
                    }
                }
            }

            @Override
            public void onBackClick() {
                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }

        });

        FrameLayout fl = new FrameLayout(activityContext);
        fl.setBackgroundColor(Color.WHITE);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values; the bottom margin of 66
        // keeps the column clear of the bottom bar that is added to the same FrameLayout further
        // down.
        fl.addView(layout, LayoutParamsFactory.createLinear(-1, -1, 0f, 0f, 0f, 66f));

        //收货人信息
        FrameLayout receiverFL = new FrameLayout(mContext);
        layout.addView(receiverFL, LayoutParamsFactory.createLinear(-1, -2, 15f, 20f, 15f, 20f));
        // With an address on file the list page opens with request 888 so one can be chosen;
        // otherwise the add page opens with 666. onActivityResult handles both.
        receiverFL.setOnClickListener(view -> {
            Intent intent;
            if (hasAddress){
                intent = new Intent(activityContext,MyGoodsAddressActivity.class);
                startActivityForResult(intent,888);
            }else {
                intent = new Intent(activityContext,AddAddressActivity.class);
                startActivityForResult(intent,666);
            }
        });

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        receiverFL.addView(ll, LayoutParamsFactory.createFrame(-2, -2f));

        LinearLayout hlayout = new LinearLayout(mContext);
        hlayout.setOrientation(LinearLayout.HORIZONTAL);
        ll.addView(hlayout, LayoutParamsFactory.createFrame(-2, -2f));

        receiverNameText = new TextView(mContext);
        receiverNameText.setText("xxx");
        receiverNameText.setTextSize(17);
        receiverNameText.setTextColor(0xff333333);
        hlayout.addView(receiverNameText, LayoutParamsFactory.createFrame(-2, -2f));

        receiverPhoneText = new TextView(mContext);
        receiverPhoneText.setText("xxx");
        receiverPhoneText.setTextSize(16);
        receiverPhoneText.setTextColor(0xffaaaaaa);
        hlayout.addView(receiverPhoneText, LayoutParamsFactory.createFrame(-2, -2f, 10f, 0f, 0f, 0f));

        addressText = new TextView(mContext);
        addressText.setText("xxx省xxx市xxx区");
        addressText.setTextSize(14);
        addressText.setTextColor(0xff333333);
        ll.addView(addressText, LayoutParamsFactory.createFrame(-2, -2f));

        ImageView addressIV = new ImageView(mContext);
        addressIV.setImageResource(R.mipmap.right_arrow_dark);
        receiverFL.addView(addressIV, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER_VERTICAL | Gravity.RIGHT));

        ImageView lineLL = new ImageView(mContext);
        lineLL.setBackgroundResource(R.mipmap.line_style);
        layout.addView(lineLL, LayoutParamsFactory.createLinear(-1, -2,5f,0f,5f,0f));

        //购物车
        TextView shoppingCartTitle = new TextView(mContext);
        // Starts at 0 and is replaced with the stored entry count further down in this method.
        shoppingCartTitle.setText("购物车(0)");
        shoppingCartTitle.setTextColor(0xff333333);
        shoppingCartTitle.setTextSize(15);
        shoppingCartTitle.setTypeface(SelectorDrawables.boldTypeface);
        layout.addView(shoppingCartTitle, LayoutParamsFactory.createLinear(-2,-2,12f,20f,0f,0f));

        NestedScrollView nestedScrollView = new NestedScrollView(mContext);
        layout.addView(nestedScrollView, LayoutParamsFactory.createLinear(-1,-1));

        LinearLayout centerLayout = new LinearLayout(mContext);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        nestedScrollView.addView(centerLayout, LayoutParamsFactory.createLinear(-1,-2));

        cartRecyclerView = new RecyclerView(activityContext);
        // Nested scrolling is off for both lists so the NestedScrollView scrolls them together as
        // one page instead of each list scrolling on its own.
        cartRecyclerView.setNestedScrollingEnabled(false);
        centerLayout.addView(cartRecyclerView, LayoutParamsFactory.createLinear(-1,-2,10f,10f,0f,0f));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cartRecyclerView.setLayoutManager(layoutManager);

        cartAdapter = new ShoppingCartAdapter(activityContext);
        // newNumListener handles both the quantity buttons and the row taps of the cart list.
        cartAdapter.setOnNewClickListener(newNumListener);
        cartRecyclerView.setAdapter(cartAdapter);

        View view = new View(mContext);
        view.setBackgroundColor(0xffeeeeee);
        centerLayout.addView(view, LayoutParamsFactory.createLinear(-1,10));

        //猜你喜欢
        TextView likeTv = new TextView(mContext);
        likeTv.setText("猜你喜欢");
        likeTv.setTextSize(18);
        likeTv.setTypeface(SelectorDrawables.boldTypeface);
        likeTv.setTextColor(0xff333333);
        centerLayout.addView(likeTv, LayoutParamsFactory.createLinear(-2,-2,18f, 15f, 0f, 10f));

        likeRecyclerView = new RecyclerView(activityContext);
        likeRecyclerView.setNestedScrollingEnabled(false);
        likeRecyclerView.addItemDecoration(new SpaceItemDecoration());
        centerLayout.addView(likeRecyclerView, LayoutParamsFactory.createLinear(-1,-2,18f,10f,18f,15f));

        LinearLayoutManager likeLayoutManager = new LinearLayoutManager(activityContext);
        likeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        likeRecyclerView.setLayoutManager(likeLayoutManager);

        //客服联系方式
        LinearLayout customService = new LinearLayout(mContext);
        customService.setOrientation(LinearLayout.VERTICAL);
        customService.setBackgroundColor(0xfff5f5f5);
        centerLayout.addView(customService, LayoutParamsFactory.createLinear(-1,-2));

        TextView tips = new TextView(mContext);
        tips.setText("客服电话：400-000-0000（工作日08:30-17:30）");
        tips.setTextSize(14);
        tips.setTextColor(0xff888888);
        tips.setTypeface(SelectorDrawables.boldTypeface);
        customService.addView(tips, LayoutParamsFactory.createLinear(-2,-2, Gravity.CENTER_HORIZONTAL,15,20,15,20));

        TextView connectService = new TextView(mContext);
        connectService.setText("联系在线客服");
        connectService.setTextSize(16);
        connectService.setTextColor(0xff0079fe);
        connectService.setTypeface(SelectorDrawables.boldTypeface);
        connectService.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lianxikefu, 0, 0, 0);
        connectService.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        customService.addView(connectService, LayoutParamsFactory.createLinear(-2,-2,Gravity.CENTER_HORIZONTAL,0,0,0,25));

        likeCourseAdapter = new LikeCourseAdapter(activityContext);
        likeCourseAdapter.setOnItemClickListener(likeItemClickListener);
        likeRecyclerView.setAdapter(likeCourseAdapter);

        presenter = new ShoppingCartPresenter(this,null);
        // showLoading is paired with dissLoading, which runs in both setData and onError.
        showLoading("加载中...");
        presenter.getShoppingCart(AccountController.getInstance().getShoppingCart());
        showDefaultPager(DefaultType.LOADING);

        // The same stored JSON is parsed locally into shopCartList, the list that is edited and
        // written back; a null parse result becomes an empty list so size() and the index lookups
        // below do not fail on null.
        ShopCartSp shopCartSp = new Gson().fromJson(AccountController.getInstance().getShoppingCart(), ShopCartSp.class);
        shopCartList = shopCartSp != null ? shopCartSp.getShopCart() : new ArrayList<ShopCartSp.ShopCart>();
        shoppingCartTitle.setText("购物车("+shopCartList.size()+")");

        //底部View
        bottomView = new ShoppingBottomView(activityContext);
        fl.addView(bottomView, LayoutParamsFactory.createFrame(-1,-2,Gravity.BOTTOM));
        bottomView.setOnShopCartBottomListener(new ShoppingBottomView.ShopCartBottomListener() {
            // In edit mode this toggles every delete mark and sets selectedDeleteCount to 0 or the
            // row count. Otherwise it toggles every purchase check, sets checkedCount the same way
            // and switches the pay text between 请选择 and 立即支付.
            @Override
            public void allSelect() {
                if (cartList==null || cartList.getBookCartList().size()<=0){
                    showToast("购物车为空");
                }else {
                    LogUtil.e(TAG,"-isEdit->"+isEditMode+"-unEditSelectAll-"+allChecked+"-editSelectAll->"+allDeleteChecked);
                    if (isEditMode){
                        if (allDeleteChecked){//全部选中
                            allDeleteChecked = false;
                            for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                                cartList.getBookCartList().get(i).setDelete(false);
                            }
                            cartAdapter.setList(cartList.getBookCartList());
                            bottomView.isDelete(true,allDeleteChecked);
                            selectedDeleteCount = 0;
                        }else {
                            allDeleteChecked = true;
                            for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                                cartList.getBookCartList().get(i).setDelete(true);
                            }
                            cartAdapter.setList(cartList.getBookCartList());
                            bottomView.isDelete(true,allDeleteChecked);
                            selectedDeleteCount = cartList.getBookCartList().size();
                        }
                    }else {
                        if (allChecked){
                            allChecked = false;
                            for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                                cartList.getBookCartList().get(i).setIsCheck(0);
                            }
                            cartAdapter.setList(cartList.getBookCartList());
                            bottomView.isDelete(false,allChecked);
                            checkedCount = 0;
                            // The pay text doubles as state: goPay only builds an order when it
                            // reads 立即支付.
                            bottomView.setPayText("请选择");
                        }else {
                            allChecked = true;
                            for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                                cartList.getBookCartList().get(i).setIsCheck(1);
                            }
                            cartAdapter.setList(cartList.getBookCartList());
                            bottomView.isDelete(false,allChecked);
                            checkedCount = cartList.getBookCartList().size();
                            bottomView.setPayText("立即支付");
                        }
                    }

                }
            }

            // Acts only in edit mode. When the marked count equals the number of stored entries
            // (for example 3 of 3), both lists are cleared and an empty cart string is stored;
            // otherwise the marked rows are removed. Either way edit mode is left afterwards and
            // the delete state is reset.
            @Override
            public void delectAny() {
                if (isEditMode){
                    if (selectedDeleteCount == shopCartList.size()){//全部选中删除
                        cartList.getBookCartList().clear();
                        cartAdapter.setList(cartList.getBookCartList());
                        cartAdapter.notifyDataSetChanged();
                        AccountController.getInstance().setShoppingCart("");
                        presenter.getShoppingCart(AccountController.getInstance().getShoppingCart());
                        shopCartList.clear();
                        bottomView.setInfo(false, new BigDecimal(0), 0,new BigDecimal(cartList.getShopLimitPostMoney()));
                        bottomView.setPayText("无商品");
                    }else {
                        // The i-- after a removal checks the same index again, since it now holds
                        // the next row. With marks [true, false, true] it removes index 0, keeps
                        // the old second row at 0, then removes the old third row at 1, leaving
                        // one row.
                        for (int i = 0; i < shopCartList.size(); i++) {
                            if (cartList.getBookCartList().get(i).isDelete()){
                                // Both lists drop the same index so they stay aligned for goPay
                                // and newNumBook.
                                shopCartList.remove(i);
                                cartList.getBookCartList().remove(i);
                                i--;
                            }
                        }
                        // When removal empties the list an empty string is stored and the
                        // presenter is not asked again, so cartList keeps its now empty row list.
                        if (shopCartList.size() == 0){
                            bottomView.setPayText("无商品");
                            shopCartList.clear();
                            AccountController.getInstance().setShoppingCart("");
                            bottomView.setInfo(false, new BigDecimal(0), 0,new BigDecimal(cartList.getShopLimitPostMoney()));
                        }else {
                            bottomView.setPayText("立即支付");

                            // Written as an object with a shopCart key holding the remaining
                            // entries, the same shape newNumBook stores; the presenter reloads
                            // from it and AccountController keeps it.
                            Map<String,Object> mapStringParam = new HashMap<String,Object>();
                            mapStringParam.put("shopCart", shopCartList);
                            String cartStr = new Gson().toJson(mapStringParam);
                            presenter.getShoppingCart(cartStr);
                            AccountController.getInstance().setShoppingCart(cartStr);
                        }

                    }
                    // Any delete leaves edit mode, so the action bar and bottom bar return to pay
                    // mode.
                    selectedDeleteCount = 0;
                    actionBarView.setTitleBarRightTitle("编辑");
                    isEditMode = false;
                    bottomView.isDelete(false,false);
                    deleteGoodsNos.clear();
                }
            }

            // Needs a logged-in user, a non-empty cart, the pay text 立即支付 and an address on file.
            // Without login it starts one-key login instead and no order is made.
            @Override
            public void goPay() {
                if (AccountController.getInstance().isLogin()){
                    if (cartList==null || cartList.getBookCartList().size()<=0){
                        showToast("购物车为空");
                    }else {
                        // After every row is unchecked the bottom text reads 无商品 or 请选择, so the
                        // toast below shows instead of an order.
                        if (bottomView.getPayText().equals("立即支付")){
                            if (!hasAddress){
                                showToast("请添加收货地址");
                                return;
                            }
                            // For each checked row, the stored entry at the same index gets the
                            // row's viewMoney as its unit price and is added to goodsArr;
                            // goodsNosList collects one value per checked row.
                            StringBuffer goodsNosList = new StringBuffer();
                            List<Object> shopCarts = new ArrayList<>();
                            for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                                ShoppingCartList.BookCartList bookCartList = cartList.getBookCartList().get(i);
                                if (bookCartList.getIsCheck() == 1){
                                    ShopCartSp.ShopCart shopCart = shopCartList.get(i);
                                    shopCart.setUnitPrice(bookCartList.getViewMoney());
                                    shopCarts.add(shopCart);
                                    goodsNosList.append(String.valueOf(bookCartList.getGoodsNo() + bookCartList.getViewMoney()));
                                }
                            }

                            Map<String,Object> mapStringParam = new HashMap<String,Object>();
                            mapStringParam.put("goodsArr", shopCarts);
                            String cartStr = new Gson().toJson(mapStringParam);
                            String goodsNos = goodsNosList.toString().trim();

                            // The order total is read from the bottom bar and the address from
                            // addressNo. On success the returned order number, money and type are
                            // passed to the confirmation page; a failure is only logged.
                            AppApplication.apiClient.createOrder(3, bottomView.getPayMoney(), 0, 0, addressNo, cartStr, goodsNos, new CcApiClient.OnCcListener() {
                                @Override
                                public void onResponse(CcApiResult r) {
                                    if (r.isOk()) {
                                        CreateOrderSuccessBean orderSuccessBean = (CreateOrderSuccessBean) r.getData();
                                        Bundle args = new Bundle();
                                        args.putString("orderNo",orderSuccessBean.getOrderNo());
                                        args.putString("orderMoney",orderSuccessBean.getOrderMoney());
                                        args.putString("orderType",orderSuccessBean.getOrderType());
                                        ShoppingCartActivity.this.startPage(new MaterialOrderConfirmActivity(), args);
                                    }else {
                                        LogUtil.e(TAG,"-onResponse-"+r.getMessage());
                                    }
                                }
                            });
                        }else {
                            showToast("您没有选择支付的商品");
                        }
                    }
                }else {
                    // Not logged in: one-key login starts with the activity's mContext instead of
                    // paying.
                    new OneKeyLoginHelper().sdkInit(contextOf(ShoppingCartActivity.this));
                }

            }
        });

        addActivityList(this);

        return fl;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = new Intent();
            setResult(0, intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void startInitData() {
        // Requests the delivery addresses and the suggested course list; each callback is given
        // this activity.
        AppApplication.apiClient.goodsAddress(new AddressCallback(ShoppingCartActivity.this));
        AppApplication.apiClient.likeCourseList(new ShoppingCartListCallback(ShoppingCartActivity.this));
    }

    @Override
    public String setTitle() {
        return "购物车";
    }

    public List<ShopCartSp.ShopCart> shopCartList;

    @Override
    public void setData(Object param) {
        // Each delivery resets checkedCount to the full row count and totalPrice to the sum of num
        // times payMoney over all rows. For example rows (2, 10.5) and (1, 30) give 2×10.5 + 1×30
        // = 51.0. An empty cart shows the no-data page instead.
        dissLoading();
        cartList = (ShoppingCartList) param;
        checkedCount = cartList.getBookCartList().size();
        if (cartList!=null && cartList.getBookCartList().size()>0){//有数据
            totalPrice = new BigDecimal(0);
            cartAdapter.setList(cartList.getBookCartList());
            for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                BigDecimal num = new BigDecimal(cartList.getBookCartList().get(i).getNum());
                // The price passes through String.valueOf before BigDecimal, so a floating value
                // such as 10.1 is taken as its printed decimal text rather than its exact binary
                // value.
                totalPrice = totalPrice.add(num.multiply(new BigDecimal(String.valueOf(cartList.getBookCartList().get(i).getPayMoney()))));
            }
            // The first argument is true here because every row is counted; selectNum passes
            // whether all rows are checked in the same place.
            bottomView.setInfo(true, totalPrice, cartList.getShopPostMoney(),new BigDecimal(cartList.getShopLimitPostMoney()));
        }else {
            showDefaultPager(DefaultType.NONETDATA);
        }
    }

    @Override
    public void onError(int errorType) {
        dissLoading();
        // Codes other than 1 and below 500, such as 401 or 404, go to handlerError. Code 1 and
        // codes from 500 up count as network failures: the error page shows if no cart has loaded
        // yet, and otherwise a toast shows and the current cart stays on screen.
        if (errorType != 1 && errorType < 500) {
            handlerError(errorType);
        } else {
            if (cartList==null)
                showDefaultPager(DefaultType.NETERROR);
            else
                showToast("网络异常,请检查网络");
        }
    }

    /*
     * 猜你喜欢的课程点击事件
     * */
    public BaseRecycleAdapter.OnItemClickListener<LikeCourseBean, HomeCourseItem> likeItemClickListener = new BaseRecycleAdapter.OnItemClickListener<LikeCourseBean, HomeCourseItem>() {
        @Override
        public void onClick(LikeCourseBean bean, int position, HomeCourseItem item) {
            // Taps for which ClickUtil.isFastClick returns true are ignored; any other tap opens
            // CourseDetailActivity with the course's courseNo.
            if (ClickUtil.isFastClick()) {
                return;
            }
            Bundle args = new Bundle();
            args.putInt("courseNo", bean.getCourseNo());
            ShoppingCartActivity.this.startPage(new CourseDetailActivity(), args);
        }
    };

    /*
     * 购物车商品点击事件
     * */
    public ShoppingCartAdapter.OnItemNewNumListener newNumListener = new ShoppingCartAdapter.OnItemNewNumListener() {
        //点击＋/-按钮
        @Override
        public void newNumBook(int newNum, ShoppingCartList.BookCartList bookCartList, ShoppingCartListtem item, int position) {
            // In edit mode the item is disabled and nothing changes. Otherwise the new count is
            // written as both buyNumber and num into the stored entry at the same position, the
            // whole list is saved to AccountController as a shopCart JSON object, and the
            // presenter is asked again so the totals come from the refreshed cart.
            LogUtil.e(TAG,"-newNumBook-"+position+"-isEdit-"+isEditMode);
            if (isEditMode){
                item.isEbabled(false);
            }else {
                item.isEbabled(true);
                shopCartList.get(position).setBuyNumber(newNum);
                shopCartList.get(position).setNum(newNum);

                Map<String,Object> mapStringParam = new HashMap<String,Object>();
                mapStringParam.put("shopCart", shopCartList);
                String cartStr = new Gson().toJson(mapStringParam);
                LogUtil.e(TAG,"newNumBook-cartStr-"+cartStr);
                AccountController.getInstance().setShoppingCart(cartStr);

                presenter.getShoppingCart(cartStr);
            }
        }

        //编辑状态下点击每一项数据,选中的项,进行删除数据
        @Override
        public void selectNum(ShoppingCartList.BookCartList bl, ShoppingCartListtem item, int position) {
            // Edit mode toggles the row's delete mark and keeps deleteGoodsNos and
            // selectedDeleteCount in step. allDeleteChecked turns true when the count reaches the
            // row count, so marking the third of three rows sets it, and it turns false on any
            // unmark.
            if (isEditMode){
                if (cartList.getBookCartList().get(position).isDelete()){//已选中-取消选中
                    cartList.getBookCartList().get(position).setDelete(false);
                    for (int i = 0; i < deleteGoodsNos.size(); i++) {
                        if (deleteGoodsNos.get(i) == cartList.getBookCartList().get(position).getGoodsNo()){
                            deleteGoodsNos.remove(i);
                        }
                    }
                    selectedDeleteCount--;
                    bottomView.isDelete(true,false);
                    allDeleteChecked = false;
                }else {
                    deleteGoodsNos.add(cartList.getBookCartList().get(position).getGoodsNo());
                    cartList.getBookCartList().get(position).setDelete(true);
                    selectedDeleteCount++;
                    if (selectedDeleteCount == cartList.getBookCartList().size())
                        allDeleteChecked = true;
                }

                cartAdapter.notifyDataSetChanged();
            }else {//非编辑
                LogUtil.e(TAG,"-selectNum-"+cartList.getBookCartList().get(position).getIsCheck());
                // Outside edit mode any leftover delete selection is dropped before the purchase
                // check is toggled.
                deleteGoodsNos.clear();//编辑模式已选择删除的商品
                selectedDeleteCount = 0;
                if (cartList.getBookCartList().get(position).getIsCheck() == 1){//已选中-取消选中
                    cartList.getBookCartList().get(position).setIsCheck(0);
                    checkedCount--;
                    // Totals are rebuilt from scratch over the checked rows, and allPrice stays
                    // true only when every row is checked. With three rows of num 1 at 10 each and
                    // one row unchecked, checkedCount becomes 2, the total 20 and allPrice false.
                    totalPrice = new BigDecimal(0);
                    // Removing the last check shows 无商品 with a zero total, which also blocks
                    // goPay.
                    if (checkedCount == 0){
                        bottomView.setPayText("无商品");
                        bottomView.setInfo(false, new BigDecimal(0), cartList.getShopPostMoney(),new BigDecimal(cartList.getShopLimitPostMoney()));
                    }else {
                        boolean allPrice = true;
                        for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                            if (cartList.getBookCartList().get(i).getIsCheck() == 1){
                                BigDecimal num = new BigDecimal(cartList.getBookCartList().get(i).getNum());
                                totalPrice = totalPrice.add(num.multiply(new BigDecimal(String.valueOf(cartList.getBookCartList().get(i).getPayMoney()))));
                            }else {
                                allPrice = false;
                            }
                        }
                        bottomView.setInfo(allPrice, totalPrice, cartList.getShopPostMoney(),new BigDecimal(cartList.getShopLimitPostMoney()));
                        bottomView.setPayText("立即支付");
                    }

                    for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                        ShoppingCartList.BookCartList bookCartList = cartList.getBookCartList().get(i);
                        LogUtil.e(TAG,"-selectNum-if-"+bookCartList.getIsCheck()+"--"+bookCartList.getIsCheck()+"--"+bookCartList.getGoodsItemNo()+"--"+bookCartList.getGoodsNo());
                    }

                }else {//未选中-选中
                    // The total is rebuilt the same way, and allChecked follows whether every row
                    // is now checked, so the next select-all tap clears all checks when it is
                    // true.
                    if (cartList.getBookCartList().get(position).getIsCheck() == 0){
                        checkedCount++;
                        cartList.getBookCartList().get(position).setIsCheck(1);
                        totalPrice = new BigDecimal(0);
                        boolean allPrice = true;
                        for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                            if (cartList.getBookCartList().get(i).getIsCheck() == 1){
                                BigDecimal num = new BigDecimal(cartList.getBookCartList().get(i).getNum());
                                totalPrice = totalPrice.add(num.multiply(new BigDecimal(String.valueOf(cartList.getBookCartList().get(i).getPayMoney()))));
                            }else {
                                allPrice = false;
                            }
                        }
                        if (checkedCount == cartList.getBookCartList().size()){
                            allChecked = true;
                        }else {
                            allChecked = false;
                        }
                        bottomView.setPayText("立即支付");
                        bottomView.setInfo(allPrice, totalPrice, cartList.getShopPostMoney(),new BigDecimal(cartList.getShopLimitPostMoney()));
                    }

                    for (int i = 0; i < cartList.getBookCartList().size(); i++) {
                        ShoppingCartList.BookCartList bookCartList = cartList.getBookCartList().get(i);
                        LogUtil.e(TAG,"-selectNum-else-"+bookCartList.getIsCheck()+"--"+bookCartList.getIsCheck()+"--"+bookCartList.getGoodsItemNo()+"--"+bookCartList.getGoodsNo());
                    }
                }

                // setList hands the updated rows back to the adapter after either branch.
                cartAdapter.setList(cartList.getBookCartList());
            }
        }
    };

    /**
     * Static helper that returns the inherited mContext; the bottom-bar listener uses it to start
     * login.
     */
    public static Context contextOf(ShoppingCartActivity activity) {
        return activity.mContext;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 888) {//有地址
            if (data != null && data.getExtras() != null) {
                try {
                    PostAddress goodsAddress = (PostAddress) data.getExtras().getSerializable("address");

                    addressNo = goodsAddress.getAddressNo();
                    receiverNameText.setText(goodsAddress.getReceiveUser());
                    receiverPhoneText.setText(goodsAddress.getReceiveTel());
                    addressText.setText(goodsAddress.getAddress()+goodsAddress.getStreet());
                } catch (Exception e) {
                    LogUtil.e(TAG,"onActivityResult-888-"+e.getMessage());
                }
            }
        }else if (requestCode == 666){//添加收获地址成功返回,刷新
            AppApplication.apiClient.goodsAddress(new AddressCallback(ShoppingCartActivity.this));
        }
    }
}
