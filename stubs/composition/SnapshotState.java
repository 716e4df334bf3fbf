package composition;

import androidx.compose.runtime.CompositionLocal;

/** Stand-in for a CompositionLocal as the code consumes it. */
public final class SnapshotState {
    public final CompositionLocal<?> local;

    public SnapshotState(CompositionLocal<?> local) {
        this.local = local;
    }
}
