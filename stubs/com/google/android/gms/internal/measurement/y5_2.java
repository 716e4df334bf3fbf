package com.google.android.gms.internal.measurement;

import composition.ComposeBridgeKt;
import composition.ComposerImpl;
import composition.State;
import kotlinx.coroutines.flow.StateFlow;

/** Stand-in for the renamed collectAsState calls: the flow's value as Compose state. */
public final class y5_2 {
    public static State C0(StateFlow<?> flow, ComposerImpl composer) {
        return new State(ComposeBridgeKt.collectState(flow, composer.composer, 0));
    }

    public static State D0(StateFlow<?> flow, ComposerImpl composer) {
        return C0(flow, composer);
    }
}
