/*
 * Maps a touch point to a character offset in the TextView's layout and, when a ClickableSpan
 * covers that offset, runs its click when the finger lifts.
 */
package app.view.widget;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView with ClickableSpans. A tap on a span calls its onClick and the
 * touch is consumed; touches elsewhere are left to the view and its parents (so the list item stays
 * clickable), unlike LinkMovementMethod which consumes all touches.
 */
public class ClickableSpanMovement implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }
        int action = event.getAction();
        // Only down and up are inspected; move and cancel return false and reach the view as
        // usual.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Converts view coordinates to layout coordinates by subtracting padding and adding
        // scroll, so padded or scrolled text still hits the right character.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Without this bound, a tap in the empty space after a short line would map to its last
        // character and could fire a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        // A down over a span also returns true, so the view's own touch handling does not start;
        // the click runs only on up, and only for the first span found when several overlap.
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget);
        }
        return true;
    }
}
