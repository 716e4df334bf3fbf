package systemui;

import dialogs.BarColorStrategy;

/** Stand-in for the system-UI library's defaults. */
public final class SystemUiDefaults {
    public static final BarColorStrategy DEFAULT_STRATEGY = new BarColorStrategy();
}
