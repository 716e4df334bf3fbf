package composition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the system-bars effect: runs the callback when a key changes. */
public final class Effects {
    public static void keyedEffect(Object controller, Boolean darkIcons, Function1 onChange, ComposerImpl composer) {
        ComposeBridgeKt.keyedEffect(controller, darkIcons, () -> {
            onChange.invoke(darkIcons);
            return Unit.INSTANCE;
        }, composer.composer, 0);
    }
}
