package systemui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the system-bars lambda: sets dark status-bar icons when given true. */
public final class StatusBarIconsCallback implements Function1<Object, Unit> {
    private final SystemUiController controller;

    public StatusBarIconsCallback(int id, SystemUiController controller) {
        this.controller = controller;
    }

    @Override
    public Unit invoke(Object darkIcons) {
        controller.setStatusBarDarkContentEnabled((Boolean) darkIcons);
        return Unit.INSTANCE;
    }
}
