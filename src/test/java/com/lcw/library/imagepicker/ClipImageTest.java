/*
 * Checks the crop screen end to end in Robolectric: setup writes a real 600x300 PNG and makes it
 * the only selected image, and each test opens ClipImageActivity on that file's Uri and presses
 * one of its two buttons. Native graphics mode lets the bitmap really be encoded and decoded, so
 * the confirm test can read the written crop back as an image.
 */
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
import android.net.Uri;
import android.os.Looper;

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

    /**
     * Written fresh by pickPicture before each test and passed to the crop screen as the Intent's
     * data Uri.
     */
    private File picked;

    @Before
    public void pickPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Twice as wide as it is high, so a square frame cannot cover the whole picture and the
        // crop has to cut some of it away.
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        picked = new File(app.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // SelectionManager is a singleton that outlives a single test, so the selection is emptied
        // here and then holds exactly the picked file, which the cancel test counts as 1.
        SelectionManager.getInstance().setMaxCount(1);
        SelectionManager.getInstance().removeAll();
        SelectionManager.getInstance().addImageToSelectList(picked.getAbsolutePath());
    }

    private ClipImageActivity openCropScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class);
        intent.setData(Uri.fromFile(picked));
        ClipImageActivity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        // The looper is paused, so work the activity posted while starting only runs once the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void confirmSavesTheCropAsAFileAndClearsTheSelection() {
        ClipImageActivity activity = openCropScreen();

        activity.findViewById(R.id.clip_confirm).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        // decodeFile returns null when the path in the "crop" extra is missing or is not a
        // readable image, so a non-null bitmap shows the crop was written as a file.
        assertNotNull(BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra("crop")));
        // Confirming consumes the selection; compare the cancel test below, where the one entry
        // stays.
        assertTrue(SelectionManager.getInstance().getSelectPaths().isEmpty());
    }

    @Test
    public void cancelReturnsNothingAndKeepsTheSelection() {
        ClipImageActivity activity = openCropScreen();

        activity.findViewById(R.id.clip_cancel).performClick();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Still the single path added in pickPicture.
        assertEquals(1, SelectionManager.getInstance().getSelectPaths().size());
    }
}
