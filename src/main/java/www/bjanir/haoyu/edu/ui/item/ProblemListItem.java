/*
 * Draws one row of the help question list in code: a single-line title ending in an arrow icon,
 * followed by a thin light divider. setData only sets the title text.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.bean.ProblemListBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ProblemListItem extends LinearLayout {
  public TextView mTextView;

  public ProblemListItem(Context context) {
    this(context, null);
  }

  public ProblemListItem(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProblemListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    setOrientation(VERTICAL);
    setLayoutParams(LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    mTextView = new TextView(context);
    // Text is held to one line and cut with an ellipsis at the end, so long titles never push the
    // arrow icon off the row.
    mTextView.setTextSize(15);
    mTextView.setTextColor(0xFF333333);
    mTextView.setSingleLine(true);
    mTextView.setEllipsize(TextUtils.TruncateAt.END);
    mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.next_icon, 0);
    mTextView.setCompoundDrawablePadding(AndroidUtilities.dp(5));

    addView(mTextView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL,
        15, 5, 15, 10));

    // The divider's margins keep it inset from both sides and spaced from the title above.
    View lineView = new View(context);
    lineView.setBackgroundColor(0xFFF5F5F5);
    addView(lineView, LayoutParamsFactory.createLinear(LayoutParams.MATCH_PARENT, 1, 15.0F, 10.0F, 15.0F, 10.0F));
  }

  public void setData(ProblemListBean.HelpTitleList data) {
    // The bean must be non-null; a null title just clears the text.
    mTextView.setText(data.getHelpTitle());
  }
}
