package composition;

/** Stand-in for the Compose runtime's State as the code reads it; hands on to the real one. */
public final class State {
    private final androidx.compose.runtime.State<?> state;

    public State(androidx.compose.runtime.State<?> state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }
}
