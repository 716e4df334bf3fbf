package shared;

import composition.ComposeBridgeKt;
import composition.ComposerImpl;
import container.ContainerSources;
import navigation.NavController;
import navigation.Navigator;

/** Stand-in for the DI library's global state, and rememberNavController. */
public final class SharedState {
    public static volatile ContainerSources containerSources;

    public static NavController rememberController(Navigator[] navigators, ComposerImpl composer) {
        return new NavController(ComposeBridgeKt.rememberController(composer.composer, 0));
    }
}
