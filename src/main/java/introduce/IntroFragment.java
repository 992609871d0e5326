/*
 * Shows a course introduction as HTML in a web view above a section of recommended courses. The
 * views come from one inflated layout, and the bottom spacer is hidden when the isShowBottomView
 * argument is 2. Each createView call requests the recommended course list once, and
 * LikeCourseListener fills courseListLayout from the response. showIntroduces is the entry point
 * for loading the introduction text.
 */
package introduce;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.view.widget.ShadowUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class IntroFragment extends BaseFragment {
    public WebView webView;
    public RelativeLayout shadowLayout;
    public LinearLayout courseListLayout;
    public View bottomView;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusViewIsShow(false);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.intro_main, null);
        webView = (WebView) contentView.findViewById(R.id.webView);
        shadowLayout = contentView.findViewById(R.id.shadow_layout);
        courseListLayout = contentView.findViewById(R.id.ll_course_recommend_layout);
        ShadowUtils.setShadowDrawable(shadowLayout, Color.parseColor("#FFFFFF"), AndroidUtilities.px(5), Color.parseColor("#225E646C"), AndroidUtilities.px(5), 0, 0);
        bottomView = contentView.findViewById(R.id.bottomView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            int isShowBottomView = bundle.getInt("isShowBottomView");
            if (isShowBottomView == 2) {
                bottomView.setVisibility(View.GONE);
            }
        }
        // The listener keeps a reference to this fragment and writes into courseListLayout, so the
        // views are looked up before the request is made.
        AppApplication.apiClient.likeCourseList(new LikeCourseListener(IntroFragment.this));
        return contentView;
    }

    @Override
    public void setOnPalyListener(OnPlayListener listener) {
    }

    @Override
    public void onVisible() {

    }

    public void showIntroduces(String introduces) {
        // Loads the string with a null base URL, so relative links and resources in the HTML have
        // no origin to resolve against.
        webView.loadDataWithBaseURL(null, introduces, "text/html", "utf-8", null);

    }
}
