/*
 * Base for fragments. onCreateView puts the subclass view from createView under a white spacer the
 * height of the status bar, which statusViewIsShow can hide. It offers the same helpers as the
 * activity base: reused loading, alert and confirm dialogs, page starts that pass a Bundle under
 * the key "bundle", and handling of error code -2003. All of them use mContext, which onCreate
 * sets before the view is created. Checkpoints with the class name are reported when the view is
 * created and when the fragment is destroyed.
 */
package www.bjanir.haoyu.edu.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;
import app.login.onekey.OneKeyLoginHelper;

import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.ui.MainActivity;
import www.bjanir.haoyu.edu.ui.component.dialog.AlterDialog;
import www.bjanir.haoyu.edu.ui.component.dialog.ConfirmDialog;
import www.bjanir.haoyu.edu.ui.component.dialog.LoadingDialog;
import www.bjanir.haoyu.edu.ui.component.swipetoloadlayout.SwipeToLoadLayout;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    public static final String TAG = "BaseFragment";

    public Resources mResource;

    public Context mContext;

    public View contentView;

    public OnPlayListener onPalyListener;

    public LoadingDialog loadingDialog;

    public ConfirmDialog confirmdialog;

    public AlterDialog alterDialog;

    public boolean inited;

    public View statusView;

    public ScrollStatus scrollStatus = ScrollStatus.NONE;

    /**
     * Set only by the one-argument constructor; otherwise it stays null.
     */
    public BaseActivity baseActivity;

    /**
     * The system uses the no-argument constructor when it recreates a fragment, and then
     * baseActivity stays null.
     */
    public BaseFragment() {

    }

    public BaseFragment(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public OnScollerListener onScollerListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext comes from onCreate, which runs before onCreateView.
        int statusHeight = AndroidUtilities.getStatusBarHeight(mContext);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        statusView = new View(mContext);
        statusView.setBackgroundColor(Color.WHITE);
        // The spacer is white, unlike the transparent one in the activity base.
        linearLayout.addView(statusView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusHeight));
        contentView = createView(inflater,container,savedInstanceState);
        if(null != contentView){
            // createView may return null, leaving only the spacer in the layout.
            linearLayout.addView(contentView,LayoutParamsFactory.createLinear(-1,-1));
        }
        // Sent each time the view is created, which can happen more than once for one fragment
        // instance; onDestroy sends "2" once.
        AppApplication.apiClient.saveCheckPoint(getClass().getName(),"1",null);
        return linearLayout;
    }

    public abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    public abstract void onVisible();
    public abstract void setOnPalyListener(OnPlayListener onPalyListener);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mResource = getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppApplication.apiClient.saveCheckPoint(getClass().getName(),"2",null);
    }

    public interface OnScollerListener{
        void onChange(ScrollStatus status);
    }

    public enum ScrollStatus{
        NONE,UP,DOWN
    }

    public void setOnScollerListener(OnScollerListener onScollerListener) {
        this.onScollerListener = onScollerListener;
    }

    /**
     * Works only after onCreateView has created statusView.
     */
    public void statusViewIsShow(boolean isShow){
        statusView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void onExtraChange(Object data){

    }

    public boolean setNativeLightStatusBar() {
        return true;
    }



    public String getTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        handleOnClick(v.getId());
    }

    public void handleOnClick(int viewId) {
    }




    /**
     * Creates the dialog with mContext on first use and then reuses it; each call replaces the
     * text and the listener.
     */
    public void showconfirmdialog(String msg, ConfirmDialog.OnComfirmDialogListener onComfirmDialogListener) {
        if(null == confirmdialog){
            confirmdialog = new ConfirmDialog(mContext);
        }
        confirmdialog.setTipText(msg);
        confirmdialog.setOnComfirmDialogListener(onComfirmDialogListener);
        confirmdialog.show();
    }

    /**
     * Unlike the activity version, this one has no overload for cancel-on-touch.
     */
    public void showAlterDialog(String msg, AlterDialog.OnAlterDialogClickListener onAlterDialogClickListener) {
        if(null == alterDialog){
            alterDialog = new AlterDialog(mContext);
        }
        alterDialog.setTipText(msg);
        alterDialog.setOnAlterDialogClickListener(onAlterDialogClickListener);
        alterDialog.show();
    }

    /**
     * msg takes effect only when the dialog is first created; a dialog already showing is
     * dismissed and shown again.
     */
    public void showLoading(String msg) {
        if(null == loadingDialog){
            loadingDialog = new LoadingDialog(mContext,msg);
        }
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    public void cancelSwipeLayoutStatus(SwipeToLoadLayout swipeToLoadLayout){
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    public void dissLoading() {
        if(null != loadingDialog){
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
        try {
            // Only the class of to is used; any exception while starting is printed and swallowed.
            Intent intent = new Intent(getActivity(), to.getClass());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPage(BaseActivity to, Bundle bundle) {
        try {
            Intent intent = new Intent(getActivity(), to.getClass());
            if (bundle != null) {
                intent.putExtra("bundle", bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public Bundle getBundle() {
        Bundle bundle = null;
        try {
            // Reads the host activity's intent, so it returns the bundle passed to that activity.
            // It returns null when there is none, or when no activity is attached, because that
            // exception is caught.
            bundle = getActivity().getIntent().getBundleExtra("bundle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * 验证权限
     *
     * @param grantResults
     * @return
     */
    public boolean verifyPermissions(int[] grantResults) {
        // An empty array returns true. Example: {GRANTED, DENIED} returns false at the second
        // entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same -2003 handling as the activity version, but it returns nothing, so callers cannot tell
     * whether the code was handled.
     */
    public void handlerError(int errCode) {
        if (errCode == -2003) {
            showconfirmdialog("您的登录状态已失效,请重新登录!", new ConfirmDialog.OnComfirmDialogListener() {
                @Override
                public void onCancle() {
                    AccountController.getInstance().clear();
                    CcApiClient.setAccessToken("");
                    Intent intent = new Intent(mContext, MainActivity.class);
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
        }
    }
}
