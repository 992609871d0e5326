/*
 * Wraps LinearLayoutManager's child layout so that an IndexOutOfBoundsException is printed instead
 * of crashing the app.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException thrown
 * when an adapter's data changes without a matching notify call before the next layout.
 */
public class MyContentLinearLayoutManager extends LinearLayoutManager {

    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The failed layout pass is abandoned, so rows can be stale or missing until the next
            // layout; exceptions of other types still propagate.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
