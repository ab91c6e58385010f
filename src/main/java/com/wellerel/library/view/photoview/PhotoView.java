/*
 * Shows a drawable through two matrices: baseMatrix fits the picture centred in the view, and
 * suppMatrix carries the user's zoom and pan on top of it. The scale and gesture listeners change
 * only suppMatrix and then call applyMatrix. applyMatrix combines both matrices into drawMatrix,
 * shifts suppMatrix so the picture leaves no avoidable gap, and hands the result to the image
 * view. resetMatrix clears the zoom and rebuilds the fit whenever the drawable or the view size
 * changes.
 */
package com.wellerel.library.view.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for looking at a picture: it fits the view, pinching zooms it (1× to 3×), a double tap
 * switches between 1× and 2×, and a zoomed picture can be dragged. While not zoomed it leaves
 * horizontal drags to its parent, so a pager can still turn the pages.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Scale bounds are factors relative to the fitted picture, so MIN_SCALE of 1 is exactly the
     * fit from baseMatrix.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * baseMatrix holds only the fit to the view; suppMatrix holds only the user's zoom and pan,
     * and its scale value is what getScale reports.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * drawMatrix is reused for each redraw, holding baseMatrix followed by suppMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies the image matrix only under the MATRIX scale type, so the fit and zoom
        // would have no effect without this line.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Scales only if the pinch moves away from a limit it has not reached; at 3× a
                // spreading pinch (factor above 1) is ignored, and at 1× a closing one is ignored.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    // Clamps the factor so scale × factor stays within 1..3; at scale 2.5 with
                    // factor 1.5, MAX_SCALE/scale is 1.2, so the factor becomes 1.2 and the result
                    // is exactly 3×.
                    factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2× a double tap goes to 2×, otherwise back to 1×; from 1.5× the factor is
                // 2/1.5 ≈ 1.33, and from 3× it is 1/3, centred on the tap.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > MIN_SCALE) {
                    // The scroll distances run from the new position back to the old one, so
                    // negating them moves the picture with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This override can run while the superclass is still being constructed, before the fields
        // exist, so the reset waits until suppMatrix is set.
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Only the X scale is read; zoom is always applied uniformly and without rotation, so it
     * stands for the whole zoom.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the picture in the centre of the view at 1×.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        // With no drawable, no laid-out size, or no intrinsic size (for example a drawable that
        // reports -1), the identity matrix is shown and nothing is fitted.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio and centres the picture, leaving bars on one axis.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /**
     * Keeps a zoomed picture covering the view and a fitting one centred.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        float dx = 0;
        float dy = 0;
        // For each axis, a picture that fits is centred, and a larger one has a gap-leaving edge
        // pulled back. With view width 1000 and a picture 800 wide at left 50, dx = 100 − 50 = 50.
        // With a picture 2000 wide at left 30, dx = −30.
        if (displayRect.width() <= getWidth()) {
            dx = (getWidth() - displayRect.width()) / 2 - displayRect.left;
        } else if (displayRect.left > 0) {
            dx = -displayRect.left;
        } else if (displayRect.right < getWidth()) {
            dx = getWidth() - displayRect.right;
        }
        if (displayRect.height() <= getHeight()) {
            dy = (getHeight() - displayRect.height()) / 2 - displayRect.top;
        } else if (displayRect.top > 0) {
            dy = -displayRect.top;
        } else if (displayRect.bottom < getHeight()) {
            dy = getHeight() - displayRect.bottom;
        }
        // The correction goes into suppMatrix, so the next gesture starts from the corrected
        // position; drawMatrix is then rebuilt with the shift included.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean zoomed = getScale() > MIN_SCALE;
        if (getParent() != null) {
            // When the picture is zoomed or more than one finger is down, the parent is told not
            // to intercept, so a pager cannot take the drag; at 1× with one finger it may take
            // horizontal swipes.
            getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always claiming the event keeps the rest of the gesture coming to both detectors.
        return true;
    }
}
