/*
 * Turns raw touch events for a zoomable photo view into drag, fling and pinch-scale callbacks on
 * one OnGestureListener. The factory builds a ScaleGestureDetectorImpl, and each event passes down
 * its chain. The platform ScaleGestureDetector sees it first and reports pinches.
 * PointerTrackingGestureDetector then picks which finger drives dragging, and BaseGestureDetector
 * turns that finger's movement into drags past the touch slop and flings past the minimum
 * velocity. The pointer tracker and the base class share lastX/lastY, so a finger hand-off also
 * resets the drag origin.
 */
package www.bjanir.haoyu.edu.ui.component.zoomphotoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class VersionedGestureDetector {

  /**
   * Every level calls this listener without a null check, so it must be set before the first
   * event; newInstance sets it.
   */
  public OnGestureListener listener;

  public static VersionedGestureDetector newInstance(Context context,
                                                     OnGestureListener listener) {
    // The scale-capable subclass is built no matter the API level; the other two classes serve
    // here only as its superclasses.
    VersionedGestureDetector detector = new ScaleGestureDetectorImpl(context);
    detector.listener = listener;
    return detector;
  }

  // 多点触摸
  public abstract boolean onTouchEvent(MotionEvent ev);

  public abstract boolean isScaling();

  public interface OnGestureListener {

    /**
     * dx and dy are the movement since the last reported drag position, not since the finger went
     * down.
     */
    void onDrag(float dx, float dy);

    /**
     * The velocities arrive negated, in pixels per second, and the start point is the finger's
     * position on lift.
     */
    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
  }

  @TargetApi(8)
  public static class ScaleGestureDetectorImpl extends
          PointerTrackingGestureDetector {

    public final ScaleGestureDetector scaleDetector;

    /**
     * Returning true from onScale tells the platform detector the event was used, so it moves its
     * baseline and each factor is incremental: a span going from 200 to 220 reports 1.1.
     */
    public final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };

    public ScaleGestureDetectorImpl(Context context) {
      super(context);
      scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public boolean isScaling() {
      return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
      // Its return value is ignored and the event always goes on to drag tracking, so during a
      // pinch the active finger can also produce drags.
      scaleDetector.onTouchEvent(ev);

      return super.onTouchEvent(ev);
    }

  }

  @TargetApi(5)
  public static class PointerTrackingGestureDetector extends
          BaseGestureDetector {

    public int activePointerIndex = 0;

    /**
     * -1 means no finger is tracked; activePointerIndex is looked up again from this id on every
     * event.
     */
    public int activePointerId = -1;

    public PointerTrackingGestureDetector(Context context) {
      super(context);
    }

    @Override
    public float getEventX(MotionEvent ev) {
      // findPointerIndex gives -1 for an id that is not in the event, and getX(-1) throws, so the
      // first pointer's coordinate is used instead.
      try {
        return ev.getX(activePointerIndex);
      } catch (Exception e) {
        return ev.getX();
      }
    }

    @Override
    public float getEventY(MotionEvent ev) {
      try {
        return ev.getY(activePointerIndex);
      } catch (Exception e) {
        return ev.getY();
      }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
      // Masking strips the pointer-index bits, so ACTION_POINTER_UP matches whichever finger
      // lifted.
      switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          activePointerId = ev.getPointerId(0);
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          activePointerId = -1;
          break;
        case MotionEvent.ACTION_POINTER_UP:
          // 两个手指
          final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
          final int pointerId = ev.getPointerId(pointerIndex);
          if (pointerId == activePointerId) {
            // When the tracked finger lifts, the other one takes over: index 0 hands off to 1, any
            // other to 0. lastX/lastY move to the new finger, or with A at x=100 and B at x=300
            // the next move would report a jump of about 200.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
            super.lastX = ev.getX(newPointerIndex);
            super.lastY = ev.getY(newPointerIndex);
          }
          break;
      }
      // With no tracked finger this looks up pointer id 0. This runs before super so the base
      // class reads the correct finger.
      activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId
              : 0);
      return super.onTouchEvent(ev);
    }
  }

  public static class BaseGestureDetector extends VersionedGestureDetector {
    public float lastX;

    public float lastY;


    /**
     * touchSlop is the pixel distance a finger must travel before dragging starts;
     * minFlingVelocity is in pixels per second; both come scaled for screen density.
     */
    public final float touchSlop;
    public final float minFlingVelocity;
    public boolean isDragging;

    public BaseGestureDetector(Context context) {
      final ViewConfiguration configuration = ViewConfiguration.get(context);
      minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
      touchSlop = configuration.getScaledTouchSlop();
    }

    public float getEventX(MotionEvent ev) {
      return ev.getX();
    }

    public float getEventY(MotionEvent ev) {
      return ev.getY();
    }

    @Override
    public boolean isScaling() {
      return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
      // The action is not masked here, so secondary-pointer actions match no case and only reach
      // the return.
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // A new tracker is taken for each gesture and recycled on up or cancel.
          velocityTracker = VelocityTracker.obtain();
          //当手指A按下的时候就会调用这个方法。
          //addMovement是用来监测手机移动的（应该大致可以理解为位移量）。
          // 这个变量对于一个事件收集来说至少需要一个初始的移动事件MotionEvent.ACTION_DOWN。
          velocityTracker.addMovement(ev);
          lastX = getEventX(ev);
          lastY = getEventY(ev);
          isDragging = false;
          break;
        case MotionEvent.ACTION_MOVE:
          final float x = getEventX(ev);
          final float y = getEventY(ev);
          // 相对上一次位置的位移量。
          final float dx = x - lastX, dy = y - lastY;

          // lastX/lastY stay at the down point until dragging starts, so the slop test uses total
          // distance. With a slop of 8, (3,4) is 5 and no drag; a later (6,8) is 10, and the first
          // onDrag reports (6,8).
          if (!isDragging) {
            // Use Pythagoras to see if drag length is larger than
            // touch slop
            isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
          }

          if (isDragging) {
            listener.onDrag(dx, dy);
            lastX = x;
            lastY = y;
            // velocityTracker is an optional helper tool to detect
            // swipe/drags/flings
            //track the user's movements on the screen.
            if (velocityTracker != null) {
              velocityTracker.addMovement(ev);
            }
          }
          break;

        case MotionEvent.ACTION_CANCEL:
          if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
          }
          break;

        case MotionEvent.ACTION_UP:
          if (isDragging) {
            if (velocityTracker != null) {
              lastX = getEventX(ev);
              lastY = getEventY(ev);

              // Compute velocity in pixels per second
              velocityTracker.addMovement(ev);
              // 1000 makes the velocity pixels per second.
              velocityTracker.computeCurrentVelocity(1000);

              final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                      .getYVelocity();

              // If the velocity is greater than minVelocity, call
              // listener
              if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                listener.onFling(lastX, lastY, -vX, -vY);
              }
            }
          }

          // Recycle Velocity Tracker
          if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
          }
          break;
      }

      // Every event is reported as consumed, whatever its action.
      return true;
    }

    /**
     * Null outside a gesture; set on down, cleared on up or cancel.
     */
    public VelocityTracker velocityTracker;


  }
}
