/*
 * Robolectric tests for ConnectionWidget. The label should show only from a minimum width of 180,
 * and the first timer update should register one network callback. After that, every widget's icon
 * and button URL should follow the local server's authUrl. The connect action should open only
 * https URLs in a browser, and enabling or disabling the widget should set or cancel a one-minute
 * alarm. PartialUpdateHost adds partial updates to Robolectric's widget host so those updates
 * reach the views the tests read. Before each test the server's authUrl and the static
 * ConnectionWidget.initialized flag are reset, since both outlive a test.
 */
package ru.mt.mobilecabinet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import okhttp3.Dispatcher;
import ru.mt.mobilecabinet.widget.ConnectionWidget;
import server.LocalServer;

@RunWith(AppTestRunner.class)
@Config(shadows = WidgetTest.PartialUpdateHost.class)
public class WidgetTest {
    /** A host's partial update, which Robolectric leaves out. */
    @Implements(AppWidgetManager.class)
    public static class PartialUpdateHost extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            // reapply runs the RemoteViews actions on the widget's existing view, so views a
            // partial update does not touch keep their state.
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    /**
     * The action of the connect button's broadcast. connectClicked sends it straight to the widget
     * with an optional url extra.
     */
    private static final String CONNECT_CLICKED = "ru.mt.mobilecabinet.connectionwidget.CONNECT_CLICKED";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final ShadowAppWidgetManager widgets = shadowOf(manager);
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServers.start();
        // A null authUrl makes the first answer show the inactive icon and text.
        server.authUrl = null;
        ConnectionWidget.initialized = false;
    }

    @Test
    public void labelHiddenUnderMinWidth180() {
        ConnectionWidget.initialized = true;
        int id = widgets.createWidget(ConnectionWidget.class, R.layout.connection_widget);
        assertEquals(View.GONE, view(id, R.id.widget_text).getVisibility()); // no size yet: width 0
        Bundle options = new Bundle();
        // 180 is the smallest width at which the label is expected to be visible.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 180);
        widgets.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(app, manager, id, options);
        assertEquals(View.VISIBLE, view(id, R.id.widget_text).getVisibility());
    }

    @Test
    public void firstUpdateRegistersWifiOnceAndEveryWidgetFollowsTheAuthAnswer() throws Exception {
        int[] ids = widgets.createWidgets(ConnectionWidget.class, R.layout.connection_widget, 2);
        // The timer action is the first update, which registers the network callback. Exactly one
        // callback is expected for the two widgets.
        new ConnectionWidget().onReceive(app, new Intent("ru.mt.mobilecabinet.connectionwidget.ACTION_TIMER_UPDATE"));
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        assertEquals(1, callbacks.size());
        awaitAnswer(ids[0]);
        assertEquals(R.drawable.ic_wi_fi_inactive, icon(ids[0]));
        assertEquals(app.getString(R.string.connection_widget_inactive), ((TextView) view(ids[0], R.id.widget_text)).getText().toString());

        server.authUrl = "https://login.hotspot.example/portal?ap=7";
        // onAvailable starts a new request, which now gets the portal URL. Every widget, not only
        // ids[0], must take the active icon and that URL.
        callbacks.iterator().next().onAvailable(null);
        awaitAnswer(ids[0]);
        for (int id : ids) {
            assertEquals(R.drawable.ic_wi_fi_active, icon(id));
            assertEquals("https://login.hotspot.example/portal?ap=7", clickedUrl(id));
        }
        widgets.setAlwaysRecreateViewsDuringUpdate(true); // a full update replaces the views
        // After an options change the views are rebuilt in full, and the active icon must still be
        // shown.
        widgets.getAppWidgetProviderFor(ids[0]).onAppWidgetOptionsChanged(app, manager, ids[0], new Bundle());
        assertEquals(R.drawable.ic_wi_fi_active, icon(ids[0]));
        // onLost is checked without awaitAnswer, so the switch back to inactive reaches ids[1]
        // with no server round trip.
        callbacks.iterator().next().onLost(null);
        assertEquals(R.drawable.ic_wi_fi_inactive, icon(ids[1]));
    }

    @Test
    public void connectOpensHttpsInBrowserAndIgnoresOtherUrls() {
        connectClicked("https://login.hotspot.example/b");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://login.hotspot.example/b", browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Neither an ftp URL nor a null url may start anything, so after the https intent was
        // taken the queue stays empty.
        connectClicked("ftp://login.hotspot.example/c");
        connectClicked(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void enabledSetsInexactRepeatingMinuteAlarmAndDisabledCancelsIt() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        new ConnectionWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // ELAPSED_REALTIME does not wake the device. The interval is 60000 ms, one minute, and
        // WINDOW_HEURISTIC shows the alarm was set as inexact repeating.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(60_000L, alarm.getIntervalMs());
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, alarm.getWindowLengthMs());
        new ConnectionWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    private void connectClicked(String url) {
        app.sendBroadcast(new Intent(CONNECT_CLICKED).setClass(app, ConnectionWidget.class).putExtra("url", url));
        // The broadcast is delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the answer: it comes, and RemoteViews are applied, on OkHttp's thread. */
    private void awaitAnswer(int id) throws InterruptedException {
        // Polls the widget's OkHttp dispatcher up to 200 times at 25 ms, about 5 seconds, until no
        // call is running. It then idles the main looper to run what the answer posted.
        Dispatcher dispatcher = ((ConnectionWidget) widgets.getAppWidgetProviderFor(id)).getHttpClient().client.dispatcher();
        for (int i = 0; i < 200 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String clickedUrl(int id) {
        // Clicking fires the button's pending intent, whose broadcast is the last one sent, and
        // its url extra is the URL the widget holds.
        view(id, R.id.connection_button).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getStringExtra("url");
    }

    private View view(int id, int viewId) {
        return widgets.getViewFor(id).findViewById(viewId);
    }

    private int icon(int id) {
        // getCreatedFromResId gives the drawable resource the icon was set from, so icons compare
        // by resource id.
        return shadowOf(((ImageView) view(id, R.id.widget_icon)).getDrawable()).getCreatedFromResId();
    }
}
