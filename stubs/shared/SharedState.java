package shared;

import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;

import composition.ComposeBridgeKt;
import composition.ComposerImpl;
import container.ContainerSources;

/** Stand-in for the DI library's global state, and rememberNavController. */
public final class SharedState {
    public static volatile ContainerSources containerSources;

    /**
     * The navigators are ignored, whereas rememberNavController adds them to its controller.
     */
    public static NavHostController rememberController(Navigator<?>[] navigators, ComposerImpl composer) {
        return ComposeBridgeKt.rememberController(composer.composer, 0);
    }
}
