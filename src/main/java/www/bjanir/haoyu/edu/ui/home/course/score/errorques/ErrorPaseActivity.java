/*
 * Shows an answer analysis for the questions of one exam record, one pager page per question.
 * startInitData reads the record number as a String and an isRight flag from the bundle. It then
 * requests the question answer info with an ErrorParseResponseListener that holds this activity,
 * and the accessors let that data be stored on the activity. On each page selection, the type
 * label is set and the fragment at the same index is told to show that question's options. For
 * this reason, questionInfoLists and fragments must line up index by index before the user pages.
 */
package www.bjanir.haoyu.edu.ui.home.course.score.errorques;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.score.recent.errorparse.ErrorParseResponseListener;
import app.score.recent.errorparse.ErrorAnalysisFragment;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.bean.ErrorParseBean;

public class ErrorPaseActivity extends BaseActivity{

    public static final String TAG = ErrorPaseActivity.class.getSimpleName();
    public List<ErrorParseBean.QuestionInfoList> questionInfoLists;
    public TextView typeText;

    public TextView pageText;
    public TextView hintText;
    public ViewPager viewPager;
    public List<BaseFragment> fragments=new ArrayList<>();
    /**
     * Held only through its getter and setter; nothing in this class reads it.
     */
    public ErrorParseBean.QuestionInfoList selectOption;
    @Override
    public void startInitData() {
        Bundle  bundle= getBundle();
        String examRecNo = bundle.getString("examRecNo");
        // Defaults to 0 when absent; it is forwarded to the server as given.
        int isRight = bundle.getInt("isRight");
        LogUtil.error(TAG,"-examRecNo-"+examRecNo+"-isRight-"+isRight);
        AppApplication.apiClient.lookQuestionAnswerInfo(examRecNo, isRight, new ErrorParseResponseListener(this));

    }


    @Override
    public View createView() {
        // The base title bar is hidden; typeText acts as the back control instead (see its click
        // listener).
        actionBarView.titleBarIsShow(false);
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_errorparse, null);
        typeText = subContent.findViewById(R.id.typeText);
        pageText = subContent.findViewById(R.id.pageText);
        hintText =subContent.findViewById(R.id.hintText);
        viewPager =subContent.findViewById(R.id.viewPager);
        // INVISIBLE keeps the hint's layout space, so showing it later does not shift the other
        // views.
        hintText.setVisibility(View.INVISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Question type 1 gets the single-choice label; every other value gets the
                // multiple-choice label.
                typeText.setText(questionInfoLists.get(i).getQuestionType()==1?"单选题":"多选题");
                ((ErrorAnalysisFragment)fragments.get(i)).showVerOptions(questionInfoLists.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tapping the type label closes the screen.
        typeText.setOnClickListener(v->finish());
        return subContent;
    }

    public List<ErrorParseBean.QuestionInfoList> getQuestionInfoLists() {
        return questionInfoLists;
    }

    public ErrorParseBean.QuestionInfoList getSelectOption() {
        return selectOption;
    }

    public void setQuestionInfoLists(List<ErrorParseBean.QuestionInfoList> questionInfoLists) {
        this.questionInfoLists = questionInfoLists;
    }

    public void setSelectOption(ErrorParseBean.QuestionInfoList selectOption) {
        this.selectOption = selectOption;
    }
}
