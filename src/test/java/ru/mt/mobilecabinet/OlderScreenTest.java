/*
 * Robolectric tests for MainActivity. Opening it should show the React root view for "MT_FREE"
 * with the intent's extras minus "profile", lay the boot splash over it and schedule the hotspot
 * job. The location permission flow should request both permissions with code 10. After both are
 * denied with no rationale, it should show a dialog that cannot be cancelled and whose positive
 * button opens this app's settings page.
 */
package ru.mt.mobilecabinet;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class OlderScreenTest {
    @Test
    public void openingShowsSplashSchedulesHotspotJobAndStartsRootViewWithExtrasLessProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // Both extras are passed so the test can check that payload reaches the root view and
        // profile does not.
        Intent intent = new Intent(app, MainActivity.class).putExtra("payload", "{}").putExtra("profile", "p");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The root view is child 0 and the splash child 1, because the splash is added to the
        // content after the root view was set.
        RNGestureHandlerEnabledRootView root = (RNGestureHandlerEnabledRootView) content.getChildAt(0);
        assertEquals("MT_FREE", root.moduleName);
        assertEquals("{}", root.initialProperties.getString("payload"));
        assertFalse(root.initialProperties.containsKey("profile"));
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(R.drawable.bootsplash, shadowOf(splash.getDrawable()).getCreatedFromResId());

        // Job id 123 is the hotspot job. Its 15-minute interval, 900000 ms, is the shortest
        // periodic interval JobScheduler allows.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(123);
        assertEquals(new ComponentName(app, HotspotHelper.class), job.getService());
        assertEquals(15 * 60 * 1000L, job.getIntervalMillis());
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        assertTrue(job.isPersisted());
    }

    @Test
    public void missingLocationPermissionIsRequestedAndADeniedAnswerLeadsToAppSettings() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {ACCESS_BACKGROUND_LOCATION, ACCESS_FINE_LOCATION};
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf(app).denyPermissions(ACCESS_BACKGROUND_LOCATION);
        // With background location denied, the check requests permissions and returns true. Once
        // both are granted it returns false.
        assertTrue(activity.checkRunTimePermission());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
        shadowOf(app).grantPermissions(ACCESS_BACKGROUND_LOCATION);
        assertFalse(activity.checkRunTimePermission());

        int denied = PackageManager.PERMISSION_DENIED;
        // Both are denied, and shouldShowRequestPermissionRationale is still false, so the
        // settings dialog is expected.
        activity.onRequestPermissionsResult(10, permissions, new int[]{denied, denied});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:ru.mt.mobilecabinet"), settings.intent.getData());
        // With a rationale now due for background location, a second denial must not open a new
        // dialog, so the latest dialog stays the same one.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION, true);
        activity.onRequestPermissionsResult(10, permissions, new int[]{denied, PackageManager.PERMISSION_GRANTED});
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
