package messaging;

import android.os.Bundle;

import collections.ArrayMap;

/** Stand-in for Firebase's RemoteMessage: the bundle, and its notification and data once read. */
public final class PushMessage {
    public final Bundle bundle;
    public PushNotification notification;
    public ArrayMap data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
