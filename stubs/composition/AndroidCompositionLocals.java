package composition;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Stand-in for Compose UI's Android composition locals as the code consumes them. */
public final class AndroidCompositionLocals {
    public static final CompositionLocal LocalConfiguration = new CompositionLocal(AndroidCompositionLocals_androidKt.getLocalConfiguration());
    public static final CompositionLocal LocalView = new CompositionLocal(AndroidCompositionLocals_androidKt.getLocalView());
}
