/*
 * Runs as a scheduled job that listens for network changes and, when Wi-Fi connects, asks the
 * server for a local push message to show as a notification. onStartJob stores the application
 * context in a static field, re-registers one static network callback, and keeps the job alive on
 * a worker thread. When a network becomes available, a delayed check reads the connected Wi-Fi
 * name and calls getToServer with the stored access token and device headers. Every static helper
 * reads the context through getServiceContext, so onStartJob must run before any of them.
 */
package ru.mt.mobilecabinet;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.mt.RNKeyValueStorage.KeyValueStorageModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HotspotHelper extends JobService {

  private static final String TAG = "HotspotHelper";

  /**
   * Created once at class load, so initConnectionStatus can unregister the earlier registration of
   * this same instance before registering it again.
   */
  private static ConnectivityManager.NetworkCallback callback = HotspotHelper.ConnectionStatusCallback();
  private static String ssid = null;
  /**
   * True only while getToServer runs; startMethod skips new events while it is set.
   */
  private static Boolean isRequesting = false;
  /**
   * Set by onStopJob and polled once per second by the worker thread.
   */
  private boolean jobCancelled = false;
  /**
   * Null until the first onStartJob; the static helpers read it through getServiceContext.
   */
  private static Context mContextService;

  public static Context getServiceContext() {
    return mContextService;
  }

  @Override
  public boolean onStartJob(final JobParameters params) {
    // Must come before initConnectionStatus, which reads this context.
    mContextService = getApplicationContext();
    HotspotHelper.initConnectionStatus();
    doBackgroundWork(params);
    // True tells the system the work continues on another thread, which calls jobFinished later.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    jobCancelled = true;
    // True asks the scheduler to reschedule the stopped job.
    return true;
  }

  private void doBackgroundWork(final JobParameters params) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // 600 passes of 1000 ms keep the job running about 600 s, which is 10 minutes, unless
        // cancelled; an interrupt only cuts one sleep short.
        for (int i = 0; i < 600; i++) {
          if (jobCancelled) {
            return;
          }
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        // False means this run is not marked for a retry.
        jobFinished(params, false);
      }
    }).start();
  }

  private static void loadSSIDFromWifiManager() {
    // The Wi-Fi check runs 1000 ms after the network callback fires.
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) HotspotHelper.getServiceContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // The request has no transport filter, so onAvailable fires for any network; only a
        // connected Wi-Fi goes on.
        if (info.isConnected()) {
          WifiManager wifiManager = (WifiManager) HotspotHelper.getServiceContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
          // getSSID returns the name wrapped in double quotes; the regex removes one leading and
          // one trailing quote, so "\"Cafe\"" becomes Cafe.
          startMethod(wifiManager.getConnectionInfo().getSSID().replaceAll("^\"|\"$", ""));
        }
      }
    };
    handler.postDelayed(runnable, 1000);
  }

  private static ConnectivityManager.NetworkCallback ConnectionStatusCallback() {
    return new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(Network network) {
        loadSSIDFromWifiManager();
      }
    };
  }

  private static void startMethod(String name) {
    // An event that arrives during a request is dropped, not queued.
    if (!isRequesting) {
      ssid = name;

      getToServer("https://portal.example/event/get-local-push");
    }
  }

  public static void initConnectionStatus() {
    ConnectivityManager m = (ConnectivityManager) HotspotHelper.getServiceContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    try {
      // The first call throws because nothing is registered yet; this is caught and logged, and it
      // keeps repeated job starts from registering the callback twice.
      m.unregisterNetworkCallback(callback);
    } catch (Exception e) {
      Log.w(TAG, "NetworkCallback for Wi-fi was not registered or already unregistered");
    }
    m.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
  }

  private static void getToServer(String url) {
    URL path;
    HttpURLConnection con = null;
    String response;
    BufferedReader br;

    try {
      JSONObject object;
      // Set inside the try so the finally block clears it after success or a caught exception.
      isRequesting = Boolean.TRUE;
      path = new URL(url);

      String token = KeyValueStorageModule.get("accessToken", HotspotHelper.getServiceContext());
      String device = Settings.Secure.getString(HotspotHelper.getServiceContext().getContentResolver(), Settings.Secure.ANDROID_ID);

      Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
      String brand = android.os.Build.BRAND;
      String model = android.os.Build.MODEL;

      // With no stored access token, no connection is opened and nothing is sent.
      if (token != null) {
        con = (HttpURLConnection) path.openConnection();

        con.setRequestProperty("Accept", "application/json");
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.setRequestProperty("Token", token);
        con.setRequestProperty("Device-ID", device);
        con.setRequestProperty("App-Version", BuildConfig.VERSION_NAME);
        con.setRequestProperty("Device-OS", "android");
        con.setRequestProperty("Device-OS-Version", sdkVersion.toString());
        con.setRequestProperty("Device-Model", model);
        con.setRequestProperty("Device-Vendor", brand);

        // getInputStream sends the GET request; an error status throws IOException, which is
        // caught below.
        br = new BufferedReader(new InputStreamReader(con.getInputStream()));

        // Only the first line of the body is parsed as JSON.
        response = br.readLine();

        object = new JSONObject(response);
        // With no "data" object, nothing is shown; a missing title or message makes getString
        // throw JSONException, which is caught below.
        if (object.optJSONObject("data") != null) {
          JSONObject newObj = object.getJSONObject("data");

          String title = newObj.getString("title");
          String message = newObj.getString("message");

          NotificationUtils notificationUtils = new NotificationUtils(HotspotHelper.getServiceContext());

          NotificationCompat.Builder nb = notificationUtils.getAndroidChannelNotification(title, message, object.toString());
          // The fixed id 101 makes each new notification replace the previous one.
          notificationUtils.getManager().notify(101, nb.build());
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    } finally {
      isRequesting = Boolean.FALSE;

      if (con != null) {
        con.disconnect();
      }
    }
  }
}
