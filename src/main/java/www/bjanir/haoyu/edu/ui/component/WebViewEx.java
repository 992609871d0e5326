/*
 * Plain WebView subclass with a single context constructor, plus two client base classes that each
 * hold a final reference to the WebViewEx they serve, for subclasses to use.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView used by WebActivity, together with the two client base classes that activity extends.
 * Each client keeps the WebViewEx it was created for.
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    public static class WebChromeClientEx extends WebChromeClient {
        public final WebViewEx webView;

        public WebChromeClientEx(WebViewEx webView) {
            this.webView = webView;
        }

        /**
         * File chooser hook of the older WebView versions (not part of the public WebChromeClient
         * API). Subclasses override it; the default answers "no file".
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Answering null completes the request with no file selected; the null check covers a
            // call that comes without a callback.
            if (uploadMsg != null) {
                uploadMsg.onReceiveValue(null);
            }
        }
    }

    public static class WebViewClientEx extends WebViewClient {
        public final WebViewEx webView;

        public WebViewClientEx(WebViewEx webView) {
            this.webView = webView;
        }
    }
}
