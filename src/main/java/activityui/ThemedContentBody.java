/*
 * Content lambda for inside the app theme: on invocation it hands the stored nav controller and
 * start route to AppNavHost, so the caller's route decides which screen shows first.
 */
package activityui;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import composition.Composer;
import composition.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.mt.mobilecabinet.ui.activity.MainActivity;
import ui.AppScreensKt;

/** The themed content: the app's navigation host, starting at the given route. */
public final class ThemedContentBody implements Function2<Composer, Integer, Unit> {
    private final NavController navController;
    private final String route;

    public ThemedContentBody(MainActivity activity, NavController navController, String route, int id) {
        this.navController = navController;
        this.route = route;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Both casts throw ClassCastException unless the controller is a NavHostController and the
        // Composer a ComposerImpl. AppNavHost receives the composer held inside the ComposerImpl.
        AppScreensKt.AppNavHost((NavHostController) navController, route, ((ComposerImpl) composer).composer, 0);
        return Unit.INSTANCE;
    }
}
