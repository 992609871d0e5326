/*
 * Draws the drawable through one matrix made of two parts: a base fit computed from the requested
 * scale type and the content size, and a supplementary matrix holding the user's zoom and pan.
 * Touch events go to a tap detector (a double tap animates between 1x and 2x, a single tap clicks)
 * and to VersionedGestureDetector, whose drag, fling and scale callbacks change only the
 * supplementary matrix. Every change ends in checkAndApply, which clamps the image to the view,
 * records which horizontal edge it touches for the drag hand-off to the parent, and sets the
 * combined matrix. A new drawable, fit type or size recomputes the base and drops all zoom.
 */
package www.bjanir.haoyu.edu.ui.component.zoomphotoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import app.widget.refresh.compat.ScrollerCompat;
import app.widget.refresh.compat.ViewCompat;

/**
 * ImageView with pinch zoom, drag, fling and double-tap zoom. The requested scale type (for
 * example FIT_CENTER) only decides the base fit of the image; the view itself always draws with
 * a matrix, which is the base fit followed by the user's zoom and pan. While the image sits at a
 * horizontal edge, horizontal drags are left to the parent (a ViewPager can then change page).
 */
public class ZoomPhotoView extends ImageView implements VersionedGestureDetector.OnGestureListener {

    /**
     * Bounds and double-tap target for the zoom held in suppMatrix, relative to the base fit, so
     * 1.0 means the image exactly as fitted.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 4.0f;
    /**
     * Length of the double-tap zoom animation in milliseconds.
     */
    private static final int ZOOM_DURATION = 200;

    /**
     * Which horizontal edges of the image touch the view, set by checkAndApply and read by onDrag;
     * EDGE_BOTH also covers an image no wider than the view, or no usable drawable.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    /* Created in the constructor; the overrides below check for null because ImageView's own
     * constructor may call them before these exist. */
    private Matrix baseMatrix;
    /**
     * Zoom and pan applied after baseMatrix; it only ever receives uniform scales and
     * translations, and it is reset whenever the base fit is recomputed.
     */
    private Matrix suppMatrix;
    /**
     * Scratch matrix reused for base followed by supp, both when measuring the display rect and
     * when building the matrix passed to setImageMatrix.
     */
    private Matrix drawMatrix;
    private RectF displayRect;
    /**
     * Buffer for Matrix.getValues in getScale, so no array is allocated per call.
     */
    private float[] matrixValues;
    /**
     * The scale type used for the base fit; MATRIX is never stored here, because the constructor
     * maps it to FIT_CENTER and setScaleType ignores it.
     */
    private ScaleType fitScaleType = ScaleType.FIT_CENTER;
    private int horizontalEdge = EDGE_BOTH;

    private VersionedGestureDetector scaleDragDetector;
    private GestureDetector tapDetector;
    private FlingRunnable flingRunnable;
    private ValueAnimator zoomAnimator;

    public ZoomPhotoView(Context context) {
        this(context, null);
    }

