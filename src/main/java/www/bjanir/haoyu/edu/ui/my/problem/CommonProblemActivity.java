/*
 * Shows the common-questions screen. createView inflates the layout and keeps the tab strip and
 * the pager; startInitData asks the API client for the question types and builds one pager page
 * per entry once the list arrives. The tabs are linked to the pager only after its adapter is set,
 * so the tab titles come from that adapter. An empty or missing list leaves the pager with no
 * adapter and no tabs, and a failed call is passed to handlerError with its status.
 */
package www.bjanir.haoyu.edu.ui.my.problem;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.problem.ProblemPagerAdapter;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;

/**
 * 常见问题
 */
public class CommonProblemActivity extends BaseActivity{

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_common_problem, null);
        tabLayout = subContent.findViewById(R.id.tabLayout);
        viewPager = subContent.findViewById(R.id.view_pager);
        return subContent;
    }

    @Override
    public String setTitle() {
        return "常见问题";
    }

    @Override
    public void startInitData() {
        AppApplication.apiClient.feedBackType(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // The data is used as a raw List and handed unchanged to ProblemPagerAdapter,
                    // which decides how each entry is read.
                    List typeBeans = (List) result.getData();
                    if (typeBeans != null && typeBeans.size() > 0) {

                        viewPager.setAdapter(new ProblemPagerAdapter(
                                CommonProblemActivity.this,
                                CommonProblemActivity.this.getSupportFragmentManager(),
                                typeBeans));
                        tabLayout.setupWithViewPager(viewPager);
                    }
                }else {
                    handlerError(result.getstatus());
                }
            }
        });
    }
}
