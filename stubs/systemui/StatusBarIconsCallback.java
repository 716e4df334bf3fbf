package systemui;

import functions.Callback;

/** Stand-in for the system-bars lambda: sets dark status-bar icons when given true. */
public final class StatusBarIconsCallback implements Callback {
    private final SystemUiController controller;

    public StatusBarIconsCallback(int id, SystemUiController controller) {
        this.controller = controller;
    }

    @Override
    public void invoke(Object darkIcons) {
        controller.setStatusBarDarkContentEnabled((Boolean) darkIcons);
    }
}
