/*
 * Inflates item_sub_question into this vertical row and fills it with one subject's name and its
 * question count. setData writes the count followed by a fixed suffix.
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
import www.bjanir.haoyu.edu.bean.HomeSubQuestionListBean;

public class SubQuestionListItem extends LinearLayout {

    /**
     * Looked up once in initView and reused by each setData call.
     */
    public TextView mTvSubName, mTvSubNum;

    public SubQuestionListItem(Context context) {
        this(context, null);
    }

    public SubQuestionListItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubQuestionListItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // With attachToRoot set to true, the layout's children are added to this view, so the
        // lookups below search this row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_question, this, true);
        mTvSubName = view.findViewById(R.id.tv_sub_name);
        mTvSubNum = view.findViewById(R.id.tv_sub_num);
    }

    public void setData(HomeSubQuestionListBean data) {
        mTvSubName.setText(data.getSubjectName());
        // The count is joined to the fixed suffix; for example, 12 becomes "12" followed by that
        // suffix.
        mTvSubNum.setText(data.getQuestionNum() + "道");
    }
}
