/*
 * Builds an address-entry form in code with fields for receiver name, phone, region, street and a
 * default-address toggle. Each field's listener writes into the shared LocalAddressEntity held in
 * `address`. Tapping the region opens ProvinceActivity with that entity in a bundle. An
 * addressUpdated notification reloads the entity from AccountController's JSON and refills the
 * fields. Saving from the right action-bar title validates receiver and phone, then passes the
 * entity to GoodsAddressPresenter, and results return through the GoodsAddressView callbacks. The
 * observer registered in createView is removed in onDestroy.
 */
package www.bjanir.haoyu.edu.ui.home.material.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.home.material.address.GoodsAddressPresenter;
import app.util.RegexUtils;

import com.google.gson.Gson;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.NotificationController;
import www.bjanir.haoyu.edu.bean.LocalAddressEntity;
import www.bjanir.haoyu.edu.ui.home.material.district.ProvinceActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class AddAddressActivity extends BaseActivity implements GoodsAddressView,NotificationController.NotificationControllerDelegate {
    /**
     * Set to this at the start of createView; every view in the form is built with it.
     */
    public Context context;
    public EditText receiveUserInput;
    public EditText telInput;
    public TextView regionText;
    public EditText streetInput;
    public GoodsAddressPresenter presenter;
    /**
     * Entity that collects all input. The watchers read this field through the activity on each
     * change, so after didReceivedNotification replaces it they write into the new object.
     */
    public LocalAddressEntity address;
    @Override
    public String setTitle() { return "添加收获地址"; }
    public ImageView defaultAddressToggle;
    /**
     * Only 0 or 1 is set by the toggle; it is mirrored into `address` as the string "0" or "1".
     */
    public int isDefault = 0;

    @Override
    public View createView() {
        context = this;
        // A fresh entity is made each time the view is built, so nothing from an earlier form
        // carries over; setModify(false) is applied before any field is filled.
        address = new LocalAddressEntity();
        address.setModify(false);
        actionBarView.setTitleBarRightTitle("保存");
        actionBarView.rightTitleIsShow(true);
        ScrollView scrollView = new ScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, LayoutParamsFactory.createScroll(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //收货人控制容器
        FrameLayout receiveUserFrameLayout = new FrameLayout(context);
        linearLayout.addView(receiveUserFrameLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 15, 0, 15));

        TextView receiveUser = new TextView(context);
        receiveUser.setTextSize(16);
        receiveUser.setTypeface(SelectorDrawables.defaultTypeface);
        receiveUser.setText("收货人");
        receiveUser.setTextColor(0xffb3b3b3);
        receiveUserFrameLayout.addView(receiveUser, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));

        receiveUserInput = new EditText(context);
        receiveUserInput.setTextSize(16);
        receiveUserInput.setBackground(null);
        receiveUserInput.setTypeface(SelectorDrawables.defaultTypeface);
        receiveUserInput.setHintTextColor(0xffb3b3b3);
        receiveUserInput.setHint("请输入收货人");
        receiveUserInput.setTextColor(0xff4e4e4e);
        receiveUserInput.setGravity(Gravity.RIGHT);
        AndroidUtilities.setCursorDrable(receiveUserInput,R.drawable.cursor_drawable);
        receiveUserFrameLayout.addView(receiveUserInput, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 15, 0));
        // The receiver watcher copies the text in afterTextChanged, while the phone and street
        // watchers use onTextChanged. Each receives the whole field text, so `address` holds the
        // full current value either way.
        receiveUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                address.setReceiveUser(String.valueOf(s));
            }
        });


        //电话号码控制容器
        FrameLayout telTextFrameLayout = new FrameLayout(context);
        linearLayout.addView(telTextFrameLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 15, 0, 15));

        TextView telText = new TextView(context);
        telText.setTextSize(16);
        telText.setTypeface(SelectorDrawables.defaultTypeface);
        telText.setText("电话号码");
        telText.setTextColor(0xffb3b3b3);
        telTextFrameLayout.addView(telText, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));

        telInput = new EditText(context);
        telInput.setTextSize(16);
        telInput.setTypeface(SelectorDrawables.defaultTypeface);
        telInput.setBackground(null);
        // setMaxEms only bounds the width in ems; the 11-character cap on input comes from the
        // LengthFilter below.
        telInput.setMaxEms(11);
        telInput.setHint("输入电话号码");
        telInput.setHintTextColor(0xffb3b3b3);
        telInput.setGravity(Gravity.RIGHT);
        telInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        telInput.setFilters(filters);
        AndroidUtilities.setCursorDrable(telInput,R.drawable.cursor_drawable);
        telInput.setTextColor(0xff4e4e4e);
        telTextFrameLayout.addView(telInput, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 15, 0));

        telInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                address.setReceiveTel(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //所在地区容器
        FrameLayout regionFrameLayout = new FrameLayout(context);
        linearLayout.addView(regionFrameLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 15, 0, 15));

        // This local shadows the regionText field and is only the static label; the selected
        // region is shown in this.regionText.
        TextView regionText = new TextView(context);
        regionText.setTextSize(16);
        regionText.setTypeface(SelectorDrawables.defaultTypeface);
        regionText.setText("所在在地区");
        regionText.setTextColor(0xffb3b3b3);
        regionFrameLayout.addView(regionText, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));

        this.regionText = new TextView(context);
        this.regionText.setTextSize(16);
        this.regionText.setTypeface(SelectorDrawables.defaultTypeface);
        this.regionText.setText("点击选择");
        this.regionText.setTextColor(0xff4e4e4e);
        regionFrameLayout.addView(this.regionText, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.RIGHT, 0, 0, 35, 0));

        // The current entity goes to ProvinceActivity under the key "transfer". This view's region
        // text changes only when an addressUpdated notification refreshes the form.
        this.regionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("transfer",address);
                startPage(new ProvinceActivity(), bundle);
            }
        });

        ImageView regionSelector = new ImageView(context);
        regionSelector.setImageResource(R.drawable.gengduo);
        regionFrameLayout.addView(regionSelector, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.RIGHT, 0, 0, 15, 0));

        // Thin light border with 2dp corners, used as the background of the multi-line street box.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(AndroidUtilities.dp(2));
        gradientDrawable.setStroke(1, 0xfff0f0f0);


        streetInput = new EditText(context);
        streetInput.setHintTextColor(0xffb3b3b3);
        streetInput.setHint("详细地址");
        streetInput.setTextColor(0xff4e4e4e);
        streetInput.setTextSize(16);
        streetInput.setGravity(Gravity.LEFT | Gravity.TOP);
        streetInput.setBackgroundDrawable(gradientDrawable);
        AndroidUtilities.setCursorDrable(streetInput,R.drawable.cursor_drawable);
        linearLayout.addView(streetInput, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 100, Gravity.CENTER_VERTICAL, 15, 15, 15, 0));

        streetInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               address.setStreet(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        FrameLayout defaultAddressFrameLayout = new FrameLayout(context);
        linearLayout.addView(defaultAddressFrameLayout, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 15, 0, 15));

        TextView defaultAddress = new TextView(context);
        defaultAddress.setTextSize(16);
        defaultAddress.setTypeface(SelectorDrawables.defaultTypeface);
        defaultAddress.setText("设为默认地址");
        defaultAddress.setTextColor(0xffb3b3b3);
        defaultAddressFrameLayout.addView(defaultAddress, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 15, 0, 0, 0));


        defaultAddressToggle = new ImageView(context);
        defaultAddressToggle.setImageResource(R.drawable.default_off);
        defaultAddressFrameLayout.addView(defaultAddressToggle, LayoutParamsFactory.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL | Gravity.RIGHT, 0, 0, 15, 0));
        defaultAddressToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1 and swaps the icon to match. For example, starting at 0, a
                // tap shows default_on, sets 1 and stores "1" in the entity; a second tap returns
                // to 0 and "0".
                if(isDefault == 1){
                    defaultAddressToggle.setImageResource(R.drawable.default_off);
                    isDefault = 0;
                }else if(isDefault == 0){
                    defaultAddressToggle.setImageResource(R.drawable.default_on);
                    isDefault = 1;
                }

                address.setIsDefault(String.valueOf(isDefault));
            }
        });
        // Gives the entity "0" from the start, so it matches the off icon even if the toggle is
        // never tapped.
        address.setIsDefault("0");
        // Registers for addressUpdated; onDestroy removes the same registration.
        NotificationController.getInstance().addObserver(context,NotificationController.addressUpdated);
        // The presenter receives this activity as its view, so its results arrive in addAddress,
        // modifyAddress, deleteAddress or onError below.
        presenter = new GoodsAddressPresenter(this,null);
        addActivityList(this);
        return scrollView;
    }


    @Override
    public void onRightActionBarClick() {
        // Checks run in order: empty receiver, then empty phone, then phone format. The first
        // failure shows a toast and stops the save. Region and street are not checked here.
        if(TextUtils.isEmpty(address.getReceiveUser())){
            showToast("收货人不能为空");
            return;
        }
        if(TextUtils.isEmpty(address.getReceiveTel())){
            showToast("手机号不能为空");
            return;
        }

        // A phone such as "123" passes the emptiness check but fails here, so it gets the format
        // toast and nothing is sent.
        if(RegexUtils.checkMobile(address.getReceiveTel())){
            presenter.addAddress(address);
        }else{
            showToast("请输入正确的电话号码");
        }
    }

    @Override
    public void didReceivedNotification(int id, String... args) {
        // Replaces `address` with the object parsed from the stored JSON. The setText calls that
        // follow fire the field watchers, which write the same values back into the new entity.
        if(id == NotificationController.addressUpdated){
            String addressJson = AccountController.getInstance().getAddress();
            address = new Gson().fromJson(addressJson,LocalAddressEntity.class);
            receiveUserInput.setText(address.getReceiveUser());
            telInput.setText(address.getReceiveTel());
            // Joins the three region names with single spaces, e.g. province, city and area names
            // "P", "C" and "A" show as "P C A".
            regionText.setText(address.getProvinceName() + " " + address.getCityName() + " " + address .getAreaName());
            streetInput.setText(address.getStreet());
        }
    }

    @Override
    public void addAddress(int status) {
        // Only status 2000 counts as success; any other status leaves the screen open with no
        // message.
        if(status == 2000){
            showToast("保存成功");
            // Returns result code 0 with an empty Intent to the caller before closing.
            setResult(0,new Intent());
            finish();
        }
    }

    @Override
    public void modifyAddress(int status) {
        // Same success rule as addAddress, but closes without setting a result.
        if(status == 2000){
            showToast("修改成功");
            finish();
        }
    }

    @Override
    public void deleteAddress(int status) {
        if(status == 2000){
            showToast("删除成功");
            finish();
        }
    }

    /**
     * Errors are ignored here, so a failed save leaves the form open and unchanged.
     */
    @Override
    public void onError(int status) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses this, the same object registered through `context` in createView, so the observer
        // is found and removed.
        NotificationController.getInstance().removeObserver(this,NotificationController.addressUpdated);
        NotificationController.getInstance().unregisterBroadcastReceiver();
    }
    @Override
    public void setData(Object data) {

    }
}
