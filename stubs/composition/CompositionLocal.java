package composition;

/** Stand-in for a CompositionLocal as the code consumes it. */
public final class CompositionLocal {
    public final androidx.compose.runtime.CompositionLocal<?> local;

    public CompositionLocal(androidx.compose.runtime.CompositionLocal<?> local) {
        this.local = local;
    }
}
