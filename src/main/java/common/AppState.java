package common;

/** Process-wide app state. */
public final class AppState {
    /** The link the app was last opened with (a PushLink or a PromoLink), for the screens to follow. */
    public static volatile Object pendingLink;
}
