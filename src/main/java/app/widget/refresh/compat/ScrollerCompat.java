package app.widget.refresh.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * 基于 OverScroller 的 Scroller 模块。
 */
public abstract class ScrollerCompat {

    /**
     * Always returns the OverScroller-backed implementation, and each call builds a new one, so
     * keep the returned instance for the whole scroll.
     */
    public static ScrollerCompat getScroller(Context context) {
        return new GingerbreadScroller(context);
    }


    /**
     * Call this when you want to know the new location.  If it returns true,
     * the animation is not yet finished.
     */
    public abstract boolean computeScrollOffset();

    /**
     * Flings from (startX, startY) at the given velocities within the min and max bounds; overX
     * and overY allow that much overshoot beyond them.
     */
    public abstract void fling(int startX, int startY, int velX, int velY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    /**
     * Force the finished field to a particular value.
     *
     * @param finished The new finished value.
     */
    public abstract void forceFinished(boolean finished);

    /**
     * Returns the current X offset in the scroll.
     *
     * @return The new X offset as an absolute distance from the origin.
     */
    public abstract int getCurrX();

    /**
     * Returns the current Y offset in the scroll.
     *
     * @return The new Y offset as an absolute distance from the origin.
     */
    public abstract int getCurrY();

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static class GingerbreadScroller extends ScrollerCompat {
        /**
         * Public, so callers can reach OverScroller methods this class does not wrap.
         */
        public final OverScroller scroller;

        public GingerbreadScroller(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            // Call this on every frame; getCurrX and getCurrY only advance after it updates them.
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velX, int velY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }
    }
}
