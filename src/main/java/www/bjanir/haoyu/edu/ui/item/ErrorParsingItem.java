/*
 * Shows one evaluation question for review: a bold centred title, a grey description and the list
 * of answer choices, all inside a vertical scroll view that fills the parent. The choices use an
 * EvaluationAnswerAdapter in a vertical list whose own nested scrolling is off, so the outer
 * scroll view moves the title and choices together. setData fills all three parts from an
 * Evaluation, and setOnChocieListener hands a click listener to the same adapter.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.list.adapter.EvaluationAnswerAdapter;

import java.util.List;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.Evaluation;
import www.bjanir.haoyu.edu.bean.EvaluationChoice;
import www.bjanir.haoyu.edu.ui.component.CusScrollView;
import www.bjanir.haoyu.edu.ui.component.MRecyclerView;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ErrorParsingItem extends LinearLayout {
    /**
     * These are final and assigned in the constructor, so setData and setOnChocieListener can be
     * called as soon as the item exists.
     */
    public final TextView                titleView;
    public final TextView                descView;
    public final EvaluationAnswerAdapter answerAdapter;

    public ErrorParsingItem(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The scroll view fills this layout and holds a single vertical column, since a ScrollView
        // takes only one direct child.
        ScrollView scrollView = new CusScrollView(context);
        addView(scrollView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout, LayoutParamsFactory.createScroll(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);

        titleView.setTextColor(0xFF000000);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(titleView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 30, 0, 0));

        descView = new TextView(context);
        descView.setTextSize(16);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(0xFFB3B3B3);
        // Leaves 10dp between the description and a compound drawable, if one is set.
        descView.setCompoundDrawablePadding(AndroidUtilities.dp(10.0f));

        layout.addView(descView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0));

        MRecyclerView recyclerView = new MRecyclerView(context);
        // A fixed size tells RecyclerView that adapter changes do not alter its bounds; with
        // nested scrolling off, scrolling is left to the outer scroll view.
        recyclerView.setHasFixedSize(true);
        recyclerView.setMaxHeight(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds 15dp above each choice through TopSpaceDecoration.
        recyclerView.addItemDecoration(new TopSpaceDecoration());
        answerAdapter = new EvaluationAnswerAdapter(context);
        recyclerView.setAdapter(answerAdapter);

        layout.addView(recyclerView, LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.0f, 30.0f, 0.0f, 0.0f));
    }

    /**
     * A null evaluation leaves the previous title, description and choices on screen. The choice
     * list is passed straight to the adapter.
     */
    public void setData(Evaluation data) {
        if (data != null) {
            titleView.setText(data.getTitle());

            descView.setText(data.getDescription());

            List<EvaluationChoice> result = data.getSelectOptionList();
            answerAdapter.setList(result);
        }
    }

    /**
     * Forwards the listener to the answer adapter, whose items raise the choice clicks.
     */
    public void setOnChocieListener(BaseRecycleAdapter.OnItemClickListener listener) {
        answerAdapter.setOnItemClickListener(listener);
    }

    /**
     * Gives each row the same 15dp top offset, the first row included, with no side or bottom
     * offset.
     */
    public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, AndroidUtilities.dp(15.0f), 0, 0);
        }
    }
}
