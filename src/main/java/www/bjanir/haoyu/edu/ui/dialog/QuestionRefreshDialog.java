/*
 * Shows a bottom dialog that lets the user pick a fixed number of questions. initView binds the
 * title and list, fills the four counts and sets the adapter. setParams widens the inherited
 * window to full width at the bottom, and initData wires row taps. A tap passes the chosen count
 * to OnItemClick, then dismisses.
 */
package www.bjanir.haoyu.edu.ui.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.BaseDialogFragment;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class QuestionRefreshDialog extends BaseDialogFragment {

    public TextView titleView;
    public ListView listView;
    /**
     * List positions in the ListView index straight into this list, so its order is the order on
     * screen.
     */
    public List<Integer> numbers;
    public OnItemClick onItemClickListener;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dia_question;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.dia_question_title);
        listView = view.findViewById(R.id.dia_question_list);
        titleView.setText("刷题数量");
        titleView.setTextColor(Color.GRAY);
        // Four fixed choices: 15, 25, 30 and 40.
        numbers = new ArrayList<>();
        numbers.add(15);
        numbers.add(25);
        numbers.add(30);
        numbers.add(40);
        listView.setAdapter(new QuestionCountAdapter());
    }

    @Override
    public void setParams(WindowManager.LayoutParams param) {
        // window and context are not declared in this class; they come from BaseDialogFragment.
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.gravity = Gravity.BOTTOM;
        window.setAttributes(param);
    }

    @Override
    public void initData() {
        // Relies on listView, which initView assigns, so initView must already have run.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // The row position picks the count, so the third row gives 30. The first
                    // argument is always empty, and with no listener the dialog stays open.
                    onItemClickListener.onSelected("", numbers.get(position));
                    dismiss();
                }
            }
        });
    }

    public class QuestionCountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return numbers.size();
        }

        @Override
        public Object getItem(int position) {
            return numbers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            TextView textView = new TextView(context);
            textView.setTextSize(16);
            textView.setPadding(AndroidUtilities.dp(0), AndroidUtilities.dp(10), AndroidUtilities.dp(0), AndroidUtilities.dp(10));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xff333333);
            textView.setText(String.valueOf(numbers.get(position)) + "道题");
            ll.addView(textView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View view = new View(context);
            view.setBackgroundColor(0xfff5f5f5);
            ll.addView(view, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            return ll;
        }
    }

    public interface OnItemClick {
        void onSelected(String str, int number);
    }

    public void setOnItemClick(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
