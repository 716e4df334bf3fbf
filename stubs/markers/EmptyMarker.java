package markers;

/** Stand-in for Compose's "nothing remembered yet" marker. */
public final class EmptyMarker {
}
