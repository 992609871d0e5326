/*
 * Shows one exam question in a fragment: the question HTML in a web view, a progress label, the
 * correct rate, a text list of options and a row of tappable option letters. createView reads the
 * question's fields from the arguments bundle, takes the option list from the hosting
 * AnswerActivity and passes it to showVerOptions, which fills the description list and then calls
 * addOptionViews for the tappable row. Each tap runs optionClickListener, which changes the
 * options' selected flags, reports the answer through the ResultAnswerClick set with
 * setAnswerClick, and rebuilds the row so its colours follow the new flags.
 */
package www.bjanir.haoyu.edu.ui.home.course.question.answer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.util.SpanUtils;
import app.text.LogHelper;

import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.ExamQuestionListBean;

/**
 * Description : 选项布局
 */
public class AnswerFragment extends BaseFragment {


    public TextView progressText, selectedText, rightRateText;
    public LinearLayout descriptionLayout, optionLayout;
    public WebView webView;
    /**
     * Filled from the arguments bundle in createView; index and totalNum only feed the progress
     * label.
     */
    public int index;
    public int totalNum;
    public String question;
    public String rightFlex;
    /**
     * A value of 1 means single choice in optionClickListener; every other value is handled as
     * multiple choice.
     */
    public int questionType;

    //题号
    public int questionNo;
    public AnswerActivity activity;

    /**
     * The list whose selected flags the click listener flips. It is assigned in addOptionViews,
     * not copied, so the option objects are shared with whoever supplied the list, and taps rely
     * on that assignment having run.
     */
    public List<ExamQuestionListBean.QuestionInfoList.SelectOption> selectOptions;


