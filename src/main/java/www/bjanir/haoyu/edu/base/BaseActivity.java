/*
 * Base for screens: onCreate builds a vertical layout and shows it. The layout holds a status-bar
 * spacer, an action bar, and a frame that stacks a placeholder page under the subclass view from
 * createView; startInitData then runs so subclasses can load data. Subclasses customize through
 * hooks such as setTitle, showDarkStatus, onBackActionBarClick, onRightActionBarClick and
 * handleOnClick, and share helpers that lazily create and reuse one loading, alert and confirm
 * dialog each. showDefaultPager and dissDefaultPager swap the placeholder and the subclass view. A
 * static activity list lets clearTask finish several screens at once, and onDestroy removes each
 * activity from it.
 */
package www.bjanir.haoyu.edu.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.login.onekey.OneKeyLoginHelper;
import app.view.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.component.ActionBarView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultView;
import www.bjanir.haoyu.edu.ui.component.dialog.AlterDialog;
import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;
import www.bjanir.haoyu.edu.ui.component.dialog.LoadingDialog;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Implements View.OnClickListener so subclasses can pass this to setOnClickListener and receive
 * clicks by view id in handleOnClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    public static final String TAG = "BaseActivity";

    public Resources mResources;

    public Context mContext;

    public ActionBarView actionBarView;

    /**
     * Default answer of showDarkStatus, which onCreate reads once to show or hide statusView;
     * changing it after onCreate does not change the spacer.
     */
    public boolean isShowDarkStatus = true;

    public LoadingDialog loadingDialog;

    public DefaultView defaultPagerView;

    public AlterDialog alterDialog;

    public ConfirmDialog confirmdialog;

    /**
     * When false, onBackPressed ignores the system back key; the action bar back arrow is not
     * affected and still goes through onBackActionBarClick.
     */
    public boolean canBackPressed = true;

    /**
     * Holds what createView returned; may be null, in which case only the placeholder page fills
     * the content frame.
     */
    public View subContent;

    public View statusView;

    /**
     * Called once from onCreate after the action bar and placeholder exist but before
     * setContentView, so the returned view is not yet attached to the window.
     */
    public abstract View createView();


    /**
     * Back clicks finish the activity only when onBackActionBarClick returns false; right clicks
     * go to onRightActionBarClick and title clicks do nothing.
     */
    public ActionBarView.OnActionBarItemClickListener onActionBarItemClickListener = new ActionBarView.OnActionBarItemClickListener() {
        @Override
        public void onBackClick() {
            if(!onBackActionBarClick()){
                finish();
            }
        }

        @Override
        public void onTitleClick() {

        }

        @Override
        public void onRightClick() {
            onRightActionBarClick();
        }
    };


    public void onRightActionBarClick(){

    }

    /**
     * Return true to consume the action bar back click and keep the activity open.
     */
    public boolean onBackActionBarClick(){
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Runs before super.onCreate and before mContext and mResources are assigned, so overrides
        // of initStatusBar must not rely on those fields.
        initStatusBar();
        super.onCreate(savedInstanceState);
        mContext = this;
        mResources = getResources();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        statusView = new View(this);
        // Spacer as tall as the system status bar so the action bar sits below it; being
        // transparent, it shows the white root background.
        statusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AndroidUtilities.getStatusBarHeight(this)));
        statusView.setBackgroundColor(Color.TRANSPARENT);
        statusView.setVisibility(showDarkStatus() ? View.VISIBLE : View.GONE);
        linearLayout.addView(statusView);
        actionBarView = new ActionBarView(this);
        // setTitle is called twice; a null or empty result leaves the action bar title unchanged.
        if(!TextUtils.isEmpty(setTitle())){
            actionBarView.setTitleBarTitle(setTitle());
        }
        actionBarView.setOnActionBarItemClickListener(onActionBarItemClickListener);
        linearLayout.addView(actionBarView, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.MATCH_PARENT,48));
        FrameLayout contentView = new FrameLayout(this);
        linearLayout.addView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder is added before the subclass view, so subContent draws on top of it;
        // showDefaultPager hides subContent to reveal the placeholder.
        defaultPagerView = new DefaultView(this);
        contentView.addView(defaultPagerView, LayoutParamsFactory.createFrame(-1,-1f));
        subContent = createView();
        if (subContent != null) {
            contentView.addView(subContent,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(linearLayout);
        // Reports a checkpoint with the class name and "1" on create; onDestroy sends "2" for the
        // same name.
        AppApplication.apiClient.saveCheckPoint(getClass().getName(),"1",null);
        // Runs after setContentView, so subclass views are attached when loading starts; the
        // placeholder click in showDefaultPager calls it again.
        startInitData();
    }

    /**
     * Despite its name, this is a getter hook: override it to return the action bar title.
     */
    public String setTitle() {
        return "";
    }

    public void initStatusBar(){
        AndroidUtilities.setWhiteStatusBar(this);
    }

    public void startInitData() {
        //启动初始化数据方法
    }

    @Override
    public void onClick(View v) {
        handleOnClick(v.getId());
    }

    public void handleOnClick(int viewId) {
    }



    /**
     * 显示一个Toast
     * @param msg
     */
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * 显示Toast
     *
     */
    public void showToastLong(String info) {
        ToastUtil.showLong(this, info);
    }

    /**
     * One ConfirmDialog is reused per activity, and each call replaces its text and listener. A
     * second call before the first is answered overwrites the first listener.
     */
    public void showconfirmdialog(String msg, ConfirmDialog.OnComfirmDialogListener onComfirmDialogListener) {
        if(null == confirmdialog){
            confirmdialog = new ConfirmDialog(this);
        }
        confirmdialog.setTipText(msg);
        confirmdialog.setOnComfirmDialogListener(onComfirmDialogListener);
        confirmdialog.show();
    }

    public void showAlterDialog(String msg, AlterDialog.OnAlterDialogClickListener onAlterDialogClickListener) {
        showAlterDialog(msg,true,onAlterDialogClickListener);
    }

    /**
     * cancelTouch is set on every call because the dialog instance is shared; the two-argument
     * overload passes true.
     */
    public void showAlterDialog(String msg,boolean cancelTouch, AlterDialog.OnAlterDialogClickListener onAlterDialogClickListener) {
        if(null == alterDialog){
            alterDialog = new AlterDialog(this);
        }
        alterDialog.setCanceledOnTouch(cancelTouch);
        alterDialog.setTipText(msg);
        alterDialog.setOnAlterDialogClickListener(onAlterDialogClickListener);
        alterDialog.show();
    }

    /**
     * msg is used only when the dialog is first created; later calls keep the original text. A
     * dialog that is already showing is dismissed and shown again.
     */
    public void showLoading(String msg) {
        if(null == loadingDialog){
            loadingDialog = new LoadingDialog(this,msg);
        }
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    /**
     * Shows the placeholder in the given state and hides subContent. Clicking the placeholder
     * switches it to LOADING and calls startInitData again. Nothing here leaves LOADING; that
     * needs a later dissDefaultPager or showDefaultPager call.
     */
    public void showDefaultPager(DefaultType defaultType){
        if(defaultPagerView != null){
            defaultPagerView.show(defaultType);
            // The click listener is set again on each call, replacing the previous one.
            defaultPagerView.setOnDefaultPageClickListener(()->{
                defaultPagerView.show(DefaultType.LOADING);
                startInitData();
            });
        }
        if(subContent != null){
            subContent.setVisibility(View.GONE);
        }
    }

    public void dissDefaultPager(){
        if(defaultPagerView != null){
            defaultPagerView.dismiss();
        }
        if(subContent != null){
            subContent.setVisibility(View.VISIBLE);
        }
    }

    public void dissLoading() {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }


    public void dismissAlterDialog(){
        if(alterDialog != null){
            alterDialog.dismiss();
        }
    }

    public void dismissconfirmdialog(){
        if(confirmdialog != null){
            confirmdialog.dismiss();
        }
    }
    /**
     * 启动一个用于显示的Activity
     *
     * @param to
     */
    public void startPage(BaseActivity to) {
        // Only the class of to is used, so any instance of the target activity type serves; any
        // exception while starting is printed and swallowed.
        try {
            Intent intent = new Intent(this, to.getClass());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPage(BaseActivity to, Bundle bundle) {
        try {
            Intent intent = new Intent(this, to.getClass());
            if (bundle != null) {
                // Stored under the key "bundle", which getBundle reads back in the started
                // activity.
                intent.putExtra("bundle", bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null when the starting intent carries no "bundle" extra.
     */
    public Bundle getBundle() {
        Bundle bundle = null;
        try {
            bundle = getIntent().getBundleExtra("bundle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Finishes every listed activity; entries leave the list later, in each activity's onDestroy,
     * not here.
     */
    public static void clearTask() {
        try {
            if (!baseActivityList.isEmpty()) {
                for (AppCompatActivity l : baseActivityList) {
                    l.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Finishes every activity in the list except those in excludeClass, compared by identity. A
     * null or empty argument does nothing.
     */
    public static void clearTask(List<BaseActivity> excludeClass) {
        try {
            if (!baseActivityList.isEmpty()) {
                if (null != excludeClass && !excludeClass.isEmpty()) {
                    for (AppCompatActivity l : baseActivityList) {
                        if (!excludeClass.contains(l)) {
                            l.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only for error code -2003, after showing a confirm dialog; any other code
     * returns false so the caller handles it. Both buttons clear the account and set the access
     * token to an empty string. Cancel then restarts MainActivity in a new task, while OK starts
     * one-key login.
     */
    public boolean handlerError(int errCode) {
        if (errCode == -2003) {
            showconfirmdialog("您的登录状态已失效,请重新登录!", new ConfirmDialog.OnComfirmDialogListener() {
                @Override
                public void onCancle() {
                    AccountController.getInstance().clear();
                    CcApiClient.setAccessToken("");
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task before
                    // MainActivity starts, so the earlier screens are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                @Override
                public void onOkClick() {
                    //清空切换用户
                    AccountController.getInstance().clear();
                    CcApiClient.setAccessToken("");
                    OneKeyLoginHelper helper = new OneKeyLoginHelper();
                    helper.sdkInit(mContext);
                }
            });
            return true;
        }
        return false;
    }
    @Override
    public void onDestroy() {
        AppApplication.apiClient.saveCheckPoint(getClass().getName(),"2",null);
        // Keeps clearTask from reaching destroyed activities; remove does nothing for an activity
        // that was never added.
        baseActivityList.remove(this);
        super.onDestroy();
    }
    @Override
    public void finish() {
        super.finish();
        // Enter animation 0 means none; this runs on every finish, including the action bar back
        // path.
        overridePendingTransition(0, 0x7f01001a);
    }

    @Override
    public void onBackPressed() {
        if (canBackPressed) {
            super.onBackPressed();
        }
    }

    public boolean showDarkStatus(){
        return isShowDarkStatus;
    }

    /**
     * Activities are not added automatically; clearTask only reaches those passed here.
     */
    public void addActivityList(BaseActivity activity) {
        if(null != baseActivityList){
            baseActivityList.add(activity);
        }
    }


    /**
     * Turns off whichever of the refresh and load-more indicators is active; swipeToLoadLayout
     * must not be null.
     */
    public void cancelSwipeLayoutStatus(SwipeToLoadLayout swipeToLoadLayout){
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    /**
     * Static and shared by all activities in the process; it holds each added activity until that
     * activity's onDestroy removes it.
     */
    public static List<AppCompatActivity> baseActivityList = new ArrayList<>();
}
