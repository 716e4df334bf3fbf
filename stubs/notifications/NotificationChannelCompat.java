package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Stand-in for androidx.core's channel helpers, under the names the code calls. */
public final class NotificationChannelCompat {
    public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static NotificationChannel getNotificationChannel(NotificationManager manager, String id) {
        return manager.getNotificationChannel(id);
    }
}
