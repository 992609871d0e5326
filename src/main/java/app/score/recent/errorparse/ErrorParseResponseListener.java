/*
 * Turns the error-question reply into the pages of ErrorPaseActivity's ViewPager. The loading
 * indicator is closed first on every reply. A non-empty list is stored on the activity and then
 * drives an adapter whose pages are ErrorAnalysisFragment instances, while a null or empty list or
 * a failed request shows a toast instead.
 */
package app.score.recent.errorparse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import www.bjanir.haoyu.edu.bean.ErrorParseBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.score.errorques.ErrorPaseActivity;

public class ErrorParseResponseListener implements CcApiClient.OnCcListener {

    public final ErrorPaseActivity activity;

    public ErrorParseResponseListener(ErrorPaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult apiResult) {
        activity.dissLoading();
        if (apiResult.isOk()) {

            ErrorParseBean bean = (ErrorParseBean) apiResult.getData();
            if (bean != null && bean.getQuestionInfoList()!=null && bean.getQuestionInfoList().size()>0) {
                // The list is stored before the adapter is attached, because each page reads its
                // question from the activity by position when its view is created.
                activity.questionInfoLists = bean.getQuestionInfoList();
                activity.setQuestionInfoLists(activity.questionInfoLists);
                activity.viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // FragmentPagerAdapter calls getItem only when it has no fragment yet for
                        // a position, and each new page is also recorded in activity.fragments.
                        // Position 0 gets index 1, which the page maps back to entry 0.
                        ErrorParseBean.QuestionInfoList info = bean.getQuestionInfoList().get(position);
                        ErrorAnalysisFragment fragment = new ErrorAnalysisFragment();
                        activity.fragments.add(fragment);
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", position + 1);
                        // The total comes from the response rather than the list size, so the
                        // "index/total" figure can differ from the number of pages.
                        bundle.putInt("totalNum", bean.getTotalNum());
                        bundle.putInt("questionType", info.getQuestionType());
                        bundle.putInt("questionNo", info.getQuestionNo());
                        bundle.putString("question", info.getQuestion());
                        bundle.putString("questionDetail", info.getQuestionDetail());
                        bundle.putString("rightFlex", TextUtils.isEmpty(info.getRightFlex()) ? "" : info.getRightFlex());

                        fragment.setArguments(bundle);
                        return fragment;
                    }

                    @Override
                    public void setPrimaryItem(ViewGroup container, int position, Object object) {
                        super.setPrimaryItem(container, position, object);
                        ErrorParseBean.QuestionInfoList info = bean.getQuestionInfoList().get(position);
                        // Runs as a page becomes current and relabels the shared type header: type
                        // 1 reads "单选题" and every other type reads "多选题".
                        activity.typeText.setText(info.getQuestionType() == 1 ? "单选题" : "多选题");
                    }

                    @Override
                    public int getCount() {
                        return bean.getQuestionInfoList().size();
                    }
                });
            } else {
                // A null or empty list closes the screen after the toast.
                activity.showToast("没有错题哦");
                activity.finish();
            }
        } else {
            activity.showToast("获取试卷失败,请稍后重试");
            // After the toast, the failure's status goes to the activity's own error handling.
            activity.handlerError(apiResult.getstatus());
        }
    }
}
