package androidx.compose.ui.platform;

import composition.SnapshotState;

/** Stand-in for Compose UI's renamed locals: a is LocalConfiguration, f is LocalView. */
public final class s0_2 {
    public static final SnapshotState a = new SnapshotState(AndroidCompositionLocals_androidKt.getLocalConfiguration());
    public static final SnapshotState f = new SnapshotState(AndroidCompositionLocals_androidKt.getLocalView());
}
