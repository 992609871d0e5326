/*
 * An exam-record row that shows a score, pass or fail styling, a result line, right and wrong
 * counts, and the time used. setData reads one StudyList bean and switches the left panel's
 * background and the score colors according to the pass flag. The constructor builds a
 * RoundedCornerTransform with a 5 dp radius before it inflates the layout.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.RoundedCornerTransform;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.LearnExamRecordListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * PackgePath ：www.bjanir.haoyu.edu.ui.item
 */

public class LearnExamRecordListItem extends LinearLayout {
    public LinearLayout mLlLeftBg;
    public TextView mTvFraction;
    public TextView mTvFractionBelow;
    public TextView mTvResult;
    public TextView mTvTimed;
    public TextView mTvParsing;
    public TextView mTvErrorNum;
    public TextView mTvCorrectNum;
    /**
     * The field is final, so it is assigned in the constructor before initView runs.
     */
    public final RoundedCornerTransform cornerTransform;
    public LearnExamRecordListItem(Context context) {
        this(context, null);
    }

    public LearnExamRecordListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearnExamRecordListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerTransform=new RoundedCornerTransform (context, AndroidUtilities.dp (5));
        cornerTransform.setExceptCorner (false,true,false,true);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.item_learn_exam_record_list, this, true);
        mLlLeftBg = (LinearLayout) view.findViewById(R.id.ll_left_bg);
        mTvFraction = (TextView) view.findViewById(R.id.tv_fraction);
        mTvFractionBelow = (TextView) view.findViewById(R.id.tv_fraction_below);
        mTvResult = (TextView) view.findViewById(R.id.tv_result);
        mTvTimed = (TextView) view.findViewById(R.id.tv_timed);
        mTvParsing = (TextView) view.findViewById(R.id.tv_parsing);
        mTvErrorNum = (TextView) view.findViewById(R.id.tv_error_num);
        mTvCorrectNum = (TextView) view.findViewById(R.id.tv_correct_num);
    }

    public void setData(LearnExamRecordListBean.StudyList data){
        // The total score is followed by 分; for example, 85 becomes 85分.
        mTvFraction.setText(data.getTotalScore ()+"分");
        // Only the string "1" counts as passed. The empty check guards against a null flag, and
        // null, empty or any other value gets the failed background with red text.
        if(!TextUtils.isEmpty (data.getIsPass ())&&data.getIsPass ().equals ("1")){
            mLlLeftBg.setBackgroundResource (R.mipmap.bg_good_exam);
            mTvFraction.setTextColor (Color.parseColor ("#00D38B"));
            mTvFractionBelow.setTextColor (Color.parseColor ("#00D38B"));
        }else{
            mLlLeftBg.setBackgroundResource (R.mipmap.bg_bad_exam);
            mTvFraction.setTextColor (Color.parseColor ("#C12F2F"));
            mTvFractionBelow.setTextColor (Color.parseColor ("#C12F2F"));
        }
        // Concatenating with an empty string turns any value into text, so a null description
        // appears as the word null.
        mTvResult.setText("" + data.getResultDescribe ());
        mTvCorrectNum.setText(data.getRightNum ()+"题");
        mTvErrorNum.setText(data.getErrorNum ()+"题");
        // The exam length is shown as given after the 用时/ prefix; for example, 30 becomes 用时/30.
        mTvTimed.setText("用时/" + data.getExamTimeLength ());

    }
}
