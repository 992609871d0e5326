/*
 * Adds a fixed gap under list items by setting only the bottom offset.
 */
package app.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Adds 7 dp below every item that has an adapter position. A view whose position is -1
 * (NO_POSITION) gets no offset.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition gives -1 for a view the adapter no longer places, such as one
        // being removed, so such a view keeps a zero offset.
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0) {
            outRect.set(0, 0, 0, AndroidUtilities.dp(7));
        }
    }
}
