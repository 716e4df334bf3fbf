package common;

import markers.EmptyMarker;

/** Stand-in for Compose's Composer.Empty as the code compares with it. */
public final class ComposeDefaults {
    public static final EmptyMarker EMPTY = new EmptyMarker();
}
