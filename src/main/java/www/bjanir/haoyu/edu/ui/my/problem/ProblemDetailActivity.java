/*
 * Shows one help article and lets the reader rate it. startInitData reads the article number from
 * the bundle into helpId, fetches the article, and fills in the title, the view count and the HTML
 * body. The two option rows send helpId with a rating of 0 or 1 through submitHelpFeedback. They
 * therefore depend on startInitData having already stored helpId; until then it holds 0.
 */
package www.bjanir.haoyu.edu.ui.my.problem;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.ProblemDetailBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

/**
 * 常见问题详情
 */
public class ProblemDetailActivity extends BaseActivity{

    public TextView titleView;
    public TextView browCountView;
    public WebView contentWebView;
    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;

    public int helpId;

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_problem_detail, null);

        titleView = subContent.findViewById(R.id.tv_title);
        browCountView = subContent.findViewById(R.id.tv_brow);
        firstOptionLayout = subContent.findViewById(R.id.ll_first_option);
        secondOptionLayout = subContent.findViewById(R.id.ll_second_option);
        contentWebView = subContent.findViewById(R.id.web_view);
        // Returning true after loading the URL in this same view keeps link taps inside the
        // WebView instead of handing them to another app.
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        // The first row sends 0 and the second sends 1; the server's reply text is shown as a
        // toast.
        firstOptionLayout.setOnClickListener(v -> {
            submitHelpFeedback(0);
        });
        secondOptionLayout.setOnClickListener(v -> {
            submitHelpFeedback(1);
        });

        return subContent;
    }

    public final void submitHelpFeedback(int isHelp){
        // The loading indicator is closed in the callback before the result is checked, so it goes
        // away on success and on failure alike.
        showLoading("加载中...");
        AppApplication.apiClient.isHaveHelp(helpId, isHelp, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                dissLoading();
                if (result.isOk()){
                    String resString = (String) result.getData();
                    showToast(resString);
                }else {
                    handlerError(result.getstatus());
                }
            }
        });
    }

    @Override
    public String setTitle() {
        return "常见问题";
    }

    @Override
    public void startInitData() {

        helpId = getBundle().getInt("helpContentNo");

        AppApplication.apiClient.helpInfo(helpId, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()){
                    ProblemDetailBean detailBean = (ProblemDetailBean) result.getData();
                    if (detailBean != null){
                        titleView.setText(detailBean.getHelpTitle());
                        // Appends the suffix to the count, so a count of 12 shows as 12人浏览.
                        browCountView.setText(detailBean.getBrowNum() + "人浏览");
                        // The body is HTML loaded with no base URL, so only absolute links and
                        // resources in it can resolve.
                        contentWebView.loadDataWithBaseURL(null, detailBean.getHelpContent(),
                                "text/html", "utf-8", null);
                    }
                }
            }
        });
    }


}
