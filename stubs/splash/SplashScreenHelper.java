package splash;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/** Stand-in for core-splashscreen's implementation; hands on to SplashScreen. */
public class SplashScreenHelper {
    private final Activity activity;
    private SplashScreen splashScreen;

    public SplashScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        splashScreen = SplashScreen.Companion.installSplashScreen(activity);
    }

    public void setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition condition) {
        splashScreen.setKeepOnScreenCondition(condition);
    }
}
