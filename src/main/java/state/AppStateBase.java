package state;

/** Not signed in: PRIMARY on the first run, SECONDARY after it. */
public final class AppStateBase extends AppStateLoading {
    public static final AppStateBase PRIMARY = new AppStateBase();
    public static final AppStateBase SECONDARY = new AppStateBase();

    private AppStateBase() {
    }
}
