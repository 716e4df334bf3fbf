package functions;

/** Stand-in for a one-argument Kotlin function. */
public interface Callback {
    void invoke(Object value);
}
