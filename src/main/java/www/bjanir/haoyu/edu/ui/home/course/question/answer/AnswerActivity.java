/*
 * Runs an answering session over a ViewPager of AnswerFragment pages. startInitData chooses the
 * mode from the bundle: with paperActivitiesNo above 0 it loads that paper's questions, otherwise
 * it first generates a practice paper and then loads its questions, both loads reporting to
 * ExamQuestionsLoadListener. Each page reports a choice through selectBody into the answers map,
 * and every page change calls showQuestion to set the type label and redraw that page's options.
 * Handing in, from the confirm dialog or the countdown, stops the timer, turns the answers into a
 * JSON list in paper order and sends them with saveExamResults.
 */
package www.bjanir.haoyu.edu.ui.home.course.question.answer;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import app.dialog.TipDialog;
import app.exam.answer.ExamQuestionsLoadListener;
import app.exam.answer.ExamSubmitFinishAltListener;
import app.exam.answer.ExamSubmitFinishListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.bean.AnswerResultBean;
import www.bjanir.haoyu.edu.bean.ExamPaperBean;
import www.bjanir.haoyu.edu.bean.ExamQuestionListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Description : 答题. One page per question, then the paper is handed in.
 * <p>
 * Practice (bundle "subjectNo", "refreshNum"): a paper of refreshNum questions is generated for
 * the subject first. Mock exam (bundle "paperActivitiesNo", "paperNo"): the paper of the activity
 * is loaded and the limit time counts down; at zero the paper is handed in.
 */
public class AnswerActivity extends BaseActivity implements AnswerFragment.ResultAnswerClick {

    /**
     * examType sent with saveExamResults.
     */
    public static final int EXAM_TYPE_PRACTICE = 1;
    public static final int EXAM_TYPE_MOCK = 2;

    public TextView questionTypeView;
    public TextView timeView;
    public TextView prevView, nextView, submitView;
    public ViewPager viewPager;

    /**
     * The mock exam activity; 0 in practice. A countdown starts only when it is above 0.
     */
    public int activitiesNo;
    /**
     * From the bundle for a mock exam; replaced by the generated paper's number in practice.
     */
    public int paperNo;
    public int subjectNo;
    public int refreshNum;
    /**
     * Limit time of the paper, "h:m:s".
     */
    public String pendingText;
    public long startTime;
    /**
     * Load time of the paper, "yyyy-MM-dd HH:mm:ss"; sent as beginTime.
     */
    public String examCode;
    public int questionCount;
    /**
     * Index of the page on screen, kept by showQuestion.
     */
    public int currentPosition;
    public List<ExamQuestionListBean.QuestionInfoList> questionList;
    public List<AnswerFragment> fragments = new ArrayList<>();
    /**
     * Options of the question on screen, set by showQuestion.
     */
    public List<ExamQuestionListBean.QuestionInfoList.SelectOption> selectOption;
    /**
     * questionNo -> chosen labels ("" after the choice was cleared).
     */
    public Map<String, String> answers = new HashMap<>();
    public TipDialog resultDialog;
    public CountDownTimer countDownTimer;

