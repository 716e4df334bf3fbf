package splash;

import android.app.Activity;

/** Stand-in for core-splashscreen's API 31+ implementation class. */
public final class Api31SplashScreenHelper extends SplashScreenHelper {
    public Api31SplashScreenHelper(Activity activity) {
        super(activity);
    }
}
