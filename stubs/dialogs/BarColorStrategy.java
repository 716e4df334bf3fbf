package dialogs;

/** Stand-in for the system-UI library's bar colour strategy (the app sets no colour). */
public final class BarColorStrategy {
}
