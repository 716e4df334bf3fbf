package platform;

import android.content.Context;

/** Stand-in for the platform library's holder of the application Context. */
public final class AndroidContextProvider {
    public final Context context;

    public AndroidContextProvider(Context context) {
        this.context = context;
    }
}
