/*
 * Robolectric tests for the push service: a delivered message should post a notification on the
 * "LOCAL NOTIFICATION" channel whose tap opens MainActivity with the push fields, nothing should
 * be posted while notifications are off or that channel is blocked, and a new token should be
 * saved in preferences and reach the local server. A fresh LocalServer is started before each
 * test. Messages arrive either by calling onMessageReceived directly or as a Firebase messaging
 * intent through the service's start command.
 */
package ru.mt.mobilecabinet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import messaging.PushMessage;
import push.PushData;
import ru.mt.mobilecabinet.service.MessagingService;
import server.LocalServer;
import shared.CoroutineScope;

@RunWith(AppTestRunner.class)
public class MessagingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // The token test polls this server's pushTokens, so each test gets its own.
        server = LocalServers.start();
    }

    /**
     * The gcm.n.title and gcm.n.body extras become the notification's title and text ("Bill",
     * "Due"). The id, type, app_link and browser_link extras are the four keys expected to remain
     * as push data.
     */
    private static Intent message() {
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.title", "Bill").putExtra("gcm.n.body", "Due")
                .putExtra("id", "5").putExtra("type", "bill").putExtra("app_link", "app://b").putExtra("browser_link", "https://b")
                .putExtra("from", "sender").putExtra("google.message_id", "m1");
    }

    private void deliver(Intent intent) {
        // startCommand hands the intent to onStartCommand, which sends a MESSAGING_EVENT intent to
        // onMessageReceived.
        Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void messagePostsNotificationOpeningMainScreenWithFilteredPushData() {
        // The extra message_type, collapse_key and count extras are added so the test can check
        // that they, like from and google.message_id, are dropped from the data.
        PushMessage message = new PushMessage(message().putExtra("message_type", "gcm").putExtra("collapse_key", "k").putExtra("count", 3).getExtras());
        // Calling onMessageReceived directly, rather than through deliver, keeps a handle on the
        // same PushMessage so its data can be checked afterwards.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(message);
        assertEquals(Set.of("id", "type", "app_link", "browser_link"), message.data.keySet());
        // Notifications are looked up by the fixed id 346341 in every test of this class.
        Notification notification = shadowOf(manager).getNotification(346341);
        assertEquals("LOCAL NOTIFICATION", notification.getChannelId());
        assertEquals("Bill", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Due", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ru.mt.mobilecabinet.ui.activity.MainActivity.class.getName(), opened.getComponent().getClassName());
        PushData push = opened.getParcelableExtra("keyPushData", PushData.class);
        assertEquals(List.of("5", "bill", "app://b", "https://b"), List.of(push.id, push.type, push.appLink, push.browserLink));
    }

    @Test
    public void nothingIsPostedWhenNotificationsAreOffOrTheChannelIsBlocked() {
        shadowOf(manager).setNotificationsEnabled(false);
        deliver(message());
        assertNull(shadowOf(manager).getNotification(346341));

        shadowOf(manager).setNotificationsEnabled(true);
        // The channel is deleted first because Android does not lower the importance of a channel
        // id that already exists, so IMPORTANCE_NONE takes effect only on a new channel.
        manager.deleteNotificationChannel("LOCAL NOTIFICATION");
        manager.createNotificationChannel(new NotificationChannel("LOCAL NOTIFICATION", "blocked", NotificationManager.IMPORTANCE_NONE));
        deliver(message());
        assertNull(shadowOf(manager).getNotification(346341));
    }

    @Test
    public void newTokenIsStoredAndSentAndDestroyCancelsTheScope() throws Exception {
        ServiceController<MessagingService> controller = Robolectric.buildService(MessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-1")).create().startCommand(0, 1);
        // The upload is asynchronous, so this polls up to 100 times at 50 ms, about 5 seconds,
        // before the assertion.
        for (int i = 0; i < 100 && !server.pushTokens.containsValue("push-1"); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.pushTokens.containsValue("push-1"));
        assertEquals("push-1", app.getSharedPreferences("app", Context.MODE_PRIVATE).getString("pushToken", null));

        // getValue on the Kotlin lazy delegate makes the scope if it was not yet made, so there is
        // an executor to check after destroy.
        CoroutineScope scope = (CoroutineScope) controller.get().scope$delegate.getValue();
        controller.destroy();
        assertTrue(scope.executor.isShutdown());
    }
}
