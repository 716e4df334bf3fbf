package compat;

import android.os.Bundle;

import push.PushData;

/** Stand-in for androidx.core's BundleCompat.getParcelable on API 33+: the typed read of keyPushData. */
public final class ParcelableCompat {
    public static PushData readPushData(Bundle bundle) {
        return bundle.getParcelable("keyPushData", PushData.class);
    }
}
