/*
 * Shows a picture behind a centred square frame, lets the user drag and pinch-zoom it, and crops
 * whatever lies inside the frame. setImageSrc stores the Uri and decodes it once the view has a
 * size. onLayout sizes the frame, and decoding downsamples the picture and applies its EXIF
 * rotation. fitToFrame then puts the smallest covering scale into the shared matrix. Drags and the
 * scale detector both change that matrix, and keepFrameCovered shifts it back so the picture keeps
 * covering the frame. clip maps the frame through the inverted matrix to bitmap pixels and scales
 * the result to at most 1080 px a side, while the inner view draws the shade and border from the
 * same frame.
 */
package com.lcw.library.imagepicker.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the rest of the lcw ImagePicker library (com.lcw.library.imagepicker; not served by
 * any registry here; the first commit holds crop.ClipImageActivity): the crop area. The picture
 * fills a square frame in the middle (darkened outside it); drag to move it and pinch to zoom,
 * always keeping the frame covered. clip() returns the part of the picture inside the frame.
 */
public class ClipViewLayout extends FrameLayout {

    private static final String TAG = "ClipViewLayout";
    private static final int MAX_OUTPUT_SIZE = 1080;
    private static final float MAX_ZOOM = 4f;

    private final ImageView imageView;
    private final ClipView clipView;
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private Uri pendingUri;
    private float minScale;
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clipView = new ClipView(context);
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Shows the picture at the Uri (file or content); waits for the layout if it has not happened.
     */
    public void setImageSrc(Uri uri) {
        pendingUri = uri;
        if (getWidth() > 0 && getHeight() > 0) {
            loadPending();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            float side = Math.min(getWidth(), getHeight()) - 2 * 30 * getResources().getDisplayMetrics().density;
            side = Math.max(side, Math.min(getWidth(), getHeight()) / 2f);
            frame.set((getWidth() - side) / 2f, (getHeight() - side) / 2f,
                    (getWidth() + side) / 2f, (getHeight() + side) / 2f);
            clipView.invalidate();
            if (pendingUri != null) {
                loadPending();
            } else if (bitmap != null) {
                fitToFrame();
            }
        }
    }

    private void loadPending() {
        Uri uri = pendingUri;
        pendingUri = null;
        bitmap = decode(uri);
        if (bitmap == null) {
            Log.e(TAG, "cannot decode " + uri);
            return;
        }
        imageView.setImageBitmap(bitmap);
        fitToFrame();
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int target = Math.max(getWidth(), getHeight());
            int sample = 1;
            while (options.outWidth / (sample * 2) >= target && options.outHeight / (sample * 2) >= target) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (decoded == null) {
                return null;
            }
            int degrees = rotationOf(uri);
            if (degrees != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degrees);
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
            }
            return decoded;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private int rotationOf(Uri uri) {
        try {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return 0;
            }
            try {
                return new ExifInterface(in).getRotationDegrees();
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * The smallest zoom at which the picture covers the frame, centred on it.
     */
    private void fitToFrame() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2f,
                frame.centerY() - bitmap.getHeight() * minScale / 2f);
        imageView.setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = currentScale();
        float target = Math.max(minScale, Math.min(scale * factor, minScale * MAX_ZOOM));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        keepFrameCovered();
    }

    private void keepFrameCovered() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0 || scaleDetector.isInProgress()) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The picture's pixels inside the frame (at most 1080 px a side), or null if no picture is
     * shown.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int right = Math.min(bitmap.getWidth(), Math.round(source.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(source.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        int longest = Math.max(cropped.getWidth(), cropped.getHeight());
        if (longest > MAX_OUTPUT_SIZE) {
            float ratio = MAX_OUTPUT_SIZE / (float) longest;
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropped.getWidth() * ratio),
                    Math.round(cropped.getHeight() * ratio), true);
        }
        return cropped;
    }

    /**
     * The darkened surround and the white border of the frame.
     */
    private class ClipView extends View {
        private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ClipView(Context context) {
            super(context);
            shade.setColor(Color.parseColor("#AA000000"));
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (frame.isEmpty()) {
                return;
            }
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(frame, Path.Direction.CW);
            canvas.drawPath(path, shade);
            canvas.drawRect(frame, border);
        }
    }
}
