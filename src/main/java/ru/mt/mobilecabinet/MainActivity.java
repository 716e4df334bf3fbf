/*
 * Hosts the React Native app: on creation it shows the boot splash, stores the application context
 * in a static field and schedules HotspotHelper as a periodic, persisted job. The root view is
 * wrapped for gesture handling, and ReactNativeActivityDelegate passes the intent extras as launch
 * options. It also requests location permissions at runtime. When a request is denied and the
 * system will not prompt again, a dialog sends the user to the app's settings page.
 */
package ru.mt.mobilecabinet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.zoontek.rnbootsplash.RNBootSplash;

public class MainActivity extends ReactActivity {

  private static final String TAG = "MainActivity";

  /**
   * Set in onCreate; getAppContext returns null before the first onCreate.
   */
  private static Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RNBootSplash.init(R.drawable.bootsplash, this);
    mContext = getApplicationContext();
    // Runs on every activity creation; scheduling again with job id 123 replaces the existing job
    // with that id.
    scheduleJob();
  }

  @Override
  protected String getMainComponentName() {
    // Taken from the delegate's static constant, so both classes use the same name.
    return ReactNativeActivityDelegate.REACT_NATIVE_COMPONENT_NAME;
  }

  public static Context getAppContext() {
    return MainActivity.mContext;
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    // The anonymous subclass keeps the delegate's handling of intent extras and changes only the
    // root view.
    return new ReactNativeActivityDelegate(this, getMainComponentName()) {
      @Override
      protected ReactRootView createRootView() {
        return new RNGestureHandlerEnabledRootView(MainActivity.this);
      }
    };
  }


  public void scheduleJob() {
    ComponentName componentName = new ComponentName(this, HotspotHelper.class);
    // 15 * 60 * 1000 = 900000 ms, so 15 minutes, the shortest period JobScheduler allows; the job
    // also needs an unmetered network and is kept across reboots.
    JobInfo info = new JobInfo.Builder(123, componentName)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
            .setPersisted(true)
            .setPeriodic(15 * 60 * 1000)
            .build();

    JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // The result is only logged; a failure does not trigger a retry.
    int resultCode = scheduler.schedule(info);
    if (resultCode == JobScheduler.RESULT_SUCCESS) {
      Log.d(TAG, "Job scheduled");
    } else {
      Log.d(TAG, "Job scheduling failed");
    }
  }

  /**
   * Returns true when a request was made because a permission was missing. Returns false when both
   * are granted (fine location alone below API 29) or on API levels below 23.
   */
  public boolean checkRunTimePermission() {
    // Index 1, fine location, is checked on API 23 and above; index 0, background location, is
    // checked only from API 29.
    String[] permissionArrays = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    if (android.os.Build.VERSION.SDK_INT >= 23) {
      // check permission
      Context context = getApplicationContext();
      // && binds tighter than ||, so this reads: fine location is missing, or the level is 29 or
      // above and background location is missing.
      if (ActivityCompat.checkSelfPermission(context, permissionArrays[1]) != PackageManager.PERMISSION_GRANTED
              || android.os.Build.VERSION.SDK_INT >= 29 && ActivityCompat.checkSelfPermission(context, permissionArrays[0]) != PackageManager.PERMISSION_GRANTED
      ) {
        // Request code 10 is matched in onRequestPermissionsResult; below API 29 only fine
        // location is requested.
        requestPermissions(android.os.Build.VERSION.SDK_INT >= 29 ? permissionArrays : new String[]{permissionArrays[1]}, 10);
        return true;
      } else {
        // you have permission go ahead
        return false;
      }
    } else {
      // you have permission go ahead
      return false;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 10) {
      // Only the first result is read. Results follow the requested order, so index 0 is
      // ACCESS_BACKGROUND_LOCATION (fine location below API 29).
      if (grantResults.length >= 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        Context context = MainActivity.this;
        // This returns false once the user has chosen not to be asked again, so the dialog appears
        // only when the system prompt will not.
        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[0])) {
          AlertDialog.Builder build = new AlertDialog.Builder(context);
          build.setTitle("Permission Required");
          // Not cancellable, so the dialog closes only through its Settings button.
          build.setCancelable(false);
          build.setMessage("You have to Allow permission to access user location");
          build.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Opens this app's details page in the system settings.
              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
              startActivityForResult(intent, 1001);
            }
          });
          AlertDialog alert = build.create();
          alert.show();
        }
      }
    }
  }
}
