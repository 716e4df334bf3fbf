package destinations;

/** The loaded screen's navigation route. */
public final class LoadedDestination {
    public static final LoadedDestination INSTANCE = new LoadedDestination();
    public final String route = "loaded";

    private LoadedDestination() {
    }
}
