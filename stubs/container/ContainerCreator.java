package container;

import di.Container;

/** Stand-in for the DI container factory. */
public final class ContainerCreator {
    private final ContainerConfig config;

    public ContainerCreator(ContainerConfig config) {
        this.config = config;
    }

    public Container create() {
        return new Container(config.registry);
    }
}
