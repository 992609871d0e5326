/*
 * Shows one question's result as a single 40x40 centred badge holding the question number. setData
 * writes the number and picks a background drawable for a right or a wrong answer.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.LogHelper;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.TestScoreBean;

public class RecentTestScoreItem extends LinearLayout {

    /**
     * Public, so callers can reach the badge directly. It keeps the accuracy background until
     * setData runs.
     */
    public TextView numberTv;

    public RecentTestScoreItem(Context context) {
        this(context, null);
    }

    public RecentTestScoreItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentTestScoreItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors delegate here, so every construction path builds the badge
        // once.
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        numberTv = new TextView(context);
        numberTv.setBackgroundResource(R.drawable.bg_number_accuracy);
        numberTv.setTextSize(15);
        numberTv.setTextColor(Color.WHITE);
        numberTv.setGravity(Gravity.CENTER);
        addView(numberTv, LayoutParamsFactory.createLinear(40, 40, Gravity.CENTER));
    }

    public void setData(TestScoreBean.QuestionForSubjectList.QuestionList question) {
        // The empty builder only turns the number into text; for example, question 7 shows "7".
        numberTv.setText(LogHelper.newBuilderString("").append(question.getQuestionNo()).toString());
        // Only the exact value 1 counts as right; 0 or any other code gets the error background.
        // Both branches set a drawable, so a reused row never keeps the previous question's
        // colour.
        if (question.getIsRight() == 1) {
            numberTv.setBackgroundResource(R.drawable.bg_number_accuracy);
        } else {
            numberTv.setBackgroundResource(R.drawable.bg_number_error);
        }

    }
}
