/*
 * Completes an exam submission on AnswerActivity. It always hides the loading indicator first. On
 * success with a result, it toasts, dismisses the result dialog if present, passes examRecNo to
 * RecentTestScoreActivity and finishes the activity; otherwise it toasts a failure message.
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
public class ExamSubmitFinishListener implements CcApiClient.OnCcListener{

    public final AnswerActivity activity;

    public ExamSubmitFinishListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        activity.dissLoading();
        if (result.isOk()) {
            ExamResultBean data = (ExamResultBean) result.getData();
            if (data == null) {
                // A null result on an ok response exits without feedback, and the activity stays
                // open.
                return;
            }

            activity.showToast("交卷成功");
            if (activity.resultDialog != null) {
                activity.resultDialog.dismiss();
            }

            Bundle args = new Bundle();
            args.putInt("examRecNo", data.getExamRecNo());
            activity.startPage(new RecentTestScoreActivity(), args);
            // Finishing after startPage closes the answer screen once the score page is opened.
            activity.finish();
        } else {
            activity.showToast("交卷失败,请稍后重试");
        }
    }
}
