package com.lcw.library.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lcw.library.imagepicker.crop.ClipImageActivity;
import com.lcw.library.imagepicker.manager.SelectionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Cropping a picked picture with the picker's crop screen: a picture file in, the part inside the
 * square frame out as a new file.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ClipImageTest {

    private File picked;

    /**
     * A 600 x 300 picture in three 200 px wide stripes: red, green, blue.
     */
    @Before
    public void pickPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * 200, 0, (i + 1) * 200, 300, paint);
        }
        picked = new File(app.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        SelectionManager.getInstance().setMaxCount(1);
        SelectionManager.getInstance().removeAll();
        SelectionManager.getInstance().addImageToSelectList(picked.getAbsolutePath());
    }

    private ClipImageActivity openCropScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class);
        intent.setData(Uri.fromFile(picked));
        ClipImageActivity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Bitmap confirmAndReadCrop(ClipImageActivity activity) {
        activity.findViewById(R.id.clip_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        String path = shadow.getResultIntent().getStringExtra("crop");
        assertNotNull(path);
        assertTrue(new File(path).exists());
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertNotNull(cropped);
        return cropped;
    }

    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    @Test
    public void confirmSavesTheFramedSquareAndClearsTheSelection() {
        ClipImageActivity activity = openCropScreen();

        Bitmap cropped = confirmAndReadCrop(activity);

        // The picture is zoomed to just cover the square frame and centred on it: the crop is
        // the middle 300 x 300 of the picture, green in the centre, red and blue at the edges.
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        assertTrue(near(Color.GREEN, cropped.getPixel(150, 150)));
        assertTrue(near(Color.RED, cropped.getPixel(10, 150)));
        assertTrue(near(Color.BLUE, cropped.getPixel(290, 150)));
        assertTrue(SelectionManager.getInstance().getSelectPaths().isEmpty());
    }

    @Test
    public void draggingThePictureRightCropsItsLeftEnd() {
        ClipImageActivity activity = openCropScreen();
        View clipView = activity.findViewById(R.id.clip_view);
        long now = SystemClock.uptimeMillis();
        float y = clipView.getHeight() / 2f;
        clipView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        clipView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        clipView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 1000, y, 0));
        clipView.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 1000, y, 0));

        Bitmap cropped = confirmAndReadCrop(activity);

        // The picture stops where its left edge meets the frame: the crop is its left 300 px.
        assertEquals(300, cropped.getWidth());
        assertTrue(near(Color.RED, cropped.getPixel(100, 150)));
        assertTrue(near(Color.GREEN, cropped.getPixel(250, 150)));
    }

    @Test
    public void cancelReturnsNothingAndKeepsTheSelection() {
        ClipImageActivity activity = openCropScreen();

        activity.findViewById(R.id.clip_cancel).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(1, SelectionManager.getInstance().getSelectPaths().size());
    }
}
