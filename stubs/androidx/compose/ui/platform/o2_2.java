package androidx.compose.ui.platform;

import androidx.core.splashscreen.SplashScreen;

import ru.mt.mobilecabinet.ui.activity.MainActivity;

/** Stand-in for the renamed splash condition: holds the splash while the activity's isFirstRun. */
public final class o2_2 implements SplashScreen.KeepOnScreenCondition {
    private final MainActivity activity;

    public o2_2(int id, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return activity.isFirstRun;
    }
}
