package di;

import java.util.function.Function;

import container.ContainerRegistry;

/** Stand-in for the DI container: resolves a class through the registry's definitions. */
public final class Container {
    public final ContainerRegistry registry;

    public Container(ContainerRegistry registry) {
        this.registry = registry;
    }

    public <T> T get(Class<T> type) {
        Function<Container, ?> definition = registry.definitions.get(type);
        if (definition == null) {
            throw new IllegalStateException("No definition found for " + type.getName());
        }
        return type.cast(definition.apply(this));
    }
}
