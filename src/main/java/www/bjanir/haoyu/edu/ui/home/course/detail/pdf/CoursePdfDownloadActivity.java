/*
 * Screen that shows one course PDF's title and lets the user download it into the directory from
 * FileUtil.getOutFile() and then open it in another app. startInitData reads the title and URL
 * from the bundle, and shows the open button instead of the download button when a file with that
 * title already exists there. The download button first goes through a storage permission check,
 * with request code 100 linking checkPermissionAndDownload to onRequestPermissionsResult, and only
 * then does downloadPdf start. localPath is set either by startInitData or by a successful
 * download, and openPdf reads it.
 */
package www.bjanir.haoyu.edu.ui.home.course.detail.pdf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.FileUtil;
import app.util.LogUtil;

import java.io.File;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.http.DownloadUtil;
import www.bjanir.haoyu.edu.ui.component.dialog.AlterDialog;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * @scene 网课详情资料下载
 */
public class CoursePdfDownloadActivity extends BaseActivity {
    public static final String TAG = CoursePdfDownloadActivity.class.getSimpleName();
    public TextView titleView;
    public Button downloadButton;
    public Button openButton;
    public String pdfUrl; //pdf地址
    public String localPath; //pdf文件本地路径
    /**
     * Title from the bundle, used both as the shown name and as the saved file name, so that
     * startInitData can find an earlier download.
     */
    public String fileName;
    /**
     * Created on the first denial and reused on later ones.
     */
    public AlterDialog permissionDialog;

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_course_pdf_download, null);
        titleView = subContent.findViewById(R.id.txt_pdf_name);
        downloadButton = subContent.findViewById(R.id.btn_download);
        openButton = subContent.findViewById(R.id.btn_open);
        downloadButton.setOnClickListener(v -> {
            checkPermissionAndDownload();
        });
        openButton.setOnClickListener(v -> {
            openPdf();
        });
        return subContent;
    }

    /**
     * Below Android M storage permissions are granted at install, so the download starts at once.
     * From M on, both storage permissions are requested when neither is granted, and the download
     * then continues in onRequestPermissionsResult; otherwise it starts now.
     */
    public final void checkPermissionAndDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is the value onRequestPermissionsResult matches on.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                if (!TextUtils.isEmpty(pdfUrl)) {
                    downloadPdf(pdfUrl, fileName);
                } else {
                    showToast("下载地址为空");
                }
            }
        } else {
            if (!TextUtils.isEmpty(pdfUrl)) {
                downloadPdf(pdfUrl, fileName);
            } else {
                showToast("下载地址为空");
            }
        }
    }

    /**
     * Saves into the FileUtil.getOutFile() directory under the given name, or under the current
     * time in milliseconds when the name is empty. A file saved under such a name doesn't match
     * the title-based lookup in startInitData on a later visit.
     */
    public final void downloadPdf(String url, String filename) {
        showToast("开始下载,请勿关闭页面");
        DownloadUtil.get().download(url, FileUtil.getOutFile() + "/", TextUtils.isEmpty(filename) ? System.currentTimeMillis() + "" : filename,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File pdfFile) {
                        // Each listener callback goes through runOnUIThread because it changes
                        // views.
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enables the button that onDownloading disabled. The button is
                                // then hidden and openButton shown, with localPath set for
                                // openPdf.
                                downloadButton.setClickable(true);
                                showToast("下载完成");
                                localPath = pdfFile.getAbsolutePath();
                                downloadButton.setVisibility(View.GONE);
                                openButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Disabling the button on every progress update keeps further taps
                                // from starting a second download while this one runs.
                                downloadButton.setClickable(false);
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("下载失败,请稍后重试");
                                // Re-enabled so the user can try again; the download button stays
                                // visible.
                                downloadButton.setClickable(true);
                            }
                        });
                        LogUtil.e(TAG, new StringBuilder("onDownloadFailed->").append(e.getMessage()).toString());
                    }
                });
    }

    /**
     * Builds a view intent for localPath with the PDF MIME type and shows it through a chooser.
     * openButton is only made visible after localPath is set. Any exception, such as FileProvider
     * refusing a path it can't map, ends in the toast.
     */
    public final void openPdf() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                content_url = FileProvider.getUriForFile(mContext, getPackageName()+ ".fileprovider",
                        new File(localPath));
            } else {
                content_url = Uri.fromFile(new File(localPath));
            }
            intent.setDataAndType(content_url, "application/pdf");
            Intent destIntent = Intent.createChooser(intent, "请选择打开方式");
            // The check is made on the plain intent. When no app handles it, nothing is started
            // and no message is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(destIntent);
            }
        } catch (Exception e) {
            showToast("无法打开该格式文件!");
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 100 from checkPermissionAndDownload. Only the first result,
        // READ_EXTERNAL_STORAGE, decides the outcome.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(pdfUrl)) {
                    downloadPdf(pdfUrl, fileName);
                } else {
                    showToast("下载地址为空");
                }
            } else {
                // On denial, a dialog that can't be dismissed by touching outside it is shown, and
                // its click closes this screen because nothing can be downloaded.
                if (permissionDialog == null) {
                    permissionDialog = new AlterDialog(CoursePdfDownloadActivity.this);
                }
                permissionDialog.setCanceledOnTouch(false);
                permissionDialog.setTipText("权限已拒绝,无法下载资料");
                permissionDialog.setOnAlterDialogClickListener(new AlterDialog.OnAlterDialogClickListener() {
                    @Override
                    public void onClick() {
                        CoursePdfDownloadActivity.this.finish();
                    }
                });
                permissionDialog.show();
            }
        }
    }

    /**
     * Opens a path with the same URI rules as openPdf, but starts the intent directly through the
     * given context, with no chooser or resolve check. A null context or path does nothing. The
     * FileProvider URI is built from this activity's mContext, not from the passed context.
     */
    public void openPdfFile(Context context, String filePath) {
        if (context != null && filePath != null) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    content_url = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider",
                            new File(filePath));
                } else {
                    content_url = Uri.fromFile(new File(filePath));
                }
                intent.setDataAndType(content_url, "application/pdf");
                context.startActivity(intent);
            } catch (Exception e) {
                showToast("无法打开该格式文件!");
                e.printStackTrace();
            }
        }
    }

    @Override
    public String setTitle() {
        return "电子资料";
    }

    @Override
    public void startInitData() {
        Bundle bundle = getBundle();
        fileName = bundle.getString("title");
        pdfUrl = bundle.getString("pdfUrl");
        LogUtil.e(TAG, new StringBuilder("-pdfUrl-").append(pdfUrl).toString());
        titleView.setText(fileName);
        // Looks in the same directory and under the same name that downloadPdf uses, so a file
        // from an earlier download shows the open button at once.
        File localFile = new File(FileUtil.getOutFile() + "/", fileName);
        if (localFile.exists()) {
            downloadButton.setVisibility(View.GONE);
            openButton.setVisibility(View.VISIBLE);
            localPath = localFile.getAbsolutePath();
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.GONE);
        }
    }
}
