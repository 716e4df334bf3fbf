/*
 * Singleton holding the route string that AppNavHost maps to the secondary screen.
 */
package destinations;

/** The secondary screen's navigation route. */
public final class SecondaryDestination {
    public static final SecondaryDestination INSTANCE = new SecondaryDestination();
    public final String route = "secondary";

    private SecondaryDestination() {
    }
}