    @Override
    public View createView() {
        subContent = LayoutInflater.from(mContext).inflate(R.layout.activity_answer, null);
        questionTypeView = subContent.findViewById(R.id.answer_type);
        timeView = subContent.findViewById(R.id.answer_time);
        viewPager = subContent.findViewById(R.id.answer_pager);
        prevView = subContent.findViewById(R.id.answer_prev);
        nextView = subContent.findViewById(R.id.answer_next);
        submitView = subContent.findViewById(R.id.answer_submit);
        // Hidden until startCountDown runs with a positive limit, so practice shows no timer.
        timeView.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showQuestion(position);
            }
        });
        // The pages are built after the adapter is set, and each build relabels the question
        // type; once they are built the label is set back to the page on screen.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) ->
                viewPager.post(() -> showQuestion(viewPager.getCurrentItem())));
        prevView.setOnClickListener(v -> {
            // The next button compares against questionCount, so that count has to be set together
            // with the question list.
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        nextView.setOnClickListener(v -> {
            if (viewPager.getCurrentItem() < questionCount - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                // On the last question the next button only tells the user so; handing in is a
                // separate button.
                showToast("已经是最后一题了");
            }
        });
        submitView.setOnClickListener(v -> showSubmitDialog());
        return subContent;
    }

    @Override
    public String setTitle() {
        return "答题";
    }

    @Override
    public void startInitData() {
        Bundle bundle = getBundle();
        // Missing keys read as 0, so a bundle without paperActivitiesNo runs practice.
        activitiesNo = bundle.getInt("paperActivitiesNo");
        paperNo = bundle.getInt("paperNo");
        subjectNo = bundle.getInt("subjectNo");
        refreshNum = bundle.getInt("refreshNum");
        // Closed below only when generating fails; otherwise it stays up while the questions load.
        showLoading("加载中...");
        if (activitiesNo > 0) {
            AppApplication.apiClient.examQuestionlist(paperNo, activitiesNo, new ExamQuestionsLoadListener(this));
        } else {
            AppApplication.apiClient.generateExamPaper(subjectNo, refreshNum, new CcApiClient.OnCcListener() {
                @Override
                public void onResponse(CcApiResult result) {
                    if (result.isOk() && result.getData() != null) {
                        ExamPaperBean bean = (ExamPaperBean) result.getData();
                        paperNo = bean.getPaperNo();
                        // Practice asks for the questions with -1 in place of activitiesNo, which
                        // is 0 in this branch.
                        AppApplication.apiClient.examQuestionlist(paperNo, -1, new ExamQuestionsLoadListener(AnswerActivity.this));
                    } else {
                        dissLoading();
                        showToast("获取试卷失败,请稍后重试");
                        // The toast is followed by the shared handling of the status code.
                        handlerError(result.getstatus());
                    }
                }
            });
        }
    }

    /**
     * Shows the type of the question at position and redraws its page with its own options (a
     * page may have been built while another page's options were current).
     */
    public void showQuestion(int position) {
        // Ignores calls before the questions arrive and positions outside the list.
        if (questionList == null || position < 0 || position >= questionList.size()) {
            return;
        }
        currentPosition = position;
        ExamQuestionListBean.QuestionInfoList item = questionList.get(position);
        // Question type 1 is labelled single choice; every other value is labelled multiple
        // choice.
        questionTypeView.setText(item.getQuestionType() == 1 ? "单选题" : "多选题");
        setSelectOption(item.getSelectOption());
        for (AnswerFragment fragment : fragments) {
            // Fragment indexes count from 1, so position 0 matches index 1; a page whose option
            // layout is not built yet is skipped.
            if (fragment.index == position + 1 && fragment.optionLayout != null) {
                fragment.showVerOptions(item.getSelectOption());
            }
        }
    }

    public List<ExamQuestionListBean.QuestionInfoList.SelectOption> getSelectOption() {
        return selectOption;
    }

    public void setSelectOption(List<ExamQuestionListBean.QuestionInfoList.SelectOption> selectOption) {
        this.selectOption = selectOption;
    }

    @Override
    public void selectBody(String questionId, String userAnswerIds) {
        // A later choice for the same question replaces the earlier one; an empty string is kept
        // but counts as unanswered in getAnswerList.
        answers.put(questionId, userAnswerIds);
    }

    /**
     * Counts down the limit time on screen; at zero the paper is handed in without asking.
     */
    public void startCountDown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A zero or negative limit only cancels an old timer and starts none.
        if (millis <= 0) {
            return;
        }
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(AndroidUtilities.formatHoursMinutesSeconds(millis));
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeView.setText(AndroidUtilities.formatHoursMinutesSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The last tick may come before zero, so zero is shown explicitly.
                timeView.setText(AndroidUtilities.formatHoursMinutesSeconds(0));
                showToast("考试时间到,自动交卷");
                // Hands in without the confirm dialog.
                submitAnswers();
            }
        };
        countDownTimer.start();
    }

    /**
     * Asks before handing in, naming the questions still unanswered.
     */
    public void showSubmitDialog() {
        if (questionList == null || questionList.size() == 0) {
            return;
        }
        // Questions minus non-empty answers. Example: 20 questions with 17 chosen and one of them
        // cleared again leaves 16 answers, so 4 are named as unanswered.
        int unanswered = questionCount - getAnswerList().size();
        String desc = unanswered > 0 ? "您还有" + unanswered + "道题未作答,确认交卷吗?" : "确认交卷吗?";
        resultDialog = new TipDialog();
        resultDialog.setBundleValue("提示", desc, "");
        resultDialog.setDialogClickListener(new BaseDialogFragment.CusDialogClickListener() {
            @Override
            public void onCancelClick() {
                resultDialog.dismiss();
            }

            @Override
            public void onOkClick(String string) {
                submitAnswers();
            }
        });
        resultDialog.show(getSupportFragmentManager(), "SUBMIT_EXAM");
    }

    /**
     * The answered questions in paper order.
     */
    public List<AnswerResultBean> getAnswerList() {
        // Walks questionList rather than the map, so the order follows the paper and choices for
        // numbers not in the list are left out.
        List<AnswerResultBean> list = new ArrayList<>();
        if (questionList == null) {
            return list;
        }
        for (ExamQuestionListBean.QuestionInfoList question : questionList) {
            // The map is keyed by the question number as a string; empty or missing choices are
            // skipped.
            String selection = answers.get(String.valueOf(question.getQuestionNo()));
            if (!TextUtils.isEmpty(selection)) {
                AnswerResultBean bean = new AnswerResultBean();
                bean.setQuestionNo(String.valueOf(question.getQuestionNo()));
                bean.setSelection(selection);
                list.add(bean);
            }
        }
        return list;
    }

    public void submitAnswers() {
        // Stops the countdown so it cannot hand the paper in a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        showLoading("提交中...");
        // Gson turns the answered questions into a JSON array of the answer beans; unanswered ones
        // are not sent.
        String selectedMaps = new Gson().toJson(getAnswerList());
        if (activitiesNo > 0) {
            // The mock call also carries activitiesNo, and the two modes report to different
            // listeners.
            AppApplication.apiClient.saveExamResults(EXAM_TYPE_MOCK, paperNo, examCode, activitiesNo, selectedMaps,
                    new ExamSubmitFinishListener(this));
        } else {
            AppApplication.apiClient.saveExamResults(EXAM_TYPE_PRACTICE, paperNo, examCode, selectedMaps,
                    new ExamSubmitFinishAltListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // A running timer would otherwise hand in the paper after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
