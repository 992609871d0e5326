/*
 * Lists the user's delivery addresses, which the presenter loads and hands over through setData.
 * Tapping a row returns that address to the caller under "address" with result -1 and closes the
 * screen. The edit action opens ModifyAddressActivity, and the action-bar right title opens
 * AddAddressActivity, both with request code 333. When either returns with result 0 or 1, the list
 * is fetched again. Both click handlers index into goodsAddress by adapter position, so they rely
 * on setData having filled the same list the adapter shows.
 */
package www.bjanir.haoyu.edu.ui.home.material.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.view.widget.DividerItemDecoration;
import app.home.material.address.MyGoodsAddressPresenter;

import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.MyGoodsAddress;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.ui.adapters.MyGoodsAddressAdapter;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.ui.home.material.shoppingcart.ShoppingCartActivity;
import www.bjanir.haoyu.edu.ui.item.MyGoodsAddressItem;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class MyGoodsAddressActivity extends BaseActivity implements MyGoodsAddressView {

    public Context context;
    public MyGoodsAddressPresenter presenter;
    public MyGoodsAddressAdapter addressAdapter;
    public MyGoodsAddress goodsAddress;

    /**
     * Returns the picked address with -1, which is Activity.RESULT_OK. It reads goodsAddress by
     * position, so it needs setData to have run first.
     */
    public BaseRecycleAdapter.OnItemClickListener itemClickListener = new BaseRecycleAdapter.OnItemClickListener<PostAddress,MyGoodsAddressItem>() {
        @Override
        public void onClick(PostAddress data, int position, MyGoodsAddressItem item) {
            //选取地址时的回调接口
            Intent intent = new Intent(MyGoodsAddressActivity.this,ShoppingCartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("address",goodsAddress.getPostAddress().get(position));
            intent.putExtras(bundle);
            setResult(-1,intent);
            finish();

        }
    };

    @Override
    public View createView() {
        this.context = this;
        actionBarView.setTitleBarRightTitle("添加");
        actionBarView.rightTitleIsShow(true);
        MRecyclerView addressList = new MRecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        addressList.setLayoutManager(manager);
        // Adds a 10dp white gap between rows.
        addressList.addItemDecoration(new DividerItemDecoration(context,0, AndroidUtilities.dp(10),0xffffffff));
        addressAdapter = new MyGoodsAddressAdapter(context);
        addressAdapter.setOnEditAddressClickListener(editClickListener);
        addressAdapter.setOnItemClickListener(itemClickListener);
        addressList.setAdapter(addressAdapter);

        presenter = new MyGoodsAddressPresenter(this,null);
        // The list stays empty until the presenter calls setData.
        presenter.getData();
        addActivityList(MyGoodsAddressActivity.this);
        return addressList;
    }

    public MyGoodsAddressAdapter.EditAddressClickListener editClickListener = new MyGoodsAddressAdapter.EditAddressClickListener() {
        @Override
        public void edit(int positon) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context,ModifyAddressActivity.class);
            // Looks up the address by adapter position in the last list stored by setData.
            PostAddress address = goodsAddress.getPostAddress().get(positon);
            bundle.putSerializable("transfer",address);
            intent.putExtras(bundle);
            // Request code 333 is shared with the add action, so onActivityResult reloads after
            // either one.
            MyGoodsAddressActivity.this.startActivityForResult(intent,333);

        }
    };
    @Override
    public void modifyAddress(int code) {
        dissLoading();
        // Only code 2000 finishes the screen, with result 0; any other code shows a toast and
        // stays.
        if(code == 2000){
            setResult(0,new Intent());
            finish();
        }else{
            showToast("切换地址失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 comes from ModifyAddressActivity after a save or delete. 0 is also accepted,
        // and a plain back press yields 0 (RESULT_CANCELED), so returning from either screen
        // always reloads.
        if((resultCode == 1 || resultCode == 0) && requestCode == 333){
            presenter.getData();
        }
    }

    @Override
    public void onError(int code) {
        handlerError(code);
    }

    @Override
    public void onRightActionBarClick() {
        Intent intent = new Intent(context,AddAddressActivity.class);
        startActivityForResult(intent,333);
    }

    @Override
    public void setData(Object data) {
        // Null data leaves the previous list and goodsAddress in place.
        if(data != null){
            goodsAddress = (MyGoodsAddress) data;
            addressAdapter.setList(goodsAddress.getPostAddress());
        }
    }

    @Override
    public String setTitle() {
        return "我的收货地址";
    }
}
