/*
 * Builds the about-app screen in code and fills it from two network requests. createView lays out
 * a logo block, device and version rows, an update-notice row and two link rows inside a scroll
 * view, then asks AboutAppPresenter for the about data. setData copies the returned version,
 * update time and description into the views and into updateDesc and versionStr, which the notice
 * row later reads. The check-update button runs showNotic, which compares the server version code
 * with the installed one and, when the server's is higher, shows an UpdateProgressDialog that
 * downloads the package with progress and then starts installation.
 */
package www.bjanir.haoyu.edu.ui.my.about;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;
import app.dialog.UpdateDialog;
import app.dialog.UpdateProgressDialog;
import app.presenter.about.AboutAppPresenter;
import app.view.widget.ToastUtil;
import app.util.FileUtil;
import app.util.LogUtil;
import app.util.NotificationHelper;
import app.shared.core.kit.util.SystemInfoUtil;

import java.io.File;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.bean.AboutAppBean;
import www.bjanir.haoyu.edu.bean.AppUpdateBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.http.DownloadUtil;
import www.bjanir.haoyu.edu.ui.WebActivity;
import www.bjanir.haoyu.edu.ui.component.AccountInfoItem;
import www.bjanir.haoyu.edu.ui.component.DivLinView;
import www.bjanir.haoyu.edu.ui.component.defaultPager.DefaultType;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 关于APP页面
 */
public class AboutAppActivity extends BaseActivity implements AboutAppView {

    /**
     * Log tag for the download callbacks in showNotic.
     */
    public static final String TAG = AboutAppActivity.class.getSimpleName();

    /**
     * Kept as a field so setData can replace the date set in createView with the server's update
     * time.
     */
    public InfoRow updateTimeItem;

    public TextView easterEggView;
    /**
     * versionTextView and updateItem are rewritten by setData with the server's version string.
     */
    public TextView versionTextView;
    public AccountInfoItem updateItem;

    public AboutAppPresenter aboutAppPresenter;
    /**
     * Incremented on every tap of easterEggView.
     */
    public int clickCount;

    /**
     * Last non-null result passed to setData; stays null until the first success, and onError uses
     * that null to choose a full-page error over a toast.
     */
    public AboutAppBean aboutAppBean;

    /**
     * Assigned first in createView because InfoRow builds its child views from this field rather
     * than from its constructor argument, so it must be set before any row is created.
     */
    public Context context;
    /**
     * Both start as empty strings so the notice dialog gets "" rather than null if tapped before
     * setData has run.
     */
    public String updateDesc = "";
    public String versionStr = "";
    /**
     * Both dialogs are created lazily on first use and then reused for later taps.
     */
    public UpdateDialog updateDialog;
    public UpdateProgressDialog forceUpdateDialog;

