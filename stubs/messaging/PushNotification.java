package messaging;

import messagingdata.NotificationParams;

/** Stand-in for Firebase's RemoteMessage.Notification: title and body from the notification params. */
public final class PushNotification {
    public final String title;
    public final String body;

    public PushNotification(NotificationParams params) {
        title = params.bundle.getString(NotificationParams.TITLE);
        body = params.bundle.getString(NotificationParams.BODY);
    }
}
