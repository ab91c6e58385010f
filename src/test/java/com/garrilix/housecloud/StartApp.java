/*
 * Runs one walk-through from launch rather than a check: it starts a StubServer, grants
 * permissions, runs every job the Application scheduled, then builds the launcher activity and
 * each activity started after it, in turn. Each screen is measured and laid out at the configured
 * size, its visible texts printed, and, unless it is finishing, drawn to a PNG named after its
 * class.
 */
package com.garrilix.housecloud;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.housecloud.model.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app as a device would (run with {@code mvn test -Dtest=StartApp}): the stub API
 * server, the permissions a user grants, the Application, the launcher's WelcomeActivity and the
 * screens its route leads to; prints each screen's texts and writes a picture of it to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("API server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the app's checks for these permissions pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);

        // Before the launcher, since the Application scheduled them when it was created.
        runScheduledJobs(app);

        // Taken from the manifest's launcher entry; WelcomeActivity is built with this intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        show(activity);
        Intent next;
        // getNextStartedActivity removes each intent from the queue of started activities, so the
        // loop follows the route screen by screen and stops once a screen starts nothing more.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("route -> " + next.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // 40 rounds of 100 ms looper time plus 100 ms real sleep, about 4 seconds, for a
            // screen's requests to be answered before it is shown.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
            show(activity);
        }
        server.stop();
    }

    /** What the system does with the jobs the Application scheduled at start: it runs them. */
    private static void runScheduledJobs(Application app) throws Exception {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Every pending job's service is built, created and given onStartJob(null), whatever its
        // class.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            System.out.println("job -> " + job.getService().getClassName());
            Class<? extends JobService> type = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
            Robolectric.buildService(type).create().get().onStartJob(null);
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        // A finishing activity, such as one that routes on and closes, is marked in the output.
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        // 360dp by 780dp at xxhdpi's factor of 3 gives 1080 by 2340.
        int width = 1080, height = 2340; // the screen's size in pixels (the qualifiers above)
        // Exact measure specs force the decor view to the full screen size before it is laid out,
        // read and drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        printTexts(root);
        // A finishing screen gets its texts printed but no picture.
        if (activity.isFinishing()) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates target/screens, relative to the working directory, when it is missing.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
