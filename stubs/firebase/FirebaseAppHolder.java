package firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import crashcore.CrashlyticsCore;
import crashlytics.CrashlyticsComponent;
import datacollection.DataCollectionArbiter;

/** Stand-in for the default Firebase app (not rebuilt): the app's Context and its registered components. */
public final class FirebaseAppHolder {
    private static FirebaseAppHolder instance;
    public final Context applicationContext;
    public final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseAppHolder(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized void initialize(Context context) {
        instance = new FirebaseAppHolder(context.getApplicationContext());
        instance.components.put(CrashlyticsComponent.class, new CrashlyticsComponent(new CrashlyticsCore(new DataCollectionArbiter(instance))));
    }

    public static synchronized FirebaseAppHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    /**
     * checkNotDeleted does nothing here, so get never fails, whereas FirebaseApp.get throws once
     * the app is deleted.
     */
    public <T> T get(Class<T> type) {
        checkNotDeleted();
        return type.cast(components.get(type));
    }

    /** Never deleted here. */
    public void checkNotDeleted() {
    }
}
