/*
 * Edits one saved delivery address. The screen is built in code and prefilled from the PostAddress
 * passed under "transfer". Every edit is mirrored into a LocalAddressEntity, which is later sent
 * to GoodsAddressPresenter. Text watchers and the default toggle write into addressEntity as the
 * user types, and the region row opens ProvinceActivity. When the addressChanged notification
 * fires, addressEntity is replaced wholesale from JSON held by AccountController. The action-bar
 * right title submits the entity for modification, and the bottom bar deletes by address number.
 * Both report back through the GoodsAddressView callbacks, which finish with result 1 on code
 * 2000.
 */
package www.bjanir.haoyu.edu.ui.home.material.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.home.material.address.GoodsAddressPresenter;
import app.util.RegexUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.ui.home.material.district.ProvinceActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Acts both as the view for GoodsAddressPresenter and as a NotificationController observer, so its
 * registration made in createView is undone in onDestroy.
 */
public class ModifyAddressActivity extends BaseActivity implements GoodsAddressView,NotificationController.NotificationControllerDelegate {

    public Context context;
    public ImageView defaultCheckIcon;
    /**
     * Tracks the check icon: 0 is unchecked and 1 is checked. Each tap flips it and copies it into
     * addressEntity as the string "0" or "1".
     */
    public int defaultState = 0;
    public GoodsAddressPresenter presenter;
    /**
     * Address number of the edited address, kept as a string; the delete button passes it to the
     * presenter.
     */
    public String addressId;
    /**
     * The address handed in by the caller. At save time it is the source of the region ids when
     * addressEntity is not flagged complete.
     */
    public PostAddress postAddress;
    /**
     * Working copy sent to the presenter on save. didReceivedNotification replaces it with a new
     * object, so the listeners read this field at call time rather than holding the old instance.
     */
    public LocalAddressEntity addressEntity;
    public EditText receiveUserInput;
    public EditText telEdit;
    public TextView regionText;
    public EditText streetEdit;
    @Override
    public View createView() {
        this.context = this;
        // Starts as a fresh entity flagged as a modification. Its fields are filled either from
        // the incoming address below or by the watchers as the user edits.
        addressEntity = new LocalAddressEntity();
        addressEntity.setModify(true);
        // This right title is the save action, handled by onRightActionBarClick.
        actionBarView.setTitleBarRightTitle("保存");
        actionBarView.rightTitleIsShow(true);

        FrameLayout bodyLayout = new FrameLayout(context);
        ScrollView scrollView = new ScrollView(context);
        bodyLayout.addView(scrollView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(contentLayout, LayoutParamsFactory.createScroll(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout receiveContainLayout = new FrameLayout(context);
        contentLayout.addView(receiveContainLayout, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0, 15, 0, 15));
        TextView receiveText = new TextView(context);
        receiveText.setTextSize(16.0f);
        receiveText.setTypeface(SelectorDrawables.defaultTypeface);
        receiveText.setText("收货人");
        receiveText.setTextColor(0xffb3b3b3);
        receiveContainLayout.addView(receiveText, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));
        receiveUserInput = new EditText(context);
        receiveUserInput.setTextSize(16.0f);
        receiveUserInput.setBackground(null);
        receiveUserInput.setTypeface(SelectorDrawables.defaultTypeface);
        receiveUserInput.setHintTextColor(0xffb3b3b3);
        receiveUserInput.setHint("请输入收货人");
        receiveUserInput.setTextColor(0xff4e4e4e);
        receiveUserInput.setGravity(Gravity.RIGHT);
        AndroidUtilities.setCursorDrable(receiveUserInput,R.drawable.item_color_cursor_bg);
        receiveContainLayout.addView(receiveUserInput, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 15, 0));
        receiveUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Copies the whole current text on every change, so the entity always matches the
                // field. The setText calls made when prefilling also pass through here.
                addressEntity.setReceiveUser(String.valueOf(editable));
            }
        });
        FrameLayout telContainLayout = new FrameLayout(context);
        contentLayout.addView(telContainLayout, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0, 15, 0, 15));
        TextView telText = new TextView(context);
        telText.setTextSize(16.0f);
        telText.setTypeface(SelectorDrawables.defaultTypeface);
        telText.setText("电话号码");
        telText.setTextColor(0xffb3b3b3);
        telContainLayout.addView(telText, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));
        telEdit = new EditText(context);
        telEdit.setTextSize(16.0f);
        telEdit.setTypeface(SelectorDrawables.defaultTypeface);
        telEdit.setBackground(null);
        // setMaxEms only sizes the field width. The actual 11-character cap comes from the
        // LengthFilter, which also applies to pasted text, and the number is checked again with
        // RegexUtils.checkMobile on save.
        telEdit.setMaxEms(11);
        telEdit.setHint("输入电话号码");
        telEdit.setHintTextColor(0xffb3b3b3);
        telEdit.setGravity(Gravity.RIGHT);
        telEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        //设置过滤器长度为11
        InputFilter[] filters={new InputFilter.LengthFilter(11)};
        telEdit.setFilters(filters);
        AndroidUtilities.setCursorDrable(telEdit,R.drawable.item_color_cursor_bg);
        telEdit.setTextColor(0xff4e4e4e);

        telContainLayout.addView(telEdit, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 15, 0));
        telEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the full sequence, not just the changed range, so the stored number is the
                // field's complete text after each edit.
                addressEntity.setReceiveTel(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        FrameLayout regionContainLayout = new FrameLayout(context);
        contentLayout.addView(regionContainLayout, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0, 15, 0, 15));
        // This local label shadows the field of the same name. this.regionText below is the
        // tappable value view that shows the chosen region.
        TextView regionText = new TextView(context);
        regionText.setTextSize(16.0f);
        regionText.setTypeface(SelectorDrawables.defaultTypeface);
        regionText.setText("所在在地区");
        regionText.setTextColor(0xffb3b3b3);
        regionContainLayout.addView(regionText, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));

        this.regionText = new TextView(context);
        this.regionText.setTextSize(16.0f);
        this.regionText.setTypeface(SelectorDrawables.defaultTypeface);
        this.regionText.setText("点击选择");
        this.regionText.setTextColor(0xff4e4e4e);
        regionContainLayout.addView(this.regionText, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 35, 0));
        this.regionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Hands the current entity to ProvinceActivity under "transfer". The region shown
                // here is next updated in didReceivedNotification.
                bundle.putSerializable("transfer",addressEntity);
                startPage(new ProvinceActivity(),bundle);
            }
        });
        ImageView rightArrow = new ImageView(context);
        rightArrow.setImageResource(R.drawable.goods_arrow_right_icon);
        regionContainLayout.addView(rightArrow, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 15, 0));

        // Draws a thin light border with 2dp corners around the multi-line street box.
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(AndroidUtilities.dp(2.0f));
        d.setStroke(1,0xfff0f0f0);
        streetEdit = new EditText(context);
        streetEdit.setHintTextColor(0xffb3b3b3);
        streetEdit.setHint("详细地址");
        streetEdit.setTextColor(0xff4e4e4e);
        streetEdit.setTextSize(16.0f);
        streetEdit.setGravity(Gravity.TOP|Gravity.LEFT);
        streetEdit.setBackgroundDrawable(d);
        AndroidUtilities.setCursorDrable(streetEdit,R.drawable.item_color_cursor_bg);
        contentLayout.addView(streetEdit, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT,100, Gravity.CENTER_VERTICAL, 15, 15, 15, 0));
        streetEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same full-text copy as the phone field, so the entity's street always equals
                // what is shown.
                addressEntity.setStreet(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        FrameLayout defaultAddressContainLayout = new FrameLayout(context);
        contentLayout.addView(defaultAddressContainLayout, LayoutParamsFactory.createLinear(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, 0, 15, 0, 50));
        TextView defaultText = new TextView(context);
        defaultText.setTextSize(16.0f);
        defaultText.setTypeface(SelectorDrawables.defaultTypeface);
        defaultText.setText("设为默认地址");
        defaultText.setTextColor(0xffb3b3b3);
        defaultAddressContainLayout.addView(defaultText, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));
        defaultCheckIcon = new ImageView(context);
        defaultCheckIcon.setImageResource(R.drawable.goods_address_default_uncheck_icon);
        defaultAddressContainLayout.addView(defaultCheckIcon, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 15, 0));
        defaultCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips 0 to 1 or 1 to 0 and swaps the icon to match. Only these two values are
                // ever assigned, so one of the branches always runs.
                if(defaultState == 1){
                    defaultCheckIcon.setImageResource(R.drawable.goods_address_default_uncheck_icon);
                    defaultState = 0;
                }else if(defaultState == 0){
                    defaultCheckIcon.setImageResource(R.drawable.goods_address_default_checked_icon);
                    defaultState = 1;
                }
                addressEntity.setIsDefault(String.valueOf(defaultState));
            }
        });
        // The entity's default flag starts as "0"; it is overwritten below when an address is
        // passed in.
        addressEntity.setIsDefault("0");
        //删除地址
        TextView deleteAddress = new TextView(context);
        deleteAddress.setText("删除该地址");
        deleteAddress.setPadding(0,AndroidUtilities.dp(10),0,AndroidUtilities.dp(10));
        deleteAddress.setBackgroundColor(0xfff1f1f1);
        deleteAddress.setTypeface(SelectorDrawables.defaultTypeface);
        deleteAddress.setGravity(Gravity.CENTER);
        deleteAddress.setTextSize(18.0f);
        deleteAddress.setTextColor(0xffff002c);
        // Added to bodyLayout rather than to the scroll content, so the delete bar stays pinned to
        // the bottom above the scroll view.
        bodyLayout.addView(deleteAddress,LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM));

        // Extras are present when the screen is opened from the list's edit action, which puts the
        // PostAddress under "transfer".
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            postAddress = (PostAddress) bundle.getSerializable("transfer");
            addressId = String.valueOf(postAddress.getAddressNo());
            // These setText calls fire the watchers, which already copy the name, phone and street
            // into addressEntity. The explicit setters below then fill the rest, with the numeric
            // ids stored as strings.
            receiveUserInput.setText(postAddress.getReceiveUser());
            telEdit.setText(postAddress.getReceiveTel());
            this.regionText.setText(postAddress.getAddress());
            streetEdit.setText(postAddress.getStreet());
            // Only isDefault == 1 shows the checked icon; any other value shows the unchecked one.
            if(postAddress.getIsDefault() == 1){
                defaultCheckIcon.setImageResource(R.drawable.goods_address_default_checked_icon);
            }else{
                defaultCheckIcon.setImageResource(R.drawable.goods_address_default_uncheck_icon);
            }
            addressEntity.setIsDefault(String.valueOf(postAddress.getIsDefault()));
            // Marks the region ids as already present, so onRightActionBarClick does not refill
            // them from postAddress.
            addressEntity.setComplete(true);
            addressEntity.setReceiveUser(postAddress.getReceiveUser());
            addressEntity.setReceiveTel(postAddress.getReceiveTel());
            addressEntity.setStreet(postAddress.getStreet());
            addressEntity.setAddress(postAddress.getAddress());
            addressEntity.setAddressNo(String.valueOf(postAddress.getAddressNo()));
            addressEntity.setProvinceId(String.valueOf(postAddress.getProvinceId()));
            addressEntity.setCityId(String.valueOf(postAddress.getCityId()));
            addressEntity.setAreaId(String.valueOf(postAddress.getAreaId()));
        }

        deleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator stays up until the presenter calls deleteAddress(int)
                // back.
                showLoading("删除地址");
                presenter.deleteAddress(addressId);
            }
        });
        // Registered with this activity as context; onDestroy removes it using the same instance.
        NotificationController.getInstance().addObserver(context,NotificationController.addressChanged);
        // The presenter is created last, but the buttons only use it on click, which is after
        // createView has returned.
        presenter = new GoodsAddressPresenter(this,null);
        return bodyLayout;
    }

    @Override
    public void addAddress(int code) {

    }

    @Override
    public void deleteAddress(int code) {
        // Only code 2000 counts as success. Result code 1 makes MyGoodsAddressActivity reload its
        // list for request 333.
        dissLoading();
        if(code == 2000){
            setResult(1,new Intent());
            finish();
        }else{
            showToast("地址删除失败,请重试");
        }
    }

    @Override
    public void didReceivedNotification(int id, String... args) {
        // The entity is replaced before the fields are set, so the watchers fired by setText write
        // into the new object. The region text joins the province, city and area names with single
        // spaces, e.g. "A B C".
        if(id == NotificationController.addressChanged){
            String newAddress = AccountController.getInstance().getAddress();
            addressEntity = new Gson().fromJson(newAddress,LocalAddressEntity.class);
            receiveUserInput.setText(addressEntity.getReceiveUser());
            telEdit.setText(addressEntity.getReceiveTel());
            regionText.setText(addressEntity.getProvinceName()+" "+addressEntity.getCityName()+" "+addressEntity.getAreaName());
            streetEdit.setText(addressEntity.getStreet());
        }
    }

    @Override
    public void modifyAddress(int code) {
        // Same outcome rule as deleteAddress: 2000 finishes with result 1, and any other code
        // keeps the screen open and shows a toast.
        dissLoading();
        if(code == 2000){
            setResult(1,new Intent());
            finish();
        }else{
            showToast("地址修改失败,请重试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer using the same instance that createView passed as context to
        // addObserver.
        NotificationController.getInstance().removeObserver(ModifyAddressActivity.this,NotificationController.addressChanged);
        NotificationController.getInstance().unregisterBroadcastReceiver();
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onRightActionBarClick() {
        // The phone number is checked first. On failure nothing is sent and no loading indicator
        // is shown.
        if(!RegexUtils.checkMobile(addressEntity.getReceiveTel())){
            showToast("请输入正确的电话号码");
            return;
        }
        // When the entity is not flagged complete, the region ids are restored from the address
        // that was passed in to edit.
        if(!addressEntity.isComplete()){
            addressEntity.setProvinceId(String.valueOf(postAddress.getProvinceId()));
            addressEntity.setCityId(String.valueOf(postAddress.getCityId()));
            addressEntity.setAreaId(String.valueOf(postAddress.getAreaId()));
        }
        showLoading("地址修改中");
        // The result comes back through modifyAddress(int), which dismisses the loading indicator.
        presenter.modifyAddress(addressEntity);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public String setTitle() {
        return "编辑地址";
    }
}
