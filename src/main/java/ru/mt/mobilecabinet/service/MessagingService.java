/*
 * Handles Firebase push events. A new token is passed to TokenUpdateTask, which runs on a lazily
 * created coroutine scope. Each incoming message becomes a high-priority notification on the
 * "LOCAL NOTIFICATION" channel, and tapping it opens MainActivity with the message's PushData. The
 * message's notification and data fields are filled from its bundle on first use. The scope is
 * cancelled when the service is destroyed.
 */
package ru.mt.mobilecabinet.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import messaging.PushMessage;
import messaging.PushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import messagingdata.NotificationParams;

import providers.Providers;

import kotlin.jvm.internal.Intrinsics;

import androidx.collection.ArrayMap;

import push.PushData;

import ru.mt.mobilecabinet.R;
import ru.mt.mobilecabinet.ui.activity.MainActivity;

import notifications.NotificationBuilder;
import notifications.NotificationManagerCompat;
import notifications.NotifyTask;
import notifications.SideChannelManager;

import shared.CoroutineScope;

import kotlin.Lazy;
import kotlin.LazyKt;

import servicelambdas.ScopeInitializer;

import token.TokenUpdateTask;

/**
 * Push messages handler service, extended from native service (Firebase based)
 * Called on each new push notification income
 */
public final class MessagingService extends FirebaseMessagingService {
    /**
     * Each delegate builds its value on the first getValue call; the scope initializer is given
     * this service.
     */
    public final Lazy dataSource$delegate = LazyKt.lazy(Providers.DATA_SOURCE);
    public final Lazy scope$delegate = LazyKt.lazy(new ScopeInitializer(21, this));
    public final Lazy repository$delegate = LazyKt.lazy(Providers.REPOSITORY);
    
    /**
     * Calls on push token was updated.
     */
    @Override
    public final void onNewToken(String token) {
        // A null token fails here. Otherwise the update is launched asynchronously on the service
        // scope, so this method returns before it finishes.
        Intrinsics.checkNotNullParameter(token, "token");
        ((CoroutineScope) scope$delegate.getValue()).launch(new TokenUpdateTask(this, token, null));
    }
    
    /**
     * Calls on push message came.
     * Displays the push notification if notifications are enabled and the channel is not blocked.
     */
    @Override
    public final void onMessageReceived(PushMessage message) {
        // The notification is parsed from the bundle only when the bundle marks itself as a
        // notification. Otherwise it stays null and the title is null.
        if (message.notification == null) {
            Bundle bundle = message.bundle;
            if (NotificationParams.isNotification(bundle)) {
                message.notification = new PushNotification(new NotificationParams(bundle));
            }
        }
        
        PushNotification messageNotification = message.notification;
        String title = messageNotification != null ? messageNotification.title : null;
        // This repeats the same check only when the first attempt left the notification null, so
        // in that case the body is null as well.
        if (messageNotification == null) {
            Bundle bundle = message.bundle;
            if (NotificationParams.isNotification(bundle)) {
                message.notification = new PushNotification(new NotificationParams(bundle));
            }
        }
        
        PushNotification bodyNotification = message.notification;
        String body = bodyNotification != null ? bodyNotification.body : null;
        
        // The data map keeps only the bundle's String values and skips keys starting with
        // "google." or "gcm." as well as "from", "message_type" and "collapse_key". For example,
        // {"id":"7","from":"x","gcm.n.e":"1"} becomes {"id":"7"}.
        if (message.data == null) {
            ArrayMap<String, String> param = new ArrayMap<>();
            BaseBundle params = message.bundle;
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        param.put(key, text);
                    }
                }
            }
            message.data = param;
        }
        
        ArrayMap<String, String> data = message.data;
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        // Keys missing from the data map leave the matching PushData fields null.
        PushData push = new PushData(data.get("id"), data.get("type"), data.get("app_link"), data.get("browser_link"));
        NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(this);
        NotificationChannel channel = notificationManagerCompat.manager.getNotificationChannel("LOCAL NOTIFICATION");
        // A channel that is not found does not count as blocked; only IMPORTANCE_NONE, which means
        // the user switched the channel off, does.
        boolean channelBlocked = channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        
        // If notifications are disabled app-wide or the channel is off, the message is dropped
        // without a notification.
        if (notificationManagerCompat.areNotificationsEnabled() && !channelBlocked) {
            NotificationBuilder builder = new NotificationBuilder(this, "LOCAL NOTIFICATION");
            long currentTimeMillis = System.currentTimeMillis();
            Notification target = builder.notification;
            target.when = currentTimeMillis;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("keyPushData", push);
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and drops any
            // activities already in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setComponent(ComponentName.createRelative(this, MainActivity.class.getName()));
            // Request code 0 together with FLAG_UPDATE_CURRENT means every push shares one
            // PendingIntent, and its extras are replaced by the latest PushData. A mutability flag
            // such as FLAG_IMMUTABLE is required on Android 12 and later.
            PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(pending, "getActivity(...)");
            builder.contentIntent = pending;
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
            builder.contentText = NotificationBuilder.limitCharSequenceLength(body);
            target.icon = R.drawable.ic_notification;
            builder.setAutoCancel(true);
            builder.priority = NotificationCompat.PRIORITY_HIGH;
            Notification notification = builder.build();
            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
            BaseBundle extras = notification.extras;
            
            // When the built notification asks for the side channel, it is queued on the
            // SideChannelManager handler, which is created once under LOCK, and any platform
            // notification with the same id is cancelled. Otherwise it is posted directly. The
            // fixed id 346341 means each new push replaces the previous one.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotifyTask task = new NotifyTask(getPackageName(), 346341, notification);
                synchronized (NotificationManagerCompat.LOCK) {
                    if (NotificationManagerCompat.sideChannel == null) {
                        NotificationManagerCompat.sideChannel = new SideChannelManager(getApplicationContext());
                    }
                    NotificationManagerCompat.sideChannel.handler.obtainMessage(0, task).sendToTarget();
                }
                notificationManagerCompat.manager.cancel(null, 346341);
            } else {
                notificationManagerCompat.manager.notify(null, 346341, notification);
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        // Cancelling the scope stops any token update that is still running once the service goes
        // away.
        super.onDestroy();
        ((CoroutineScope) scope$delegate.getValue()).cancel();
    }
}
