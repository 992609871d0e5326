/*
 * Shows an exam's questions as a grid of numbered cells, each styled by whether it was answered
 * right, next to counts of wrong and right answers and two buttons that open ErrorPaseActivity for
 * the same exam record. createView reads everything from the fragment arguments and stores the
 * record number and question list in fields before attaching the adapter, which reads the list
 * from the enclosing fragment. The buttons read the record number only when clicked.
 */
package app.score.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import java.util.ArrayList;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseFragment;
import www.bjanir.haoyu.edu.base.OnPlayListener;
import www.bjanir.haoyu.edu.bean.TestScoreBean;
import www.bjanir.haoyu.edu.ui.component.CustomGridView;
import www.bjanir.haoyu.edu.ui.home.course.score.errorques.ErrorPaseActivity;

public class QuestionGridFragment extends BaseFragment {

    public CustomGridView questionGrid;
    public TextView errorCountView;
    public TextView rightCountView;
    public Button rightButton;
    public Button wrongButton;


    /**
     * Set from the "examRecNo" argument in createView and passed on unchanged by both buttons;
     * stays null if the fragment has no arguments.
     */
    public String examRecordNo;
    /**
     * Backs the grid adapter, so it must be non-null before the grid asks for its count; the
     * arguments need to carry "quesList".
     */
    public ArrayList<TestScoreBean.QuestionForSubjectList.QuestionList> questionList;


    @Override
    public void onVisible() {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.app_fragment_question_grid, null);
        questionGrid = (CustomGridView) contentView.findViewById(R.id.question_grid);
        errorCountView = contentView.findViewById(R.id.error_count);
        rightCountView = contentView.findViewById(R.id.right_count);
        rightButton = contentView.findViewById(R.id.right_button);
        wrongButton = contentView.findViewById(R.id.wrong_button);
        rightButton.setOnClickListener(view -> openRightQuestions());
        wrongButton.setOnClickListener(view -> openWrongQuestions());
        // Without arguments no adapter is attached and the count labels keep their layout text.
        Bundle args = getArguments();
        if (args != null) {
            int error = args.getInt("errorNum");
            int right = args.getInt("rightNum");
            examRecordNo = args.getString("examRecNo");
            questionList = args.getParcelableArrayList("quesList");

            // The adapter holds no list of its own and reads questionList from the fragment, so
            // the field must be set before this line.
            QuestionGridAdapter questionGridAdapter = new QuestionGridAdapter(null);
            questionGrid.setAdapter(questionGridAdapter);
            // For example, errorNum 3 shows "3道"; a missing key reads as 0.
            errorCountView.setText(error + "道");
            rightCountView.setText(right + "道");

        }
        return contentView;
    }


    /**
     * One cell per question, in list order.
     */
    public class QuestionGridAdapter extends BaseAdapter {

        public QuestionGridAdapter(QuestionItemClickListener questionItemClickListener) {
        }

        //返回按钮数量
        @Override
        public int getCount() {
            return questionList.size();
        }

        //获取当前选项
        @Override
        public Object getItem(int position) {
            return questionList.get(position);
        }

        //获取当前选项id
        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id only identifies a question while the list
            // order stays the same.
            return position;
        }

        //编辑按钮内容
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call builds a new row that holds a single label.
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            //初始化按钮
            TextView btn_top = new TextView(mContext);
            btn_top.setBackgroundResource(R.drawable.fornt_right);
            btn_top.setTextSize(14);
            btn_top.setTypeface(SelectorDrawables.boldTypeface);
            btn_top.setTextColor(Color.WHITE);
            btn_top.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams llp = LayoutParamsFactory.createLinear(40, 40, 0.0F, 0.0F, 10.0F, 10.0F);
            linearLayout.addView(btn_top, llp);
            //绑定文字与对应positon
            btn_top.setText((position + 1) + "");
            // isRight 1 picks fornt_right; any other value, including 0, picks fornt_red.
            if (questionList.get(position).getIsRight() == 1) {
                btn_top.setBackgroundResource(R.drawable.fornt_right);
            } else {
                btn_top.setBackgroundResource(R.drawable.fornt_red);
            }

            return linearLayout;
        }
    }


    @Override
    public void setOnPalyListener(OnPlayListener onPalyListener) {

    }

    /**
     * Both openers put the same record number in the bundle and differ only in "isRight": 1 here,
     * 0 in openWrongQuestions.
     */
    public final void openRightQuestions() {
        Bundle bundle = new Bundle();
        bundle.putString("examRecNo", examRecordNo);
        bundle.putInt("isRight", 1);
        startPage(new ErrorPaseActivity(), bundle);
    }

    public final void openWrongQuestions() {
        Bundle bundle = new Bundle();
        bundle.putString("examRecNo", examRecordNo);
        bundle.putInt("isRight", 0);
        startPage(new ErrorPaseActivity(), bundle);
    }
}
