package notifications;

import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for androidx.core's NotificationManagerCompat over android.app.NotificationManager. */
public final class NotificationManagerCompat {
    public static final Object LOCK = new Object();
    public static SideChannelManager sideChannel;
    public final NotificationManager manager;

    public NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * This needs API 24, whereas androidx falls back to app-ops checks below it.
     */
    public boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}
