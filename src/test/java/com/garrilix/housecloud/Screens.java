/*
 * Static helpers for the Robolectric screen tests, whose main looper runs in paused mode, so
 * nothing posted to it runs until idle or waitFor moves it on. The view helpers search a view tree
 * depth first and assert when nothing is found, so a missing view fails with its text or resource
 * name. getStatic and setStatic reach private static fields by reflection.
 */
package com.garrilix.housecloud;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.housecloud.service.MainService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * What the screen tests share: letting the main looper run, waiting for an answer, finding views
 * by their text, reading the server's records and setting a library's static state.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Climbs from the view through its parents to the first with a click listener, e.g. from a
     * label to the row holding it; fails if none up to the root has one.
     */
    public static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("a clickable view", view);
        return view;
    }

    /**
     * Depth first, parent before children, returning the first match or null; contentEquals
     * compares characters, so styled text matches too.
     */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** As the system does for the job the app scheduled at its start: creates MainService, runs it. */
    public static void runScheduledMainServiceJob(Application app, List<ServiceController<?>> services) {
        // Only jobs for MainService are run, each on a freshly created service whose controller
        // goes into services for the caller; fails if no such job is pending.
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean scheduled = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(MainService.class.getName())) {
                ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
                services.add(controller);
                controller.get().onStartJob(null);
                scheduled = true;
            }
        }
        assertTrue("MainService is scheduled when the app starts", scheduled);
    }

    public static void idle() {
        // Runs everything due on the main looper within 500 ms of its clock, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null receiver works since the field is static; setAccessible lets private fields be
        // read and written.
        return field.get(null);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static <T extends View> T view(Activity activity, int id) {
        // Unchecked cast: a view of the wrong type fails where the caller assigns it, not here.
        T view = (T) activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceName(id), view);
        return view;
    }

    public static String text(Activity activity, int id) {
        // No null check: a missing id throws NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static <T> T waitFor(Callable<T> value) throws Exception {
        // A 20-second limit in real time, while each round also moves the looper's clock on by 50
        // ms.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T result = value.call();
            // Null means not there yet; the value is checked after every idle, and fail throws
            // once the limit has passed.
            if (result != null) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("not there in time");
            }
            Thread.sleep(5);
        }
    }

    public static String str(JsonObject item, String field) {
        JsonElement value = item.get(field);
        // Null for a missing field and for a JSON null alike.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static View row(RecyclerView list, String text) {
        View view = findText(list, text);
        assertNotNull(text, view);
        // Climbs to the list's direct child, the item view that holds the text.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
