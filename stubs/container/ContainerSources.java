package container;

import di.Container;
import di.ContainerScope;

/** Stand-in for the started DI application: its container and root scope. */
public final class ContainerSources {
    public final Container container;
    public final ContainerScope scope;

    public ContainerSources(Container container, ContainerScope scope) {
        this.container = container;
        this.scope = scope;
    }
}
