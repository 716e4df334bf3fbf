package messagingdata;

import android.os.Bundle;

/** Stand-in for Firebase's notification params: a message bundle's notification keys. */
public final class NotificationParams {
    public static final String TITLE = "gcm.n.title";
    public static final String BODY = "gcm.n.body";
    public final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the bundle carries a notification, not only data. */
    public static boolean isNotification(Bundle bundle) {
        return bundle.getString(TITLE) != null || bundle.getString(BODY) != null;
    }
}
