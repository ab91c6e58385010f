package com.garrilix.housecloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.garrilix.base.base.BaseApplication;

import org.robolectric.Robolectric;

/**
 * The app's Application with the host's part of a start that Robolectric leaves out: a device
 * creates the manifest's content providers before Application.onCreate (utilcode's initialises
 * its Utils), and refuses to start an activity that neither the manifest nor the system declares.
 */
public class HostApplication extends BaseApplication {

    @Override
    public void onCreate() {
        shadowOf(this).checkActivities(true);
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
            // The system's screens that the app starts: the permission dialog and the phone app.
            IntentFilter permissions = new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS);
            permissions.addCategory(Intent.CATEGORY_DEFAULT);
            systemActivity(new ComponentName(getPackageManager().getPermissionControllerPackageName(), "GrantPermissionsActivity"), permissions);
            IntentFilter phone = new IntentFilter(Intent.ACTION_DIAL);
            phone.addAction(Intent.ACTION_CALL);
            phone.addCategory(Intent.CATEGORY_DEFAULT);
            phone.addDataScheme("tel");
            systemActivity(new ComponentName("com.android.dialer", "DialtactsActivity"), phone);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private void systemActivity(ComponentName component, IntentFilter filter) throws PackageManager.NameNotFoundException {
        shadowOf(getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
