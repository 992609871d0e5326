/*
 * Handles the response to an exam submission. After hiding the loading indicator, a successful
 * non-null result shows a success toast, dismisses any open result dialog, opens
 * RecentTestScoreActivity with the exam record number, and closes AnswerActivity. A failure shows
 * a retry toast.
 */
package app.exam.answer;

import android.os.Bundle;

import www.bjanir.haoyu.edu.bean.ExamResultBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerActivity;
import www.bjanir.haoyu.edu.ui.home.course.score.RecentTestScoreActivity;

/**
 * Handles the response to submitting an exam paper.
 */
public class ExamSubmitFinishAltListener implements CcApiClient.OnCcListener{

    public final AnswerActivity activity;

    public ExamSubmitFinishAltListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult data) {
        activity.dissLoading();
        if (data.isOk()) {
            ExamResultBean bean = (ExamResultBean) data.getData();
            if (bean == null) {
                // A successful response with no result returns silently, leaving the answer screen
                // open with no toast.
                return;
            }

            activity.showToast("交卷成功");
            if (activity.resultDialog != null) {
                activity.resultDialog.dismiss();
            }

            Bundle args = new Bundle();
            args.putInt("examRecNo", bean.getExamRecNo());
            activity.startPage(new RecentTestScoreActivity(), args);
            // The answer screen is closed only after the score page has been started.
            activity.finish();
        } else {
            activity.showToast("交卷失败,请稍后重试");
        }
    }
}
