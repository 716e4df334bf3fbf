package matching;

import functions.Callback;
import systemui.SystemUiController;

/** Stand-in for the renamed system-bars lambda: sets dark status-bar icons when given true. */
public final class IndexedCallback implements Callback {
    private final SystemUiController controller;

    public IndexedCallback(int id, SystemUiController controller) {
        this.controller = controller;
    }

    @Override
    public void invoke(Object darkIcons) {
        controller.setStatusBarDarkContentEnabled((Boolean) darkIcons);
    }
}