    public ZoomPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before switching to MATRIX, so that a scale type given in the layout attributes
        // still decides the base fit.
        ScaleType requested = super.getScaleType();
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        displayRect = new RectF();
        matrixValues = new float[9];
        // MATRIX has no fit of its own, so it falls back to FIT_CENTER.
        fitScaleType = requested == ScaleType.MATRIX ? ScaleType.FIT_CENTER : requested;
        // Calls super directly because this class's override would only record a fit type; from
        // here on the image is placed only through setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDragDetector = VersionedGestureDetector.newInstance(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2x (with 0.01 of slack for float drift) the target is 2x, otherwise back
                // to 1x. Example: at 1.0 the target is 2.0; at 3.5 after a pinch it is 1.0.
                float target = scale < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
                // Zooms around the tap point so that spot stays under the finger.
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps arrive only once a double tap is ruled out, so a double tap never
                // also clicks.
                return performClick();
            }
        });
        // Computes the fit now, since a drawable set from attributes during ImageView's
        // constructor hit updateBaseMatrix while suppMatrix was still null and returned early.
        updateBaseMatrix();
    }

    /* ---------------------------------------------------------------- ImageView overrides */

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (suppMatrix == null) {
            super.setScaleType(scaleType);
            return;
        }
        // MATRIX is ignored so the view stays matrix-driven; any other new fit type rebuilds the
        // base and drops the zoom.
        if (scaleType != ScaleType.MATRIX && scaleType != fitScaleType) {
            fitScaleType = scaleType;
            updateBaseMatrix();
        }
    }

    /** Reports the fit scale type that was asked for, not the internal MATRIX. */
    @Override
    public ScaleType getScaleType() {
        return suppMatrix == null ? super.getScaleType() : fitScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts unzoomed at its base fit.
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the content size, so a resize also resets zoom and pan.
        updateBaseMatrix();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame callbacks and the animator, which would otherwise keep changing the
        // matrix of a detached view.
        cancelFling();
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drawable there is nothing to move; scaleDragDetector is still null while
        // ImageView's constructor runs.
        if (getDrawable() == null || scaleDragDetector == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Keep the gesture until onDrag decides the parent may have it.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // A new finger down stops a running fling so the image follows the new gesture.
            cancelFling();
        }
        // Both detectors see every event; returning true keeps the rest of the gesture coming to
        // this view.
        tapDetector.onTouchEvent(ev);
        scaleDragDetector.onTouchEvent(ev);
        return true;
    }

    /* ---------------------------------------------------------------- gestures */

    @Override
    public void onDrag(float dx, float dy) {
        // Focus movement during a pinch is not a pan; onScale handles that gesture.
        if (scaleDragDetector.isScaling()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        // Clamps the pan, which also updates horizontalEdge for the test below.
        checkAndApply();
        ViewParent parent = getParent();
        if (parent != null) {
            // The parent may take over when the image is no wider than the view, or when the drag
            // pushes past an edge the image is pinned to: at the left edge a rightward drag of at
            // least 1 px, at the right edge a leftward one. Example: at EDGE_LEFT, dx 5 releases
            // the gesture, dx -5 keeps it here.
            boolean atEdge = horizontalEdge == EDGE_BOTH
                    || (horizontalEdge == EDGE_LEFT && dx >= 1f)
                    || (horizontalEdge == EDGE_RIGHT && dx <= -1f);
            if (atEdge) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // Current image bounds; null means there is no drawable with a positive intrinsic size.
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        cancelFling();
        flingRunnable = new FlingRunnable(getContext());
        flingRunnable.fling(rect, getContentWidth(), getContentHeight(), (int) velocityX, (int) velocityY);
        // Runs once per animation frame; run posts itself again until the scroller finishes.
        ViewCompat.postOnAnimation(this, flingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // A zero scale would divide by zero in the factor below.
        if (scale <= 0f) {
            return;
        }
        // The new total zoom is clamped to 1x–4x and only its ratio to the current zoom is
        // applied. Example: at 3.5 with scaleFactor 1.5, target is min(4, 5.25) = 4, so the matrix
        // is scaled by 4 / 3.5 ≈ 1.143.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndApply();
    }

    /* ---------------------------------------------------------------- matrix handling */

    private void zoomTo(final float targetScale, final float focusX, final float focusY) {
        // A new double tap replaces a running zoom; the new animator starts from whatever scale
        // was reached.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), targetScale);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = getScale();
                if (scale <= 0f) {
                    return;
                }
                // The animated value is an absolute zoom, so each frame applies its ratio to the
                // current zoom. Example: going from 1.0 to 2.0, a frame at 1.3 scales by 1.3 and
                // the next at 1.6 by 1.6 / 1.3.
                float factor = (Float) animation.getAnimatedValue() / scale;
                suppMatrix.postScale(factor, factor, focusX, focusY);
                checkAndApply();
            }
        });
        zoomAnimator.start();
    }

    /**
     * suppMatrix only gets equal x and y scales, so the x scale is the whole zoom.
     */
    private float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private int getContentWidth() {
        // Width inside the padding; zero or negative before layout, which updateBaseMatrix treats
        // as no size.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Rectangle the drawable currently occupies, in content coordinates, or null without one. */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Maps the intrinsic bounds through base then supp; the returned RectF is the shared
        // displayRect and is overwritten by the next call.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Computes the fit of the drawable for the requested scale type and drops any zoom. */
    private void updateBaseMatrix() {
        if (suppMatrix == null) {
            return;
        }
        // Zoom and pan are dropped even when the base stays identity for lack of a drawable or
        // size.
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        float viewWidth = getContentWidth();
        float viewHeight = getContentHeight();
        // Without a drawable or a positive content size both matrices stay identity, and
        // checkAndApply still applies that.
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            if (dw > 0 && dh > 0) {
                float widthScale = viewWidth / dw;
                float heightScale = viewHeight / dh;
                float scale;
                switch (fitScaleType) {
                    case CENTER:
                        // CENTER keeps the intrinsic size and only centres it, so a larger image
                        // is cropped on both sides.
                        baseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
                        break;
                    case CENTER_CROP:
                        // The larger ratio makes the image cover the view. Example: a 1000x500
                        // image in a 400x400 view gives ratios 0.4 and 0.8; 0.8 makes it 800x400,
                        // shifted by (400 - 800) / 2 = -200 on x.
                        scale = Math.max(widthScale, heightScale);
                        baseMatrix.postScale(scale, scale);
                        baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                        break;
                    case CENTER_INSIDE:
                        // Like FIT_CENTER but never enlarges, since the scale is capped at 1.
                        scale = Math.min(1f, Math.min(widthScale, heightScale));
                        baseMatrix.postScale(scale, scale);
                        baseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                        break;
                    // FIT_CENTER, FIT_START, FIT_END and FIT_XY map to the matching
                    // Matrix.ScaleToFit, with CENTER for any other type.
                    default:
                        RectF src = new RectF(0, 0, dw, dh);
                        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                        Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
                        if (fitScaleType == ScaleType.FIT_START) {
                            fit = Matrix.ScaleToFit.START;
                        } else if (fitScaleType == ScaleType.FIT_END) {
                            fit = Matrix.ScaleToFit.END;
                        } else if (fitScaleType == ScaleType.FIT_XY) {
                            fit = Matrix.ScaleToFit.FILL;
                        }
                        baseMatrix.setRectToRect(src, dst, fit);
                        break;
                }
            }
        }
        // Runs even when no fit was computed, so the previous matrix is replaced.
        checkAndApply();
    }

    /**
     * Keeps the image inside the view: a side smaller than the view is centred, a larger side may
     * not leave a gap at either end. Then draws with the combined matrix.
     */
    private void checkAndApply() {
        // The corrections below are computed in view coordinates and posted onto suppMatrix, after
        // the user's zoom and pan.
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = getContentWidth();
            float viewHeight = getContentHeight();
            float deltaX = 0;
            float deltaY = 0;
            if (rect.height() <= viewHeight) {
                // A side no larger than the view is centred. Example: height 300 in a 500 view
                // with top at 40 gives deltaY = (500 - 300) / 2 - 40 = 60.
                deltaY = (viewHeight - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
            // The same rules horizontally, also recording the touching edge; left uses >= 0 and
            // right <= viewWidth, so an image flush with an edge counts as at that edge.
            if (rect.width() <= viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2f - rect.left;
                horizontalEdge = EDGE_BOTH;
            } else if (rect.left >= 0) {
                deltaX = -rect.left;
                horizontalEdge = EDGE_LEFT;
            } else if (rect.right <= viewWidth) {
                deltaX = viewWidth - rect.right;
                horizontalEdge = EDGE_RIGHT;
            } else {
                // Neither edge touches, so horizontal drags stay with this view.
                horizontalEdge = EDGE_NONE;
            }
            suppMatrix.postTranslate(deltaX, deltaY);
        } else {
            // Without an image the parent may take any horizontal drag.
            horizontalEdge = EDGE_BOTH;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private void cancelFling() {
        if (flingRunnable != null) {
            // run also stops on its next frame because flingRunnable no longer points to it.
            flingRunnable.cancel();
            flingRunnable = null;
        }
    }

    /** Scrolls the zoomed image after a fling, one step per animation frame. */
    private class FlingRunnable implements Runnable {
        private final ScrollerCompat scroller;
        private int currentX;
        private int currentY;

        FlingRunnable(Context context) {
            scroller = ScrollerCompat.getScroller(context);
        }

        void fling(RectF rect, int viewWidth, int viewHeight, int velocityX, int velocityY) {
            // Positions are the scroll distance from the image's left/top edge to the view's.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX, maxX, minY, maxY;
            // On an axis where the image fits, min and max both equal the start, so the fling
            // cannot move along it. Example: an image 1200 wide with left at -300 in a 400 view
            // starts at 300 with range 0..800.
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            // The last two arguments give no overscroll distance.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            // A replaced or cancelled fling stops here, as does one whose scroller has finished.
            if (flingRunnable != this || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Scroll positions grow as the image moves left or up, so the image is moved by the
            // negative of the step. Example: currX going from 300 to 340 translates by -40.
            suppMatrix.postTranslate(currentX - newX, currentY - newY);
            // Clamping keeps the image inside the view even if rounding left the scroll range
            // slightly off.
            checkAndApply();
            currentX = newX;
            currentY = newY;
            ViewCompat.postOnAnimation(ZoomPhotoView.this, this);
        }
    }
}
