package navigation;

/** Stand-in for navigation's Navigator type; the app adds none of its own. */
public abstract class Navigator {
}
