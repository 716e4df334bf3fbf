package com.google.android.gms.internal.measurement;

import composition.ComposeBridgeKt;
import composition.ComposerImpl;
import functions.Callback;
import kotlin.Unit;

/** Stand-in for the renamed system-bars effect: runs the callback when a key changes. */
public final class u4_2 {
    public static void a(Object controller, Boolean darkIcons, Callback onChange, ComposerImpl composer) {
        ComposeBridgeKt.keyedEffect(controller, darkIcons, () -> {
            onChange.invoke(darkIcons);
            return Unit.INSTANCE;
        }, composer.composer, 0);
    }
}
