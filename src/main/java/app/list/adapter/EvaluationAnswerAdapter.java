/*
 * Shows evaluation answer choices as EvaluationAnswerItem rows and reports a pick through a touch
 * listener rather than a click listener. Pressing down switches the row to its pressed style, a
 * cancelled or outside touch switches it back, and lifting the finger forwards the choice and its
 * position to the inherited onItemClickListener.
 */
package app.list.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.EvaluationChoice;
import www.bjanir.haoyu.edu.ui.item.EvaluationAnswerItem;

/**
 * 评测答案
 */
public class EvaluationAnswerAdapter extends BaseRecycleAdapter<EvaluationChoice, EvaluationAnswerItem> {

    public EvaluationAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(EvaluationChoice bean, EvaluationAnswerItem view, int position) {
        if (null != view) {
            view.setData(bean);
        }
    }

    @Override
    public void setListener(EvaluationAnswerItem view, final EvaluationChoice bean, final int position) {
        if (null != view) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        // The view handed to onTouch is the row this listener was set on, so the
                        // cast always matches the type passed to setListener.
                        EvaluationAnswerItem item = (EvaluationAnswerItem) view;
                        item.setClickStyle(true);
                    } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                        EvaluationAnswerItem item = (EvaluationAnswerItem) view;
                        item.setClickStyle(false);
                    } else if (action == MotionEvent.ACTION_UP) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(bean, position, view);
                        }
                    }
                    // Returning true consumes each event, so the row's own click and long-press
                    // handling never sees these touches.
                    return true;
                }
            });
        }
    }

    @Override
    public EvaluationAnswerItem setViewCell() {
        return new EvaluationAnswerItem(mContext);
    }

}
