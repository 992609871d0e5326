/*
 * Shows an HTML introduction in a WebView built in code. showIntroduce stores the HTML and loads
 * it. onResume loads the stored HTML again whenever it is non-empty, so the content comes back
 * after the fragment resumes. showIntroduce needs createView to have run first, since webView is
 * only created there.
 */
package app.home.material.extra;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 简介
 */

public class IntroduceFragment extends BaseFragment {
    public WebView webView;
    public String introduce;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        webView = new WebView(mContext);
        // A scroll bar size of 0 keeps the scroll bars from taking any width beside the content.
        webView.setScrollBarSize(0);
        relativeLayout.addView(webView, LayoutParamsFactory.createRelative(-1, WRAP_CONTENT,
                AndroidUtilities.dp(5), AndroidUtilities.dp(5), AndroidUtilities.dp(5), 0));
        return relativeLayout;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {

    }

    public void showIntroduce(String introduce) {
        this.introduce = introduce;
        // The string is loaded as text/html in utf-8 with a null base URL, and the field keeps it
        // for reloading on resume.
        webView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty string is skipped, so resuming before showIntroduce has been called
        // leaves the WebView blank.
        if (!TextUtils.isEmpty(introduce)) {
            webView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);
        }
    }
}
