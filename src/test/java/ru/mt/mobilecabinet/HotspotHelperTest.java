/*
 * Drives the HotspotHelper job service against a local server under Robolectric. Setup fakes a
 * connected Wi-Fi network with a fixed SSID, starts the shared server and creates the service.
 * Each test stores an optional access token, starts the job, fires the network callback, lets one
 * second pass and reads notification 101. A push queued for the stored token must appear on the
 * local channel and open MainActivity with the push as a JSON payload. Without a token, or when
 * the server has nothing for it, no notification is posted.
 */
package ru.mt.mobilecabinet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import server.LocalServer;

@RunWith(AppTestRunner.class)
public class HotspotHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    private LocalServer server;
    private HotspotHelper job;

    @Before
    public void setUp() throws Exception {
        // LocalServers returns the same server on later calls, so the tests share it.
        server = LocalServers.start();
        // A connected Wi-Fi NetworkInfo makes Wi-Fi the active network the service sees.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("MT_FREE");
        // WifiManager then reports this WifiInfo, with its SSID, as the current connection.
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // setupService creates the service and runs onCreate; the instance is reused by
        // startOnWifi and stopped in the @After.
        job = Robolectric.setupService(HotspotHelper.class);
    }

    @After
    public void stopJob() {
        // Stops the job after each test, with null parameters just as onStartJob receives.
        job.onStopJob(null);
    }

    /** The job starts twice, the network comes and the job's one-second delay passes. */
    private Notification startOnWifi(String token) {
        // A null token leaves the preference unset. commit writes synchronously, so the job can
        // read the token straight away.
        if (token != null) {
            app.getSharedPreferences("RNKeyValueStorage", Context.MODE_PRIVATE).edit().putString("accessToken", token).commit();
        }
        job.onStartJob(null);
        // The second start must not register a second network callback; the size check below
        // proves it.
        job.onStartJob(null);
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        // The shadow does not deliver network events by itself, so the test calls onAvailable with
        // the active network.
        shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(connectivity.getActiveNetwork());
        // Runs the main-looper tasks due within one second; a longer delay in the job would leave
        // no notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNotification returns null when nothing was posted under id 101, which the second test
        // relies on.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(101);
    }

    @Test
    public void wifiFetchesTheQueuedPushAndShowsItAsNotification101() {
        server.queuePush("token-1", "Hello", "Free Wi-Fi here");
        Notification notification = startOnWifi("token-1");
        assertEquals("LOCAL NOTIFICATION", notification.getChannelId());
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Free Wi-Fi here", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent returns the Intent the PendingIntent was built from, so its target and
        // extras can be checked.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, MainActivity.class), tap.getComponent());
        // The payload nests the push's title and message under "data" as a JSON string.
        assertEquals("{\"data\":{\"title\":\"Hello\",\"message\":\"Free Wi-Fi here\"}}", tap.getStringExtra("payload"));
    }

    @Test
    public void noTokenOrAnAnswerWithoutDataShowsNothing() {
        server.queuePush("null", "Hello", "sent without a token"); // what a request without a Token header would get
        // The size check in startOnWifi runs again on each call, so four starts on one job still
        // leave a single callback.
        assertNull(startOnWifi(null));
        // A token is now stored, but the server holds nothing queued for "token-2", so again no
        // notification is posted.
        assertNull(startOnWifi("token-2"));
    }
}
