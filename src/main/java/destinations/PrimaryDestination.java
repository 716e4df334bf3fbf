package destinations;

/** The primary screen's navigation route. */
public final class PrimaryDestination {
    public static final PrimaryDestination INSTANCE = new PrimaryDestination();
    public final String route = "primary";

    private PrimaryDestination() {
    }
}
