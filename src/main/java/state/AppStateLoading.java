package state;

/** Base of the app states the root screen shows; a null state means still loading. */
public abstract class AppStateLoading {
}
