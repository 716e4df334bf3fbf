package di;

/** Stand-in for the DI library's holder of the root scope. */
public final class ContainerHolder {
    public static final ContainerScope scope = new ContainerScope();
}