    /**
     * Empty overrides of BaseFragment hooks; this fragment does nothing with a play listener or
     * with becoming visible.
     */
    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_testpaper_questionparsing, null);
        progressText = contentView.findViewById(R.id.progress_tv);
        rightRateText = contentView.findViewById(R.id.correct_rate);
        webView = contentView.findViewById(R.id.web_view);
        descriptionLayout = contentView.findViewById(R.id.describe_layout);
        optionLayout = contentView.findViewById(R.id.option_layout);
        selectedText = contentView.findViewById(R.id.selected_tv);


        // Arguments must be set before the view is created, since the bundle is read without a
        // null check; missing int keys give 0 and missing string keys give null.
        Bundle bundle = getArguments();
        index = bundle.getInt("index");
        totalNum = bundle.getInt("totalNum");
        questionType = bundle.getInt("questionType");
        questionNo = bundle.getInt("questionNo");
        question = bundle.getString("question");
        rightFlex = bundle.getString("rightFlex");
        // The progress label is appended from index, a slash and totalNum, so index 3 of 10 reads
        // 3/10, tinted grey.
        progressText.setText(SpanUtils.getBuilder(mContext, LogHelper.newBuilderString("").append(index).toString())
                .append(LogHelper.newBuilderString("/").append(totalNum).toString())
                .setForegroundColor(Color.GRAY).create());

        rightRateText.setText(SpanUtils.getBuilder(mContext, "正确率:").append(rightFlex).setForegroundColor(0xff333333).create());
        // With no base URL and no history URL, the question string is rendered directly as UTF-8
        // HTML.
        webView.loadDataWithBaseURL(null, question, "text/html", "utf-8", null);
        // The host must be an AnswerActivity, otherwise this cast throws ClassCastException.
        activity = (AnswerActivity) getActivity();
        showVerOptions(activity.getSelectOption());
        return contentView;
    }

    /**
     * Clears both containers first so repeated calls do not stack views; with a null list both
     * stay empty and no option buttons are built.
     */
    public void showVerOptions(List<ExamQuestionListBean.QuestionInfoList.SelectOption> selectOptions) {
        descriptionLayout.removeAllViews();
        optionLayout.removeAllViews();
        if (null == selectOptions)
            return;
        for (int i = 0; i < selectOptions.size(); i++) {
            ExamQuestionListBean.QuestionInfoList.SelectOption selectOption = selectOptions.get(i);
            TextView textView = new TextView(mContext);
            textView.setText(selectOption.getSelection() + " " + selectOption.getSelectDescribe());
            textView.setTextColor(0xff333333);
            textView.setTextSize(16f);
            // -2 equals the platform's WRAP_CONTENT constant.
            descriptionLayout.addView(textView, LayoutParamsFactory.createLinear(-2, -2,
                    0f, 10f, 0f, 10f));
        }
        addOptionViews(selectOptions);
    }


    /**
     * Appends one square button per option, so a caller wanting a fresh row must clear
     * optionLayout first, as the click listener does. Each button's id is its list index, which is
     * how a click is mapped back to its option.
     */
    public final void addOptionViews(List<ExamQuestionListBean.QuestionInfoList.SelectOption> selectOptions) {
        this.selectOptions = selectOptions;
        for (int i = 0; i < this.selectOptions.size(); i++) {
            ExamQuestionListBean.QuestionInfoList.SelectOption sel = this.selectOptions.get(i);
            TextView textView = new TextView(mContext);
            textView.setText(sel.getSelection());
            textView.setTextColor(0xff333333);
            textView.setTextSize(16f);
            textView.setId(i);
            textView.setGravity(Gravity.CENTER);
            if (sel.isSelected()) {
                textView.setBackgroundResource(R.drawable.included_green);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackgroundResource(R.drawable.included_unselect);
                textView.setTextColor(0xff333333);
            }
            textView.setOnClickListener(optionClickListener);
            optionLayout.addView(textView, LayoutParamsFactory.createLinear(50, 50,
                    Gravity.CENTER, 0, 0, 25, 0));
        }
    }


    /**
     * Changes the selected flags first, then clears and rebuilds the button row so each background
     * matches the new state.
     */
    public View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            optionLayout.removeAllViews();
            for (int i = 0; i < selectOptions.size(); i++) {
                ExamQuestionListBean.QuestionInfoList.SelectOption selectOption = selectOptions.get(i);
                // Single choice: the tapped option toggles and every other option is cleared. With
                // B selected, tapping C (id 2) clears A and B, selects C and reports C; tapping C
                // again deselects it, reports an empty answer and hides the chosen-answer label.
                if (questionType == 1) {
                    if (i == ((TextView) v).getId()) {
                        if (selectOption.isSelected()) {
                            selectOption.setSelected(false);
                            if (null != answerClick) {
                                answerClick.selectBody(questionNo + "", "");
                            }
                            selectedText.setVisibility(View.GONE);

                        } else {
                            selectOption.setSelected(true);
                            if (null != answerClick) {
                                answerClick.selectBody(questionNo + "", selectOption.getSelection());
                            }
                            selectedText.setVisibility(View.VISIBLE);
                            selectedText.setText(SpanUtils.getBuilder(mContext, "您选择 ").append(selectOption.getSelection())
                                    .setForegroundColor(0xff0079fe).create());
                        }

                    } else {
                        selectOption.setSelected(false);
                    }
                } else {
                    // Multiple choice: only the tapped option toggles; the others keep their
                    // state.
                    if (i == ((TextView) v).getId()) {
                        if (selectOption.isSelected()) {
                            selectOption.setSelected(false);
                        } else {
                            selectOption.setSelected(true);
                        }
                    }
                    // The answer is rebuilt from scratch by appending the selection of each
                    // selected option in list order, so with A and C selected it becomes AC; with
                    // none selected it stays empty.
                    String multiAnsIds = "";
                    for (int j = 0; j < selectOptions.size(); j++) {
                        if (selectOptions.get(j).isSelected()) {
                            multiAnsIds = LogHelper.newBuilderString(multiAnsIds).append(selectOptions.get(j).getSelection()).toString();
                        }
                    }
                    if (null != answerClick) {
                        answerClick.selectBody(questionNo + "", multiAnsIds);
                    }
                    selectedText.setVisibility(View.VISIBLE);
                    selectedText.setText(SpanUtils.getBuilder(mContext, "您选择 ").append(multiAnsIds)
                            .setForegroundColor(0xff0079fe).create());
                }
            }
            addOptionViews(selectOptions);
        }
    };

    /**
     * Optional receiver of answers; every report is null-checked, so without it taps only change
     * the display.
     */
    public ResultAnswerClick answerClick;

    /**
     * Receives the question number as a string and the chosen selections, empty when nothing is
     * chosen.
     */
    public interface ResultAnswerClick {
        void selectBody(String questionId, String userAnswerIds);
    }

    public void setAnswerClick(ResultAnswerClick click) {
        this.answerClick = click;
    }

}
