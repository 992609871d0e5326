/*
 * Shows one web page in a vertical layout, with a thin progress bar above a WebViewEx. createView
 * reads the URL, title and display flags from the activity bundle and passes the URL to setUrl,
 * which configures the view and loads the page on the UI thread. The chrome and page clients
 * report progress, titles and page completion by posting messages to MessageHandler, which holds
 * the activity weakly and applies them to the views. File picks requested by the page are held in
 * uploadMessage or uploadMessageArray until onActivityResult delivers the chosen image under
 * request code 1 or 2.
 */
package www.bjanir.haoyu.edu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.base.common.LayoutParamsFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.ui.component.HorizontalProgressBar;
import www.bjanir.haoyu.edu.ui.component.WebViewEx;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class WebActivity extends BaseActivity {

    /**
     * Created in createView before setUrl is called, so it already exists when any loading
     * callback posts to it.
     */
    public MessageHandler messageHandler;
    public WebViewEx webView;
    public HorizontalProgressBar progressBar;
    /**
     * Pending callback for the single-URI chooser path (request code 1); set to null once a result
     * has been delivered.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for the URI-array chooser path (request code 2); set to null once a result
     * has been delivered.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Read from the bundle key statusBarColor. When true, the status view is hidden and the page's
     * back() bridge call does not close the activity.
     */
    public boolean statusBarHidden;
    @Override
    public View createView() {
        // The action bar starts hidden and is shown only if the bundle flag web_title_bar_is_show
        // is true.
        actionBarView.setVisibility(View.GONE);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

       progressBar = new HorizontalProgressBar(this);
        progressBar.setMaxProgress(100);
        progressBar.setBackgroundColor(Color.TRANSPARENT );
        // A semi-transparent black fill on a transparent track. The -1 and -2 match Android's
        // MATCH_PARENT and WRAP_CONTENT values.
        progressBar.setProgressColor(0x30000000);
        linearLayout.addView(progressBar, LayoutParamsFactory.createLinear(-1,-2));

        webView = new WebViewEx(this);
         webView.setWebChromeClient(new ChromeClient(webView));
        MyWebViewClient webViewClient = new MyWebViewClient(this,webView);

        webView.setWebViewClient(webViewClient);

        // Added after the progress bar, so the bar sits above the page.
        linearLayout.addView(webView, LayoutParamsFactory.createLinear(-1,-1));
        messageHandler = new MessageHandler(this);
        // Any failure while reading the bundle, such as a null bundle, is only logged. The page
        // then stays empty and the action bar stays hidden.
        try {
            Bundle bundle = getBundle();
            statusBarHidden = bundle.getBoolean("statusBarColor");
            if(statusBarHidden){
                statusView.setVisibility(View.GONE);
            }

            String url = bundle.getString("web_url");
            boolean isShow = bundle.getBoolean("web_title_bar_is_show");
            String title = bundle.getString("web_title");
            actionBarView.setTitleBarTitle(title);

            actionBarView.setVisibility(isShow ? View.VISIBLE:View.GONE);
            // A null or empty URL skips loading, leaving a blank WebView.
            if (!TextUtils.isEmpty(url)) {
                setUrl(url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return linearLayout;
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick or a missing intent gives a null result. It is still delivered, so the
        // pending callback is always answered.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        switch (requestCode) {
            case 1:
                if (null == uploadMessage)
                    return;

                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                break;
            case 2:

                if (null == uploadMessageArray)
                    return;

                // When nothing was picked, the array callback receives an empty array rather than
                // null.
                if (result != null) {
                    uploadMessageArray.onReceiveValue(new Uri[] {result});
                } else {
                    uploadMessageArray.onReceiveValue(new Uri[0]);
                }

                // Clearing the field means a later chooser request starts with no stale callback.
                uploadMessageArray = null;
                break;

        }


    }
    /**
     * Forwards loading progress and page titles to MessageHandler. It also starts the image
     * pickers whose results onActivityResult delivers.
     */
    public class ChromeClient extends  WebViewEx.WebChromeClientEx{

        public ChromeClient(WebViewEx webView) {
            super(webView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress travels in arg1. For example, 45 shows the bar at 45, while 100 hides it.
            Message msg = messageHandler.obtainMessage();
            msg.what = MessageHandler.MESSAGE_PROGRESS;
            msg.arg1 = newProgress;
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            Message msg = messageHandler.obtainMessage();

            msg.what = MessageHandler.MESSAGE_ACTIONBAR_TITLE;

            Bundle bundle = new Bundle();
            bundle.putString("title",title);
            msg.setData(bundle);
            messageHandler.sendMessage(msg);
        }

        /**
         * Stores the callback, then opens a chooser for openable images under request code 1.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType, String capture) {

            uploadMessage = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),1);

        }


        /**
         * Returning true tells WebView that the callback will be answered later. That answer comes
         * from onActivityResult under request code 2.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,WebChromeClient.FileChooserParams fileChooserParams){

            uploadMessageArray = filePathCallback;
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            startActivityForResult(chooserIntent,2);
            return true;
        }

    }
    /**
     * When loading ends, posts a page-finished message and the view's current title. Every other
     * callback defers to WebViewClientEx.
     */
    public class MyWebViewClient extends WebViewEx.WebViewClientEx{
        public MyWebViewClient(Context context,WebViewEx webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facicon) {
            super.onPageStarted(view, url, facicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            Message msg = new Message();
            msg.what = MessageHandler.MESSAGE_PAGE_FINISH;
            msg.obj=url;
            messageHandler.sendMessage(msg);

            // The title is read from the view at finish time and sent as a second message, so the
            // action bar shows the loaded page's title.
            if(view!=null) {
                Message msgTitle = new Message();
                msgTitle.what = MessageHandler.MESSAGE_ACTIONBAR_TITLE;
                Bundle bundle = new Bundle();
                bundle.putString("title", view.getTitle());
                msgTitle.setData(bundle);
                messageHandler.sendMessage(msgTitle);
            }
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedError(WebView view,
                                    int errorCode,
                                    String description,
                                    String failingUrl) {

            super.onReceivedError(view,errorCode,description,failingUrl);

        }
    }

    /**
     * Created with no Looper argument in createView, so it handles messages on that thread's
     * looper. The WeakReference keeps queued messages from holding a finished activity in memory.
     */
    public static class MessageHandler extends Handler {

        final static int MESSAGE_PROGRESS = 12290;
        final static int MESSAGE_PAGE_FINISH = 12291;
        final static int MESSAGE_ACTIONBAR_TITLE = 12292;
        public final WeakReference<WebActivity> activityRef;

        public MessageHandler(WebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case drops the message once the activity has been garbage-collected.
            switch(msg.what){
                case MESSAGE_PAGE_FINISH:
                    if(activityRef.get()!=null){
                        checkActivity(activityRef.get());
                    }
                    return;
                case MESSAGE_PROGRESS:
                    if(activityRef.get()!=null){
                        WebActivity activity = activityRef.get();
                        int progress = msg.arg1;
                        if (activity.progressBar != null && activity.webView != null) {
                            // Any value below 100 shows the bar and 100 hides it, so a finished
                            // load leaves no bar behind.
                            activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                            activity.progressBar.setProgress(progress);
                        }
                    }
                    return;
                case MESSAGE_ACTIONBAR_TITLE:
                    if(activityRef.get()!=null){
                        Bundle bundle = msg.getData();
                        String title = bundle.getString("title");
                        activityRef.get().actionBarView.setTitleBarTitle(title);
                    }
                    return;
                default:
                    break;
            }
        }
    }

    public static void checkActivity(WebActivity webActivity) {


    }

    /**
     * Wraps the view setup and page load in a Runnable passed to AndroidUtilities.runOnUIThread.
     * Nothing happens if the view or its settings are null.
     */
    public void setUrl(final String url) {
         AndroidUtilities.runOnUIThread(new Runnable() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void run() {
                if (WebActivity.this.webView != null) {
                    if (WebActivity.this.webView.getSettings() != null) {
                        WebActivity.this.webView.getSettings().setJavaScriptEnabled(true);
                        WebActivity.this.webView.getSettings().setSupportZoom(true);
                        WebActivity.this.webView.setHorizontalScrollBarEnabled(false);
                        WebActivity.this.webView.setVerticalScrollBarEnabled(false);
                        WebActivity.this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        WebActivity.this.webView.getSettings().setBuiltInZoomControls(true);
                        WebActivity.this.webView.getSettings().setDomStorageEnabled(true);
                        WebActivity.this.webView.getSettings().setSupportMultipleWindows(true);
                        WebActivity.this.webView.getSettings().setUseWideViewPort(true);
                        // Geolocation data is kept in the app's private directory named database.
                        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();//设置定位的数据库路径
                        WebActivity.this.webView.getSettings().setGeolocationDatabasePath(dir);
                        WebActivity.this.webView.getSettings().setGeolocationEnabled(true);
                        // The cache is not used, so each load fetches from the network.
                        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
                        WebActivity.this.webView.getSettings().setLoadWithOverviewMode(true);
                        WebActivity.this.webView.getSettings().setDefaultFontSize(16);

                        WebActivity.this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                        // Exposes JavascriptBridge to page scripts under the name JSHost. It is
                        // registered before loadUrl so the page being loaded can see it.
                        WebActivity.this.webView.addJavascriptInterface(WebActivity.this.new JavascriptBridge(WebActivity.this.getBaseContext()), "JSHost");
                        HashMap<String,String> hashMap = new HashMap<>();
                        // History is cleared before this load, so onKeyDown's back handling does
                        // not return to an earlier page.
                        WebActivity.this.webView.clearHistory();
                        // The header map is empty, so no extra request headers are sent.
                        WebActivity.this.webView.loadUrl(url,hashMap);
                        WebActivity.this.webView.scrollTo(0, 0);
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {


        super.onDestroy();

    }

    /**
     * Back first steps through the page's own history. It closes the activity only when there is
     * nothing left to go back to.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Page scripts reach these methods through JSHost. WebView calls them on a background thread,
     * so any UI work is posted to the UI thread.
     */
    @SuppressLint("AddJavascriptInterface")
    public class JavascriptBridge {
        @SuppressWarnings("UnusedDeclaration")
        public JavascriptBridge(Context context) {
        }



        @JavascriptInterface
        public void back(){
            // Lets the page close the activity, except when it was opened with statusBarHidden
            // set.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(!statusBarHidden)
                       finish();

                }
            });


        }

        @SuppressWarnings("UnusedDeclaration")
        @JavascriptInterface
        public String getLoginData() {
            return "";
        }

        @SuppressWarnings("UnusedDeclaration")
        @JavascriptInterface
        public void shopping(final String data) {
            // Returns at once for null or empty data.
            if (TextUtils.isEmpty(data))
                return;

            try {
                data.split("_");

            } catch (Exception e) {

            }


        }

        @SuppressWarnings("UnusedDeclaration")
        @JavascriptInterface
        public void login() {
        }

        @SuppressWarnings("UnusedDeclaration")
        @JavascriptInterface
        public void goAuther() {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                }
            });


        }

        @SuppressWarnings("UnusedDeclaration")
        @JavascriptInterface
        public void goCustomer() {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                }
            });


        }


    }
}
