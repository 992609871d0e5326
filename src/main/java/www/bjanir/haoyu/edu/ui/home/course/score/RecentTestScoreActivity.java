/*
 * Shows the result of one exam: a summary of score and answer counts, then one tabbed page of
 * questions per subject. startInitData reads the exam record number, shows a loading indicator and
 * asks the shared API client for the exam results. Results are handled by a
 * RecentScoreResponseListener built around the presenter. Data returns through setData and
 * failures through onError, and both hide the loading indicator. The presenter is only created in
 * createView, so createView has to have run before startInitData builds the listener from it.
 */
package www.bjanir.haoyu.edu.ui.home.course.score;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.text.LogHelper;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.score.recent.QuestionGridFragment;
import app.score.recent.RecentScoreResponseListener;
import app.score.recent.RecentScorePresenter;
import app.util.LogUtil;
import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.TestScoreBean;

public class RecentTestScoreActivity extends BaseActivity implements RecentTestScoreView {
    public static final String TAG = RecentTestScoreActivity.class.getSimpleName();
    public TextView tipText;
    public RecentScorePresenter presenter;
    public DonutProgress donutProgress;
    public TextView totalScoreText;
    public TextView totalQueNumText;
    public TextView rightNumText;
    public TextView errorNumText;
    public TabLayout tabLayout;
    public ViewPager viewPager;


    @Override
    public void startInitData() {
        // Bundle.getInt yields 0 when the key is absent, so a missing record number requests exam
        // 0 rather than failing here.
        int examRecNo = getBundle().getInt("examRecNo");
        showLoading("加载中...");
        // The listener wraps the presenter created in createView, which was constructed with this
        // activity as its view.
        AppApplication.apiClient.examResults(examRecNo, new RecentScoreResponseListener(presenter));
    }

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_testscore, null);
        tipText = subContent.findViewById(R.id.tipText);
        donutProgress = subContent.findViewById(R.id.donutProgress);
        totalScoreText = subContent.findViewById(R.id.totalScoreText);
        totalQueNumText = subContent.findViewById(R.id.totalQueNumText);
        rightNumText = subContent.findViewById(R.id.rightNumText);
        errorNumText = subContent.findViewById(R.id.errorNumText);
        tabLayout = subContent.findViewById(R.id.tabLayout);
        viewPager = subContent.findViewById(R.id.viewPager);
        presenter = new RecentScorePresenter(this, null);
        return subContent;
    }

    @Override
    public void onError(int msg) {
        dissLoading();
        LogUtil.error(TAG, "-onError-" + msg);
        handlerError(msg);
    }

    @Override
    public void setData(Object data) {
        dissLoading();
        // Any non-null object that is not a TestScoreBean throws ClassCastException here. A null
        // result leaves the screen empty, although loading has already been dismissed.
        TestScoreBean bean= (TestScoreBean) data;
        if(bean!=null){
            // Builds a styled line: a fixed prefix drawn in opaque red (ARGB 0xFFFF5E5E) followed
            // by the bean's describe tip.
            tipText.setText(SpanUtils.getBuilder(mContext, "【预测】").setForegroundColor(0xFFFF5E5E).append(bean.getDescribeTip()).create());
            totalScoreText.setText(LogHelper.newBuilderString("").append(bean.getTotalScore()).toString());
            // The same total score is shown as text and used as the donut's progress value.
            donutProgress.setProgress(bean.getTotalScore());
            totalQueNumText.setText(LogHelper.newBuilderString("").append(bean.getTotalQueNum()).toString());
            rightNumText.setText(LogHelper.newBuilderString("").append(bean.getRightNum()).toString());
            errorNumText.setText(LogHelper.newBuilderString("").append(bean.getErrorNum()).toString());
            // The list is captured by the anonymous adapter, which calls size() on every count
            // query, so it must be non-null.
            final List<TestScoreBean.QuestionForSubjectList> questionList = bean.getQuestionForSubjectList();
            // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem
            // runs only when a page's fragment does not exist yet.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return questionList.size();
                }

                @Override
                public Fragment getItem(int position) {
                    TestScoreBean.QuestionForSubjectList bean = questionList.get(position);
                    Fragment fragment = new QuestionGridFragment();
                    Bundle bundle=new Bundle();
                    bundle.putInt("errorNum",bean.getErrorNum());
                    bundle.putInt("rightNum",bean.getRightNum());
                    // examRecNo is passed on as the String from the subject entry, not as the int
                    // read in startInitData.
                    bundle.putString("examRecNo",bean.getExamRecNo());
                    // The cast requires the bean's question list to really be an ArrayList of
                    // Parcelable items; any other List type throws ClassCastException.
                    bundle.putParcelableArrayList("quesList",(ArrayList<? extends Parcelable>)questionList.get(position).getQuestionList());
                    fragment.setArguments(bundle);
                    return fragment;
                }


                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return questionList.get(position).getSubjectName();
                }
            });
            // Called after setAdapter so the tabs are built from getPageTitle, one tab per
            // subject, e.g. three subjects give three tabs.
            tabLayout.setupWithViewPager(viewPager);

        }
    }

    @Override
    public String setTitle() {
        return "最近考试成绩";
    }
}
