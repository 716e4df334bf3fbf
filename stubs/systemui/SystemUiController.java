package systemui;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Stand-in for the system-UI library's controller, over WindowInsetsControllerCompat. */
public final class SystemUiController {
    private final WindowInsetsControllerCompat insetsController;

    public SystemUiController(View view, Window window) {
        insetsController = window != null ? WindowCompat.getInsetsController(window, view) : null;
    }

    public void setStatusBarDarkContentEnabled(boolean darkIcons) {
        if (insetsController != null) {
            insetsController.setAppearanceLightStatusBars(darkIcons);
        }
    }
}
