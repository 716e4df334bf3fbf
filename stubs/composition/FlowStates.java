package composition;

import kotlinx.coroutines.flow.StateFlow;

/** Stand-in for collectAsState as the code calls it: the flow's value as Compose state. */
public final class FlowStates {
    public static State collectAsState(StateFlow<?> flow, ComposerImpl composer) {
        return new State(ComposeBridgeKt.collectState(flow, composer.composer, 0));
    }
}
