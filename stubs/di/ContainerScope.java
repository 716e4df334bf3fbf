package di;

/** Stand-in for the DI library's root scope marker. */
public final class ContainerScope {
}
