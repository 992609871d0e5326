/*
 * Shows one question of the error-analysis pager: progress, accuracy, the question as HTML, its
 * explanation, the options with highlights and an answer line. createView reads the page's text
 * from its arguments, then takes the matching question object from the host ErrorPaseActivity and
 * hands it to showVerOptions, which rebuilds the option description rows and the option buttons.
 * The fragment keeps no list of its own, so the host's list must already be set when the page view
 * is created.
 */
package app.score.recent.errorparse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.util.SpanUtils;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.ErrorParseBean;
import www.bjanir.haoyu.edu.ui.home.course.score.errorques.ErrorPaseActivity;

public class ErrorAnalysisFragment extends BaseFragment {

    public TextView progressView;
    public TextView accuracyView;
    public WebView questionWebView;
    public LinearLayout optionDescribeLayout;
    public LinearLayout optionButtonsLayout;


    public TextView detailView;
    public TextView answerView;
    public LinearLayout answerContainer;

    /**
     * 1-based position of this page, from the "index" argument; index 1 maps to list entry 0.
     */
    public int index;
    /**
     * Shown after the slash in the progress text, e.g. index 3 and totalNum 10 read "3/10"; it
     * comes from the response's total, not from the list size.
     */
    public int totalNum;

    public String questionText;
    public String accuracyText;

    public String questionDetail;
    public ErrorParseBean.QuestionInfoList questionInfo;

    /**
     * Both layouts are cleared first, so calling this again never duplicates views; a null
     * question leaves them empty.
     */
    public void showVerOptions(ErrorParseBean.QuestionInfoList questionInfo) {
        optionDescribeLayout.removeAllViews();
        optionButtonsLayout.removeAllViews();
        if (questionInfo == null) {
            return;
        }
        // One text row per option, selection then description, e.g. selection "B" with description
        // "4" gives "B 4".
        for (int i = 0; i < questionInfo.getSelectOption().size(); i++) {

            ErrorParseBean.QuestionInfoList.SelectOption option = questionInfo.getSelectOption().get(i);

            TextView describeTextView = new TextView(mContext);
            describeTextView.setText(option.getSelection() + " " + option.getSelectDescribe());
            describeTextView.setTextColor(0xff333333);
            describeTextView.setTextSize(16);
            optionDescribeLayout.addView(describeTextView, LayoutParamsFactory.createLinear(-2, -2, 0.0F, 10.0F, 0.0F, 10.0F));
        }


        this.questionInfo = questionInfo;
        for (int i = 0; i < this.questionInfo.getSelectOption().size(); i++) {

            ErrorParseBean.QuestionInfoList.SelectOption option = this.questionInfo.getSelectOption().get(i);


            TextView btRem = new TextView(mContext);
            btRem.setText(option.getSelection());
            btRem.setTextColor(0xff333333);
            btRem.setTextSize(16);
            // Each button's id is its option index, counting from 0.
            btRem.setId(i);

            btRem.setBackgroundResource(R.drawable.chioce_background);
            btRem.setGravity(Gravity.CENTER);
            // The answer string, also shown after "您选择" below, is compared one character at a
            // time. Each option whose selection equals one of those characters is marked with
            // fornt_right when the question was answered right, or with fornt_red and white text
            // when it was wrong. For example, answer "AC" marks options A and C, and a selection
            // longer than one character never matches.
            if (questionInfo.getIsRight() == 1) {
                String answer = questionInfo.getAnswer();

                for (int j = 0; j < answer.length(); j++) {

                    if (option.getSelection().equals("" + answer.charAt(j))) {
                        btRem.setBackgroundResource(R.drawable.fornt_right);
                        btRem.setTextColor(0xff333333);
                    }
                }


            } else if (questionInfo.getIsRight() == 0) {
                String answer = questionInfo.getAnswer();
                for (int j = 0; j < answer.length(); j++) {

                    if (option.getSelection().equals("" + answer.charAt(j))) {
                        btRem.setBackgroundResource(R.drawable.fornt_red);
                        btRem.setTextColor(0xffffffff);
                    }
                }

            }

            optionButtonsLayout.addView(btRem, LayoutParamsFactory.createLinear(50, 50, Gravity.CENTER, 0, 0, 25, 0));
        }
    }

    public ErrorPaseActivity activity;

    @Override
    public void onVisible() {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.app_fragment_error_analysis, null);
        progressView = (TextView) contentView.findViewById(R.id.progress);
        accuracyView = contentView.findViewById(R.id.accuracy);
        questionWebView = (WebView) contentView.findViewById(R.id.web_view);
        optionDescribeLayout = (LinearLayout) contentView.findViewById(R.id.option_describe_linear);
        optionButtonsLayout = (LinearLayout) contentView.findViewById(R.id.btn_lay);
        answerView = contentView.findViewById(R.id.answer);
        answerContainer = contentView.findViewById(R.id.answer_container);

        detailView = contentView.findViewById(R.id.detail);

        // Both answer views are made visible whatever the layout sets.
        answerView.setVisibility(View.VISIBLE);
        answerContainer.setVisibility(View.VISIBLE);


        Bundle bundle = getArguments();
        // The arguments must not be null here; pages built in ErrorParseResponseListener always
        // get them.
        index = bundle.getInt("index");
        totalNum = bundle.getInt("totalNum");
        int questionType = bundle.getInt("questionType");
        int questionNo = bundle.getInt("questionNo");

        questionText = bundle.getString("question");
        questionDetail = bundle.getString("questionDetail");
        // "rightFlex" holds the accuracy text; the sender already turns a null or empty value into
        // "".
        accuracyText = bundle.getString("rightFlex");


        //设置进度
        progressView.setText(SpanUtils.getBuilder(mContext, index + "")
                .append("/" + totalNum)
                .setForegroundColor(Color.GRAY)
                .create());
        //设置正确率
        accuracyView.setText(SpanUtils.getBuilder(mContext, "正确率:")
                .append(accuracyText)
                .setForegroundColor(0xff333333)
                .create());
        //设置题目
        questionWebView.loadDataWithBaseURL(null, questionText, "text/html", "utf-8", null);

        // The explanation is shown as plain text, unlike the question, which the WebView renders
        // as HTML.
        detailView.setText(questionDetail);


        // The host must be ErrorPaseActivity. index - 1 maps back to the list position, so the
        // activity's list must hold at least index entries. The options and the answer line both
        // show this page's own question.
        activity = (ErrorPaseActivity) getActivity();
        ErrorParseBean.QuestionInfoList question = activity.getQuestionInfoLists().get(index - 1);
        showVerOptions(question);

        // An empty rightSelection shows just "答案 ".
        answerView.setText(SpanUtils.getBuilder(mContext, "答案 ")
                .append(TextUtils.isEmpty(question.getRightSelection()) ? "" : question.getRightSelection())
                .setForegroundColor(0xff0079fe)
                .append("  您选择 ")
                .append(question.getAnswer()+"")
                .setForegroundColor(0xffff5e5e)
                .create());
        return contentView;
    }

    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {

    }
}
