package messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

/** Stand-in for Firebase's RemoteMessage: the bundle, and its notification and data once read. */
public final class PushMessage {
    public final Bundle bundle;
    public PushNotification notification;
    public ArrayMap<String, String> data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