    @Override
    public View createView() {
        context = AboutAppActivity.this;
        ScrollView scrollView = new ScrollView(AboutAppActivity.this);
        scrollView.setVerticalScrollBarEnabled(false);

        LinearLayout rootLin = new LinearLayout(AboutAppActivity.this);
        rootLin.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 in these layout params are MATCH_PARENT and WRAP_CONTENT; the scroll view
        // holds this one vertical column.
        scrollView.addView(rootLin, new ViewGroup.LayoutParams(-1, -1));

        /*logo*/
        FrameLayout logoFrame = new FrameLayout(mContext);
        logoFrame.setBackgroundResource(R.drawable.logo_bg);
        // The logo frame overlays its children: background, a centred circle, the logo and version
        // column, and the check-update button pinned to the bottom centre.
        rootLin.addView(logoFrame, LayoutParamsFactory.createLinear(220, 220, Gravity.CENTER_HORIZONTAL, 0, 25, 0, 0));
        View roundView = new View(mContext);
        roundView.setBackgroundResource(R.drawable.logo_cirlce);
        logoFrame.addView(roundView, LayoutParamsFactory.createFrame(200, 200, Gravity.CENTER));
        /*Logo*/
        LinearLayout logoLin = new LinearLayout(mContext);
        logoLin.setOrientation(LinearLayout.VERTICAL);
        logoFrame.addView(logoLin, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.logo_txt_icon);
        logoLin.addView(imageView, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_HORIZONTAL));
        /*版本号*/
        versionTextView = new TextView(mContext);
        // Initial text only; setData replaces it with "版本:v" plus the server's version string.
        versionTextView.setText("版本:V1.0.0");
        versionTextView.setTextSize(14);
        versionTextView.setTextColor(0xff333333);
        logoLin.addView(versionTextView, LayoutParamsFactory.createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0));

        /*检查升级*/
        TextView versionTv = new TextView(context);
        versionTv.setText("检查版本更新");
        versionTv.setTextColor(0xffffffff);
        versionTv.setTextSize(16);
        versionTv.setGravity(Gravity.CENTER);
        versionTv.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(5), AndroidUtilities.dp(12), AndroidUtilities.dp(5));
        versionTv.setBackgroundResource(R.drawable.rcorner_primary_small_shape);
        logoFrame.addView(versionTv, LayoutParamsFactory.createFrame(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        versionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotic();
            }
        });

        InfoRow appNameItem = new InfoRow(context, "APP名称");
        // Added but GONE, so it takes no space; the same holds for the server-version row below.
        appNameItem.setVisibility(View.GONE);
        rootLin.addView(appNameItem, LayoutParamsFactory.createLinear(-1, -2, Gravity.CENTER_HORIZONTAL, 15, 35, 15, 0));
        appNameItem.setInfo(SystemInfoUtil.getAppName(context));

        InfoRow phoneTypeItem = new InfoRow(context, "手机型号");
        rootLin.addView(phoneTypeItem, LayoutParamsFactory.createLinear(-1, -2, Gravity.CENTER_HORIZONTAL, 15, 45, 15, 0));
        // Brand and model joined by one space into a single value.
        String info = SystemInfoUtil.getDeviceBrand() + " " + SystemInfoUtil.getSystemModel();
        phoneTypeItem.setInfo(info);

        InfoRow systemVersionItem = new InfoRow(context, "系统版本");
        rootLin.addView(systemVersionItem, LayoutParamsFactory.createLinear(-1, -2, Gravity.CENTER_HORIZONTAL, 15, 25, 15, 0));
        systemVersionItem.setInfo(SystemInfoUtil.getSystemVersion());
        InfoRow localVersionItem = new InfoRow(context, "本地版本号");

        rootLin.addView(localVersionItem, LayoutParamsFactory.createLinear(-1, -2, Gravity.CENTER_HORIZONTAL, 15, 25, 15, 0));
        // The installed version name with a "v" prefix, e.g. 1.2.0 becomes "v1.2.0".
        String value = "v" + SystemInfoUtil.getAppVersionName(context);
        localVersionItem.setInfo(value);

        InfoRow serviceVersionItem = new InfoRow(context, "服务器版本号");
        serviceVersionItem.setVisibility(View.GONE);
        rootLin.addView(serviceVersionItem, LayoutParamsFactory.createLinear(-1, -2, Gravity.CENTER_HORIZONTAL, 15, 25, 15, 0));
        serviceVersionItem.setInfo(SystemInfoUtil.getAppVersionName(context));

        updateItem = new AccountInfoItem(AboutAppActivity.this, "更新公告");
        updateItem.setValue("v1.0.0公告");
        updateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is reused, but its arguments are rebuilt on each tap so it always
                // shows the current updateDesc and versionStr; with cancelable false, the OK
                // button's dismiss is the way out.
                if (updateDialog == null) {
                    updateDialog = new UpdateDialog();
                }
                updateDialog.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putString("desc", updateDesc);
                bundle.putString("versionStr", versionStr);
                updateDialog.setArguments(bundle);
                updateDialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
                    @Override
                    public void onOkClick(String content) {
                        updateDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                updateDialog.show(getSupportFragmentManager(), "UPDATE_NOTICE");
            }
        });

        // The update-time row is kept in updateTimeItem so setData can overwrite the initial date
        // and keep the red colour.
        rootLin.addView(updateItem, LayoutParamsFactory.createLinear(-1, -2));
        updateTimeItem = new InfoRow(context, "最后一次更新时间");
        updateTimeItem.setInfo("2020/12/02");
        updateTimeItem.setInfoColor(0xFFFF3C3C);
        rootLin.addView(updateTimeItem, LayoutParamsFactory.createLinear(-1, -2, Gravity.CENTER_HORIZONTAL, 15, 25, 15, 0));

        /*分隔线*/
        View splitLine = new View(mContext);
        splitLine.setBackgroundColor(mResources.getColor(R.color.bg_color));
        rootLin.addView(splitLine, LayoutParamsFactory.createLinear(-1, 12));

        /*版权所有*/
        AccountInfoItem copyrightItem = new AccountInfoItem(AboutAppActivity.this, "版权所有");
        copyrightItem.setValue("示例学堂");
        rootLin.addView(copyrightItem, LayoutParamsFactory.createLinear(-1, -2));
        // Opens WebActivity with a bundle of web_url, web_title_bar_is_show and web_title; the
        // support row below uses the same three keys.
        copyrightItem.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            String copyrightUrl = "http://wechat.school.example/htm/policy.php?documentType=copyrightContracts";
            bundle.putString("web_url", copyrightUrl);
            bundle.putBoolean("web_title_bar_is_show", true);
            bundle.putString("web_title", "示例学堂");
            startPage(new WebActivity(), bundle);
        });

        /*技术支持*/
        AccountInfoItem skillItem = new AccountInfoItem(AboutAppActivity.this, "技术支持");
        skillItem.setValue("示例软件工作室");
        rootLin.addView(skillItem, LayoutParamsFactory.createLinear(-1, -2));
        skillItem.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            String personUrl = "http://www.vendor.example";
            bundle.putString("web_url", personUrl);
            bundle.putBoolean("web_title_bar_is_show", true);
            bundle.putString("web_title", "示例软件工作室");
            startPage(new WebActivity(), bundle);
        });

        easterEggView = new TextView(AboutAppActivity.this);
        easterEggView.setTextSize(14);
        easterEggView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
            }
        });

        // Passes this activity as the view, which implements setData and onError; the request is
        // sent as soon as the layout is built.
        aboutAppPresenter = new AboutAppPresenter(this, null);
        aboutAppPresenter.httpAboutApp();
        return scrollView;
    }

    /**
     * 关于App请求失败的处理
     *
     * @param errorCode 错误码
     */
    @Override
    public void onError(int errorCode) {
        dissDefaultPager();
        // Codes other than 1 and below 500 (e.g. 401) go to handlerError; 1 or 500 and above (e.g.
        // 503) show the network-error page when nothing was loaded yet, otherwise only a toast so
        // loaded data stays visible.
        if (errorCode != 1 && errorCode < 500) {
            handlerError(errorCode);
        } else if (aboutAppBean == null) {
            showDefaultPager(DefaultType.NETERROR);
        } else {
            showToast("网络异常,请检查网络");
        }
    }

    @Override
    public void setData(Object data) {
        // Non-null data clears the default pager and updates the views; null shows the
        // empty-content pager instead.
        if (data != null) {
            dissDefaultPager();
            aboutAppBean = (AboutAppBean) data;
            // For a version string "2.3" this yields "版本:v2.3", and the notice row below becomes
            // "v2.3公告".
            versionTextView.setText(new StringBuilder("版本:v").append(aboutAppBean.getVersionStr()).toString());
            updateItem.setValue(new StringBuilder("v").append(aboutAppBean.getVersionStr()).append("公告").toString());
            updateTimeItem.setInfo(aboutAppBean.getUpdateTime());
            updateDesc = aboutAppBean.getUpdateDesc();
            versionStr = aboutAppBean.getVersionStr();
        } else {
            showDefaultPager(DefaultType.NOCOMMENT);
        }
    }

    @Override
    public String setTitle() {
        return "关于APP";
    }


    /**
     * Row of a left label and a right-aligned value, with a divider line under it.
     */
    public class InfoRow extends LinearLayout {

        public TextView infoText;

        public InfoRow(@NonNull Context context, String leftText) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            FrameLayout frameLayout = new FrameLayout(AboutAppActivity.this.context);
            addView(frameLayout, LayoutParamsFactory.createLinear(-1, -2, Gravity.CENTER_HORIZONTAL));
            //left
            TextView leftTitle = new TextView(AboutAppActivity.this.context);
            leftTitle.setTypeface(SelectorDrawables.defaultTypeface);
            leftTitle.setText(leftText);
            leftTitle.setTextColor(0xff4e4e4e);
            leftTitle.setTextSize(15);
            frameLayout.addView(leftTitle, LayoutParamsFactory.createFrame(-2, -2, Gravity.CENTER_VERTICAL));
            //right
            infoText = new TextView(AboutAppActivity.this.context);
            infoText.setTypeface(SelectorDrawables.defaultTypeface);
            infoText.setText("");
            infoText.setTextColor(0xffb3b3b3);
            infoText.setTextSize(14);
            frameLayout.addView(infoText, LayoutParamsFactory.createFrame(-2, -2, Gravity.RIGHT | Gravity.CENTER));
            //线
            DivLinView divLinView = new DivLinView(AboutAppActivity.this.context);
            // Divider one unit high, inset 15 on the left only.
            addView(divLinView, LayoutParamsFactory.createLinear(-1, 1, 0.0F, 15.0F, 0.0F, 0.0F));
        }

        /**
         * Only the right-hand value changes; the label is fixed at construction.
         */
        public void setInfo(String info) {
            infoText.setText(info);
        }

        public void setInfoColor(int color) {
            infoText.setTextColor(color);
        }
    }

    /**
     * Adds nothing beyond the base class's startInitData.
     */
    @Override
    public void startInitData() {
        super.startInitData();
    }

    /**
     * Loading is shown before the request and dismissed first in the response, so it closes on
     * every response whatever its result.
     */
    public void showNotic() {
        // 检查版本更新
        showLoading("加载中...");
        AppApplication.apiClient.updateNotice(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult ccApiResult) {
                dissLoading();
                // When the result is not OK, nothing beyond dismissing the loading indicator
                // happens.
                if (ccApiResult.isOk()) {
                    AppUpdateBean appUpdateBean = (AppUpdateBean) ccApiResult.getData();
                    if (appUpdateBean != null) {
                        if (appUpdateBean.getAppVersion() != null) {
                            // The server version is an integer code compared with the installed
                            // version code parsed from a string; e.g. server 12 against installed
                            // "11" opens the dialog, while 11 or lower shows the up-to-date toast.
                            if (appUpdateBean.getAppVersion().getVersion() > Integer.parseInt(SystemInfoUtil.getAppVersionCode(AboutAppActivity.this))) {
                                AppUpdateBean.AppVersion appVersion = appUpdateBean.getAppVersion();
                                if (forceUpdateDialog == null) {
                                    forceUpdateDialog = new UpdateProgressDialog();
                                }
                                //是否强制更新: only a forced update can't be put off
                                forceUpdateDialog.setCancelable(appVersion.getIsForceUpdate() != 1);
                                // The dialog reads its description and version text from these
                                // argument keys, taken from the server's AppVersion.
                                Bundle bundle = new Bundle();
                                bundle.putString("desc", appVersion.getUpdateDesc());
                                bundle.putString("versionStr", appVersion.getVersionStr());
                                forceUpdateDialog.setArguments(bundle);
                                // Shown under the tag "UPDATE_APP", and the OK listener is
                                // attached right after showing.
                                forceUpdateDialog.show(getSupportFragmentManager(), "UPDATE_APP");
                                forceUpdateDialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
                                    @Override
                                    public void onOkClick(String content) {
                                        // OK is disabled at once so repeated taps cannot start
                                        // parallel downloads of the same file.
                                        forceUpdateDialog.setOkDisabled();
                                        //开始下载
                                        ToastUtil.show(AboutAppActivity.this, "开始下载");
                                        // Progress is set to 1 so the bar moves before the first
                                        // downloading callback arrives.
                                        forceUpdateDialog.setUpdateProgress(1);
                                        // The package is saved as gkkt.apk in the directory from
                                        // FileUtil.getOutFile().
                                        DownloadUtil.get().download(appVersion.getPathUrl(), FileUtil.getOutFile() + "/", "gkkt.apk", new DownloadUtil.OnDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(File file) {
                                                // The progress notification is cleared before the
                                                // install step is posted to the UI thread.
                                                NotificationHelper.getInstance().cancel();
                                                AndroidUtilities.runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LogUtil.error(TAG, new StringBuilder("onDownloadSuccess->").append(file.getAbsolutePath()).toString());
                                                        AndroidUtilities.installApk(AboutAppActivity.this, file.getAbsolutePath());
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onDownloading(int progress) {
                                                // Dialog updates are posted to the UI thread, while
                                                // the notification is updated directly in the
                                                // callback.
                                                AndroidUtilities.runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        LogUtil.error(TAG, new StringBuilder("onDownloading->").append(progress).toString());
                                                        forceUpdateDialog.setUpdateProgress(progress);
                                                    }
                                                });
                                                NotificationHelper.getInstance().notif(progress);
                                            }

                                            @Override
                                            public void onDownloadFailed(Exception e) {
                                                // Failures are logged with the exception message and
                                                // the progress notification is removed before the
                                                // dialog is touched.
                                                LogUtil.error(TAG, new StringBuilder("onDownloadFailed->").append(e.getMessage()).toString());
                                                NotificationHelper.getInstance().cancel();
                                                // OK works again, so the update can be tried once more.
                                                AndroidUtilities.runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        forceUpdateDialog.setOkEnabled();
                                                        showToast("下载失败,请稍后重试");
                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                            } else {
                                // A missing AppVersion or a missing bean also ends with this same
                                // toast.
                                showToast("您已是最新版本");
                            }
                        } else {
                            showToast("您已是最新版本");
                        }
                    } else {
                        showToast("您已是最新版本");
                    }
                }
            }
        });
    }
}
