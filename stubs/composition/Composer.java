package composition;

/** Stand-in for the Compose runtime's Composer type; ComposerImpl is the one made. */
public interface Composer {
}
