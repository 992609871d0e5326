/*
 * Shows one question category row, inflating a fixed layout once and then setting the category
 * name and its question count, suffixed with a count word, in setData.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.HomeQuestionListBean;

public class QuestionListItem extends LinearLayout {
  public TextView mTvCategoryName, mTvQuestionsNum;

  public QuestionListItem(Context context) {
    this(context, null);
  }

  public QuestionListItem(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuestionListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    setOrientation(VERTICAL);
    setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    // With attachToRoot true the result is this item itself, so the lookups below search its own
    // children.
    View view = LayoutInflater.from(context).inflate(R.layout.item_question_list, this, true);

    mTvCategoryName = view.findViewById(R.id.tv_category_name);
    mTvQuestionsNum = view.findViewById(R.id.tv_questions_num);
  }

  public void setData(HomeQuestionListBean data) {
    mTvCategoryName.setText(data.getClassifyName());
    // The count is appended as a number with a count suffix; a count of 12 reads "12道".
    mTvQuestionsNum.setText(new StringBuilder().append(data.getQuestionNum()).append("道").toString());
  }
}
