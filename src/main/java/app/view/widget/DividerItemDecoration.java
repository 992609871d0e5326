/*
 * getItemOffsets reserves a gap of dividerHeight on one side of every item, and onDraw paints a
 * rectangle of that size into the gap, so both must pick the same side from orientation. Drawing
 * runs beneath the items, over every child that is currently laid out.
 */
package app.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider of a given thickness (px) and colour.
 * Orientation {@link LinearLayoutManager#HORIZONTAL} (0) draws a horizontal line below every item,
 * which is what vertical lists and grid rows use; {@link LinearLayoutManager#VERTICAL} draws a
 * vertical line to the right of every item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any value other than LinearLayoutManager.VERTICAL takes the horizontal-line path, not only
     * HORIZONTAL.
     */
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint;

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        // One paint is built here and reused for every rectangle on every frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Right offset for vertical lines, bottom offset for horizontal ones; these must match
            // the sides drawHorizontal and drawVertical paint into.
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line spans the child's side margins and starts right under its bottom margin: a
            // child ending at 200 with a 4 px bottom margin and dividerHeight 2 gets a line from
            // 204 to 206.
            int left = child.getLeft() - layoutParams.leftMargin;
            int right = child.getRight() + layoutParams.rightMargin;
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal: the line begins past the right margin and runs the full
            // height, top and bottom margins included.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerHeight;
            int top = child.getTop() - layoutParams.topMargin;
            int bottom = child.getBottom() + layoutParams.bottomMargin;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
