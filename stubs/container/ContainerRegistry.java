package container;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import di.Container;

/** Stand-in for the DI registry: the builder's definitions. */
public final class ContainerRegistry {
    public final Map<Class<?>, Function<Container, ?>> definitions;

    public ContainerRegistry(Map<Class<?>, Function<Container, ?>> definitions, List<Object> externalSources, List<Class<?>> instances) {
        this.definitions = definitions;
    }
}
