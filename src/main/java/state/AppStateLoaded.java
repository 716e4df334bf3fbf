package state;

/** Signed in: an access token is stored. */
public final class AppStateLoaded extends AppStateLoading {
}
