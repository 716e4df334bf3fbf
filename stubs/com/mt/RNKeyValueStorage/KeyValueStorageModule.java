package com.mt.RNKeyValueStorage;

import android.content.Context;

/** Stand-in for the RNKeyValueStorage module: its pairs, in SharedPreferences. */
public final class KeyValueStorageModule {
    public static String get(String key, Context context) {
        return context.getSharedPreferences("RNKeyValueStorage", Context.MODE_PRIVATE).getString(key, null);
    }
}
