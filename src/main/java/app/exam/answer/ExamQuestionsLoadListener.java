/*
 * Handles the response that loads an exam's questions, writing straight into AnswerActivity's
 * public fields. It first hides the loading indicator. A successful, non-empty question list is
 * stored, and when activitiesNo is positive a countdown is started from the limit time. It then
 * records the start time and a timestamp exam code, and installs a pager adapter that builds one
 * AnswerFragment per question. A failure goes to handlerError; a successful but null or empty list
 * changes nothing except hiding the loader.
 */
package app.exam.answer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import www.bjanir.haoyu.edu.bean.ExamQuestionListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerActivity;
import www.bjanir.haoyu.edu.ui.home.course.question.answer.AnswerFragment;

public class ExamQuestionsLoadListener implements CcApiClient.OnCcListener{

    public final AnswerActivity activity;

    public ExamQuestionsLoadListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult data) {
        activity.dissLoading();
        if (data.isOk()) {
            final ExamQuestionListBean bean = (ExamQuestionListBean) data.getData();
            // Guards against a null bean or a null or empty list; in that case no fields are set
            // and no adapter is attached.
            if (bean != null && bean.getQuestionInfoList() != null && bean.getQuestionInfoList().size() > 0) {
                activity.questionList = bean.getQuestionInfoList();
                // The countdown is only started when activitiesNo is positive; otherwise the paper
                // has no timer.
                if (activity.activitiesNo > 0 ) {
                    activity.pendingText = bean.getLimitTime();
                    // the limit time is "h:m:s", "m:s" or "s"; convert it to milliseconds
                    String[] parts = activity.pendingText.split(":");
                    // A value with more than three colon-separated parts matches no branch below,
                    // so startCountDown is never called.
                    int length = parts.length;
                    String seconds;
                    long millis;
                    if (length == 3) {
                        String hours = parts[0];
                        String minutes = parts[1];
                        seconds = parts[2];
                        // The "00"/"0" checks only skip parsing, since those values add nothing.
                        // Any other non-numeric part makes Long.parseLong throw
                        // NumberFormatException, which is not caught here.
                        if (!"00".equals(hours) && !"0".equals(hours)) {
                            millis = Long.parseLong(hours) * 60L * 60L * 1000L;
                        } else {
                            millis = 0L;
                        }
                        if (!"00".equals(minutes) && !"0".equals(minutes)) {
                            millis = Long.parseLong(minutes) * 60L * 1000L + millis;
                        }
                        if (!"00".equals(seconds) && !"0".equals(seconds)) {
                            millis += Long.parseLong(seconds) * 1000L;
                        }
                        // Example: "1:30:15" gives 3,600,000 + 1,800,000 + 15,000 = 5,415,000 ms.
                        activity.startCountDown(millis);
                    } else if (length == 2) {
                        String minutes = parts[0];
                        seconds = parts[1];
                        if (!"00".equals(minutes) && !"0".equals(minutes)) {
                            millis = Long.parseLong(minutes) * 60L * 1000L + 0L;
                        } else {
                            millis = 0L;
                        }
                        if (!"00".equals(seconds) && !"0".equals(seconds)) {
                            millis += Long.parseLong(seconds) * 1000L;
                        }
                        // Example: "05:00" gives 5 × 60,000 = 300,000 ms.
                        activity.startCountDown(millis);
                    } else if (length == 1) {
                        seconds = parts[0];
                        if ("00".equals(seconds) || "0".equals(seconds)) {
                            millis = 0L;
                        } else {
                            millis = 0L;
                            millis += Long.parseLong(seconds) * 1000L;
                        }
                        // Example: "90" gives 90,000 ms, while "0" or "00" starts a zero-length
                        // countdown.
                        activity.startCountDown(millis);
                    }
                }

                // Records the start time in milliseconds right after the questions arrive.
                activity.startTime = System.currentTimeMillis();
                final Date dNow = new Date();
                final SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The exam code is the local wall-clock time to the second, formatted with the
                // default time zone.
                activity.examCode = simpleDate.format(dNow);

                activity.questionCount = bean.getQuestionInfoList().size();
                // The pager calls getItem when it needs a page, and each call builds a fresh
                // fragment from that question's data.
                activity.viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        final ExamQuestionListBean.QuestionInfoList item = bean.getQuestionInfoList().get(position);
                        // Rewrites the activity's type label each time a page is built, so it
                        // shows the type of the most recently built page, which may differ from
                        // the visible one. Type 1 shows single choice; every other value shows
                        // multiple choice.
                        activity.questionTypeView.setText(item.getQuestionType() == 1 ? "单选题" : "多选题");
                        final AnswerFragment fragment = new AnswerFragment();
                        // Appended on every getItem call, so the list follows creation order
                        // rather than page order.
                        activity.fragments.add(fragment);
                        fragment.setAnswerClick(activity);
                        if (position == 0) {
                            // The selected option is only pushed to the activity for the first
                            // question.
                            activity.setSelectOption(item.getSelectOption());
                        }

                        Bundle args = new Bundle();
                        // The index is 1-based for display, while position is 0-based.
                        args.putInt("index", position + 1);
                        args.putInt("totalNum", bean.getTotalNum());
                        args.putInt("questionType", item.getQuestionType());
                        args.putInt("questionNo", item.getQuestionNo());
                        args.putString("question", item.getQuestion());
                        args.putString("rightFlex", item.getRightFlex());
                        // Captures currentPosition at the moment the page is built, not when it is
                        // shown.
                        args.putInt("pageCount", activity.currentPosition);
                        fragment.setArguments(args);
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        // The page count is fixed to the list size captured when the response
                        // arrived.
                        return bean.getQuestionInfoList().size();
                    }
                });
            }
        } else {
            activity.handlerError(data.getstatus());
        }
    }
}
