package splash;

import androidx.core.splashscreen.SplashScreen;

import ru.mt.mobilecabinet.ui.activity.MainActivity;

/** Stand-in for the splash condition: holds the splash while the activity's isFirstRun. */
public final class FirstRunCondition implements SplashScreen.KeepOnScreenCondition {
    private final MainActivity activity;

    public FirstRunCondition(int id, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return activity.isFirstRun;
    }
}
