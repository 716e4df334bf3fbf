package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import firebase.FirebaseAppHolder;
import tasks.ReportWorker;

/** Stand-in for the crash reporter's data-collection switch: the stored flag wins, then the manifest's; on by default. */
public final class DataCollectionArbiter {
    private static final String KEY = "firebase_crashlytics_collection_enabled";
    public final FirebaseAppHolder firebaseApp;
    public final SharedPreferences preferences;
    public final Object taskLock = new Object();
    public ReportWorker collectionTask = new ReportWorker();
    public boolean taskSettled;
    public boolean fromManifest;
    public Boolean collectionEnabled;

    public DataCollectionArbiter(FirebaseAppHolder app) {
        firebaseApp = app;
        // Crashlytics reads its own preferences file, not one named after the package.
        SharedPreferences stored = app.applicationContext.getSharedPreferences(app.applicationContext.getPackageName(), Context.MODE_PRIVATE);
        preferences = stored;
        collectionEnabled = stored.contains(KEY) ? (Boolean) stored.getBoolean(KEY, true) : readCollectionFlag(app.applicationContext);
        fromManifest = !stored.contains(KEY) && collectionEnabled != null;
    }

    /** The manifest's meta-data flag, or null when it has none. */
    public Boolean readCollectionFlag(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.containsKey(KEY) ? metaData.getBoolean(KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * An unset flag gives true here, whereas Crashlytics falls back to the Firebase app's
     * data-collection default.
     */
    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
