/*
 * Drives the launcher activity under Robolectric and checks where it goes next. With every listed
 * permission granted, it starts MainActivity and finishes. With a denied permission result, it
 * shows a dialog whose refuse button still leads to MainActivity. For a view intent, the query
 * values reach a sticky EventBus message as a JSON string. nextScreen polls the main looper and
 * the shadow application for the next started activity, and findText walks a view tree for a
 * label.
 */
package com.garrilix.housecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.garrilix.base.event.EventMessage;
import com.garrilix.housecloud.model.welcome.WelcomeActivity;
import com.garrilix.main.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.wellerel.library.utils.GsonClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher screen: permissions, the route to the main screen, the deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * grantPermissions makes the shadow application report each of these as held, and the denied
     * test reports the same five back as refused.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The default EventBus is a process-wide singleton, so a sticky message the deep-link test
     * leaves behind would otherwise be readable by a later test.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Permissions are granted before setup(), which takes the activity through create, start and
     * resume, so any check the activity makes then already sees them.
     */
    @Test
    public void withPermissionsGrantedWelcomeRoutesToMainAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Intent next = nextScreen(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheDialogWhoseRefuseButtonRoutesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        // No permission is granted in this test, so nothing is started yet; nextScreen spends its
        // whole budget here, about one second, and returns null.
        assertEquals(null, nextScreen(app));

        // The results array mirrors PERMISSIONS entry by entry: five ints, each PERMISSION_DENIED.
        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The callback is called directly with request code 124, so the activity's own handler
        // runs without any system dialog.
        welcome.onRequestPermissionsResult(124, PERMISSIONS, denied);
        // Idling runs whatever the handler posted to the main looper before the latest dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The label is searched for through the dialog's whole decor view, so it may sit at any
        // depth.
        TextView refuse = findText(dialog.getWindow().getDecorView(), "拒绝授权");
        assertNotNull(refuse);
        refuse.performClick();

        Intent next = nextScreen(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /**
     * The URI's query values are percent-encoded and the assertions expect them decoded: t%20k
     * becomes "t k", and %E5%BC%A0 is the UTF-8 form of the asserted 张.
     */
    @Test
    public void deepLinkPostsTheHomePageMessageWithItsValues() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("housecloud://open?page=detail&token=t%20k&name=%E5%BC%A0"));
        Robolectric.buildActivity(WelcomeActivity.class, link).setup();

        // getStickyEvent returns the last sticky event of that class, so the message posted during
        // setup can be read without registering a subscriber.
        EventMessage message = EventBus.getDefault().getStickyEvent(EventMessage.class);
        assertEquals("START_UP_HOME_PAGE", message.getTarget());
        // The message value is a JSON object serialised to a string; it is parsed back so each
        // field can be checked on its own.
        JsonObject values = GsonClient.fromJson((String) message.getValue(), JsonObject.class);
        assertEquals("detail", values.get("page").getAsString());
        assertEquals("t k", values.get("token").getAsString());
        assertEquals("张", values.get("name").getAsString());
    }

    /**
     * The next screen started, skipping the system's permission request; ARouter's interceptor
     * chain hands the navigation to the main thread from its own thread.
     */
    private static Intent nextScreen(Application app) throws InterruptedException {
        // Up to 50 rounds of idle, check and 20 ms sleep, roughly one second in all, before giving
        // up with null.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent without a component is dropped, because getNextStartedActivity removes
            // what it returns from the queue, and polling goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static TextView findText(android.view.View view, String text) {
        // Depth first, the root before its children. contentEquals compares against the
        // CharSequence, so styled text with the same characters also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are tried in index order, and the first match found anywhere below wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView in the tree carries exactly that text.
        return null;
    }
}
