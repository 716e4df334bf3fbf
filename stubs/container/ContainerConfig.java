package container;

/** Stand-in for the DI configuration: the registry. */
public final class ContainerConfig {
    public final ContainerRegistry registry;

    public ContainerConfig(ContainerRegistry registry, Object logger, boolean checkModules, boolean lazyModules) {
        this.registry = registry;
    }
}
