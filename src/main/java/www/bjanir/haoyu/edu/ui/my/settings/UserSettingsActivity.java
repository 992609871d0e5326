/*
 * Builds the editable personal-info screen in code and keeps it in step with the server.
 * createView stacks one AccountInfoItem row per profile field in a scrolling column, starts the
 * city-list request and creates the presenter; startInitData then asks the presenter for the
 * profile, which comes back through the MyInfoView methods setData or onError. Each edit updates
 * its row first and then calls httpUpdateUserInfo with every field read back from the rows, so the
 * row texts act as the current profile state. Photo, address-list and add-address screens return
 * through onActivityResult, told apart by request codes 100, 888 and 666, while cache clearing
 * reports back through cacheHandler.
 */
package www.bjanir.haoyu.edu.ui.my.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.base.common.LayoutParamsFactory;
import app.dialog.BottomConfirmDialog;
import app.dialog.NicknameDialog;
import app.dialog.TitleDescDialog;
import app.ui.mine.MyInfoPresenter;
import app.core.lib.common.ui.my.listener.GoodsAddressListener;
import app.core.lib.common.ui.my.listener.LogoutClickListener;
import app.core.lib.common.ui.my.listener.LogoutResultListener;
import app.core.lib.common.ui.my.listener.UploadAvatarListener;
import app.view.widget.ToastUtil;
import app.core.lib.common.ui.widget.picker.number.NumberPicker;
import app.core.lib.common.utils.CacheUtil;
import app.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.base.AccountController;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.bean.CityListBean;
import www.bjanir.haoyu.edu.bean.PostAddress;
import www.bjanir.haoyu.edu.bean.UserInfoBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;
import www.bjanir.haoyu.edu.ui.component.AccountInfoItem;
import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;
import www.bjanir.haoyu.edu.ui.home.material.address.AddAddressActivity;
import www.bjanir.haoyu.edu.ui.home.material.address.MyGoodsAddressActivity;
import www.bjanir.haoyu.edu.ui.my.MyInfoView;
import www.bjanir.haoyu.edu.ui.my.tag.MyTagActivity;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class UserSettingsActivity extends BaseActivity implements MyInfoView {
    public static final String TAG = UserSettingsActivity.class.getSimpleName();
    /**
     * Assigned only at the end of createView, and startInitData dereferences it, so it must not be
     * used before the view has been built.
     */
    public MyInfoPresenter presenter;
    public AccountInfoItem avatarItem;
    public AccountInfoItem nickNameItem;
    public AccountInfoItem realNameItem;
    public AccountInfoItem genderItem;
    public AccountInfoItem ageItem;
    public AccountInfoItem phoneItem;
    public AccountInfoItem inviterItem;
    public AccountInfoItem cityItem;
    public AccountInfoItem addressItem;
    public AccountInfoItem cacheItem;
    /**
     * Set by setData from whether the server returned a non-empty post address; it decides which
     * address screen the address row opens.
     */
    public boolean hasPostAddress;
    public TitleDescDialog avatarDialog;
    /**
     * Flattened list of every city name across all groups; rebuilt by district on each successful
     * response and left null until one arrives.
     */
    public ArrayList<Object> cityNames;
    /**
     * Server gender code as read in setData, where 1 means the row shows "男"; the gender dialog
     * uses it to preselect its option.
     */
    public int userSex;
    /**
     * Starts empty and is replaced by the server image in setData; it is sent as the photo
     * argument of every profile update, so edits to other fields resend the current avatar.
     */
    public String avatarUrl = "";
    /**
     * Created on the first logout tap and reused after that.
     */
    public BottomConfirmDialog logoutDialog;

    @Override
    public void startInitData() {
        // Loads the profile; the presenter was created at the end of createView.
        presenter.httpUserInfo();
    }

    @Override
    public String setTitle() {
        return "个人信息";
    }

    @Override
    public View createView() {
        // Rows go into a vertical LinearLayout inside a ScrollView so the whole list can scroll
        // when it is taller than the screen.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(0xfff0f0f0);
        scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout bodyLayout = new LinearLayout(this);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(bodyLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        avatarItem = new AccountInfoItem(this, "头像");
        avatarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhotoSelect(UserSettingsActivity.this);
            }
        });
        bodyLayout.addView(avatarItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        phoneItem = new AccountInfoItem(this, "手机号码");
        phoneItem.setValue("无");
        bodyLayout.addView(phoneItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nickNameItem = new AccountInfoItem(this, "昵称");
        nickNameItem.setValue("无");
        nickNameItem.setOnClickListener(new View.OnClickListener() {

            public NicknameDialog dialog;

            @Override
            public void onClick(View v) {
                // The dialog is created once and kept in this listener's field, so later taps
                // reuse the same instance.
                if (null == dialog) {
                    dialog = new NicknameDialog();
                }
                dialog.show(getSupportFragmentManager(), "NICK_UPDATE");
                Bundle bundle = new Bundle();
                // The current row text is handed to the dialog as the "nickName" argument so it
                // can start from the existing value.
                bundle.putString("nickName", nickNameItem.getTextValue());
                dialog.setArguments(bundle);
                dialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
                    @Override
                    public void onOkClick(String nickName) {
                        // An empty nickname only shows a toast and leaves the dialog open;
                        // otherwise the row is updated before the request, so it shows the new
                        // name even if the server rejects it.
                        if (!TextUtils.isEmpty(nickName)) {
                            nickNameItem.setValue(nickName);
                            // Gender is derived from the row text: "男" gives 1 and any other text
                            // gives 2, so a row showing "女" sends 2.
                            httpUpdateUserInfo(avatarUrl, nickName, realNameItem.getTextValue(),
                                    ageItem.getTextValue(), genderItem.getTextValue().equals("男") ? 1 : 2);
                            dialog.dismiss();
                        } else {
                            showToast("昵称不能为空");
                        }

                    }

                    @Override
                    public void onCancelClick() {
                    }
                });

            }
        });
        bodyLayout.addView(nickNameItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        realNameItem = new AccountInfoItem(this, "真实姓名");
        realNameItem.setValue("无");
        // The row is hidden but still built, and its text is still sent with every update.
        realNameItem.setVisibility(View.GONE);
        realNameItem.setOnClickListener(new View.OnClickListener() {
            public EditeDialog dialog;

            @Override
            public void onClick(View v) {

                if (null == dialog) {
                    dialog = new EditeDialog(editDialogContext(UserSettingsActivity.this));
                }
                dialog.setTipText("真实姓名");
                dialog.setInputType(1);
                dialog.setFilters(12);
                dialog.setDescView("请填写您的真实姓名");
                dialog.setOnComfirmDialogListener(new EditeDialog.OnComfirmDialogListener() {
                    @Override
                    public void onOkClick(String content) {
                        // The entered text is stored and sent as is, with no empty check unlike
                        // the nickname.
                        realNameItem.setValue(content);
                        httpUpdateUserInfo(avatarUrl, nickNameItem.getTextValue(), realNameItem.getTextValue(),
                                ageItem.getTextValue(), genderItem.getTextValue().equals("男") ? 1 : 2);
                    }

                    @Override
                    public void onCancle() {

                    }
                });
                dialog.show();
            }
        });
        bodyLayout.addView(realNameItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        genderItem = new AccountInfoItem(this, "性别");
        genderItem.setValue("男");
        genderItem.setOnClickListener(new View.OnClickListener() {
            public GenderAndMarriageChoiceDialog dialog;

            @Override
            public void onClick(View v) {
                if (null == dialog) {
                    dialog = new GenderAndMarriageChoiceDialog(genderDialogContext(UserSettingsActivity.this));
                }
                // Passes true only when the server code is 1, so the dialog opens preselected on
                // the matching option.
                dialog.setDefaultStatus(userSex == 1);
                dialog.setTitle("男", "女");
                dialog.setOnGenderClickListener(new GenderAndMarriageChoiceDialog.OnGenderClickListener() {
                    @Override
                    public void onChoice(int status) {
                        // Status 1 shows "男" and sends sex 1; any other status shows "女" and sends
                        // 2.
                        genderItem.setValue(status == 1 ? "男" : "女");
                        httpUpdateUserInfo(avatarUrl, nickNameItem.getTextValue(), realNameItem.getTextValue(),
                                ageItem.getTextValue(), status == 1 ? 1 : 2);
                    }
                });
                dialog.show();
            }
        });
        bodyLayout.addView(genderItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ageItem = new AccountInfoItem(this, "年龄");
        ageItem.setValue("0");
        ageItem.setOnClickListener(new View.OnClickListener() {
            public NumberPicker picker;

            @Override
            public void onClick(View v) {

                if (null == picker) {
                    picker = new NumberPicker(UserSettingsActivity.this);
                }
                picker.setCanLoop(false);
                picker.setLineVisible(false);
                picker.setWheelModeEnable(true);
                picker.setOffset(2);
                // Ages 10 to 70 in steps of 1 can be picked.
                picker.setRange(10, 70, 1);
                // Empty row text selects 25; otherwise the row text is parsed, which works because
                // setData writes the plain age number there.
                picker.setSelectedItem(TextUtils.isEmpty(ageItem.getTextValue()) ? 25 : Integer.parseInt(ageItem.getTextValue()));
                picker.setLabel("岁");
                picker.setTextSize(20);
                picker.setLineColor(0xffe3e3e5);
                picker.setTopLineColor(0xffe3e3e5);
                picker.setSelectedTextColor(0xff4e4e4e);
                picker.setUnSelectedTextColor(0xffB3B3B3);
                picker.setSubmitTextColor(0xff0079fe);
                picker.setCancelTextColor(0xffB3B3B3);
                picker.setSubmitTextSize(17);
                picker.setCancelTextSize(17);
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        ageItem.setValue(String.valueOf(item.intValue()));
                        // Unlike the other edits, the age is also written into the cached user
                        // held by AccountController.
                        AccountController.getInstance().getUser().setUserAge(item.intValue());
                        // The age is taken from the picked value rather than the row, though both
                        // now hold the same number.
                        httpUpdateUserInfo(avatarUrl, nickNameItem.getTextValue(), realNameItem.getTextValue(),
                                "" + item.intValue(), genderItem.getTextValue().equals("男") ? 1 : 2);
                    }
                });

                picker.show();
            }
        });
        bodyLayout.addView(ageItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inviterItem = new AccountInfoItem(this, "邀请人");
        inviterItem.setValue("无");
        bodyLayout.addView(inviterItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cityItem = new AccountInfoItem(this, "常在城市");
        cityItem.setValue("无");
        cityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city row opens MyTagActivity instead of a picker.
                startPage(new MyTagActivity());
            }
        });
        bodyLayout.addView(cityItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cacheItem = new AccountInfoItem(this, "清理缓存");
        // clearCacheListener is a field initializer declared further down; field initializers run
        // when the activity is constructed, so it is already set when createView runs.
        cacheItem.setOnClickListener(clearCacheListener);
        bodyLayout.addView(cacheItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addressItem = new AccountInfoItem(this, "收货地址");
        addressItem.setValue("无");
        // The extra top margin of 15 separates the address row from the rows above it.
        bodyLayout.addView(addressItem, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 15, 0, 0));
        addressItem.setOnClickListener(view -> {
            // With a saved address the list screen is opened (result code 888) so one can be
            // picked; without one the add screen is opened (666).
            if (hasPostAddress) {
                Intent intent = new Intent(mContext, MyGoodsAddressActivity.class);
                startActivityForResult(intent, 888);
            } else {
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                startActivityForResult(intent, 666);
            }
        });
        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        buttonLayout.setBackgroundColor(0xffffffff);
        // Fixed-height white area that holds the logout button.
        bodyLayout.addView(buttonLayout, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, 180));
        Button button = new Button(this);
        button.setText("退出当前账号");
        button.setTextSize(16);
        button.setTextColor(0xffffffff);
        AndroidUtilities.setCornerBackground(button, 5, 5, 5, 5, 0xff0079fe);
        buttonLayout.addView(button, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, 55, 15, 60, 15, 35));
        button.setOnClickListener(view -> {
            //退出当前登录账号
            if (AccountController.getInstance().isLogin()) {
                if (null == logoutDialog) {
                    logoutDialog = new BottomConfirmDialog();
                }
                // The dialog is shown first and given its click listener afterwards, with this
                // activity passed to LogoutClickListener.
                logoutDialog.show(getSupportFragmentManager(), "LOG_OUT");
                logoutDialog.setDialogClickListener(new LogoutClickListener(this));
            } else {
                showAlterDialog("您尚未登录", null);
            }
        });

        // If the cache size cannot be read the exception is printed and the row keeps no value.
        try {
            cacheItem.setValue(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The city list is requested during view building, before the profile load.
        district();
        // Created last; startInitData relies on this assignment.
        presenter = new MyInfoPresenter(this, null);
        return scrollView;
    }

    /**
     * On Android M and later the permissions are requested only when neither read nor write is
     * granted; if either one is granted the picker opens directly. Request code 100 is used both
     * for the permission request and for the picker result, and each is handled in its own
     * callback.
     */
    public static void startPhotoSelect(final UserSettingsActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED &&
                    writePermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                activity.requestPermissions(permissions, 100);
            } else {
                Intent intent = new Intent(activity, PhotoSelectActivity.class);
                // The "crop" extra asks PhotoSelectActivity for a cropped image.
                intent.putExtra("crop", true);
                activity.startActivityForResult(intent, 100);
            }
        } else {
            Intent intent = new Intent(activity, PhotoSelectActivity.class);
            intent.putExtra("crop", true);
            activity.startActivityForResult(intent, 100);
        }
    }

    //清理缓存
    public View.OnClickListener clearCacheListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing happens only after the user confirms.
            showconfirmdialog("是否清除数据?", new ConfirmDialog.OnComfirmDialogListener() {
                @Override
                public void onOkClick() {
                    // The cache is cleared synchronously in the tap callback; the message carries
                    // 1 for success and 2 for failure and is delayed by 1000 ms, so the loading
                    // indicator stays up about a second before cacheHandler hides it.
                    Message msg = new Message();
                    showLoading("清理中...");
                    try {
                        CacheUtil.clearAllCache(cacheContext(UserSettingsActivity.this));
                        msg.what = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg.what = 2;
                    }
                    cacheHandler.sendMessageDelayed(msg, 1000);
                }

                @Override
                public void onCancle() {

                }
            });

        }
    };

    /**
     * These four helpers all return the same mContext and differ only in where they are called.
     */
    public static Context cacheContext(UserSettingsActivity activity) {
        return activity.mContext;
    }

    public static Context plainContext(UserSettingsActivity activity) {
        return activity.mContext;
    }

    public static Context editDialogContext(UserSettingsActivity activity) {
        return activity.mContext;
    }

    public static Context genderDialogContext(UserSettingsActivity activity) {
        return activity.mContext;
    }

    /**
     * Shows a loading indicator, then sends the logout request with LogoutResultListener receiving
     * the result for this activity.
     */
    public static void logout(UserSettingsActivity activity) {
        activity.showLoading("请稍等...");
        AppApplication.apiClient.loginout(new LogoutResultListener(activity));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Code 100 is the photo picker, which returns the chosen file under "photo_path".
        if (requestCode == 100) {
            if (data != null && data.hasExtra("photo_path")) {
                File file = new File(data.getStringExtra("photo_path"));
                // A path to a missing file ends the flow silently, with no dialog.
                if (!file.exists()) {
                    return;
                }
                if (null == avatarDialog) {
                    avatarDialog = new TitleDescDialog();
                }
                avatarDialog.setCancelable(false);
                // Only the question text is set; the other two values are empty.
                avatarDialog.setBundleValue("确认修改吗?", "", "");
                avatarDialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
                    @Override
                    public void onOkClick(String content) {
                        // The path is read again from the intent captured as final, since the
                        // listener runs later.
                        String path = data.getStringExtra("photo_path");
                        // The new avatar is shown locally before the upload finishes;
                        // UploadAvatarListener receives the upload result.
                        avatarItem.setAvatar(path);
                        //上传头像到服务器
                        AppApplication.apiClient.uploadImg(path, new UploadAvatarListener(UserSettingsActivity.this));
                        avatarDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                avatarDialog.show(getSupportFragmentManager(), "UPDATE_HEAD");
            }
        } else if (requestCode == 888) {
            // Code 888 returns the chosen address as a Serializable "address" extra; the row shows
            // address plus street, and a failed cast or missing address is caught and leaves the
            // row as it was.
            if (data != null && data.getExtras() != null) {
                try {
                    PostAddress address = (PostAddress) data.getExtras().getSerializable("address");
                    addressItem.setValue(address.getAddress() + address.getStreet());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 666) {
            // Code 666 re-fetches the saved address from the server whatever the result code or
            // data, so a newly added address can reach the screen.
            AppApplication.apiClient.goodsAddress(new GoodsAddressListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first result is checked, which matches READ_EXTERNAL_STORAGE, the first
            // permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, PhotoSelectActivity.class);
                intent.putExtra("crop", true);
                startActivityForResult(intent, 100);
            } else {
                showAlterDialog("需要权限才能继续!", null);
            }
        }
    }

    //查询城市列表
    public void district() {
        AppApplication.apiClient.cityList(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // The response data is cast unchecked to a list of CityListBean.
                    List<CityListBean> cityListBeans = (List<CityListBean>) result.getData();
                    // The list is replaced only on a successful response; a failed one leaves the
                    // previous list, or null before any success.
                    cityNames = new ArrayList<>();
                    if (cityListBeans != null && cityListBeans.size() > 0) {
                        for (int x = 0; x < cityListBeans.size(); x++) {
                            List<CityListBean.CityList> cityLists = cityListBeans.get(x).getCityList();
                            // Each group's getCityList result is iterated directly, so a group
                            // with a null list would throw here.
                            for (int y = 0; y < cityLists.size(); y++) {
                                cityNames.add(cityLists.get(y).getCityName());
                            }
                        }
                    }
                }

            }
        });

    }

    //修改用户信息
    public void httpUpdateUserInfo(String photo, String nick, String real,
                                   String age, int sex) {
        // Toasts use the application context, so they do not depend on this activity still being
        // shown.
        AppApplication.apiClient.updateUserInfo(photo, nick, real, age, sex, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    ToastUtil.show(AppApplication.appContext, "修改成功");
                } else {
                    ToastUtil.show(AppApplication.appContext, result.getMessage());
                }
            }
        });
    }

    //1: 清理成功, 2: 清理失败
    public Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Success hides the loading indicator and shows "0KB"; failure only hides it, leaving
            // the old size in the row.
            switch (msg.what) {
                case 1: {
                    dissLoading();
                    cacheItem.setValue("0KB");
                }
                break;
                case 2: {
                    dissLoading();
                }
                break;
            }
        }
    };

    @Override
    public void onError(int state) {
        // Logs the state code, then hands it to handlerError from the base activity.
        LogUtil.e(TAG, "-onError->" + state);
        handlerError(state);
    }

    //数据处理
    @Override
    public void setData(Object obj) {
        // The result is cast to UserInfoBean; a null result leaves every row unchanged.
        UserInfoBean bean = (UserInfoBean) obj;
        if (null != bean) {
            //头像
            avatarUrl = bean.getUserImg();
            userSex = bean.getUserSex();
            avatarItem.setAvatar(bean.getUserImg());
            //昵称
            nickNameItem.setValue(bean.getNickName());
            //电话
            phoneItem.setValue(bean.getAccountTel());
            //真实姓名
            realNameItem.setValue(bean.getRealName());
            //性别
            genderItem.setValue(bean.getUserSex() == 1 ? "男" : "女");
            //年龄
            ageItem.setValue(new StringBuilder("").append(bean.getUserAge()).toString());
            //邀请人
            inviterItem.setValue(bean.getInviterName());
            //所在城市
            cityItem.setValue(bean.getCityName());
            //收货地址
            if (!TextUtils.isEmpty(bean.getPostAddress())) {
                addressItem.setValue(bean.getPostAddress());
                hasPostAddress = true;
            } else {
                hasPostAddress = false;
            }
        }
    }

}
